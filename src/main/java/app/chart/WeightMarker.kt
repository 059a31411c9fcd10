/*
 * A plain mutable holder that the chart reads to place and label the level.
 */
package app.chart

/** A dashed level across a weight chart: where it sits (weightValue) and what it reads (label). */
class WeightMarker {
    var unit: String = ""
    var weightValue: Float = 0f
    var label: String = ""
}
