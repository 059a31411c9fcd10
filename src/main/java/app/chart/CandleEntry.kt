/*
 * Adds a low and a high to a point's x; both start at 0.
 */
package app.chart

/** A bar that spans low to high at x, as the eating-speed charts draw it. */
class CandleEntry : PointBase() {
    var high: Float = 0f
    var low: Float = 0f
}
