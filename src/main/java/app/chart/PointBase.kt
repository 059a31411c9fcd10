/*
 * Open so that entries such as CandleEntry can add values; x and y start at 0, and no card style
 * is set.
 */
package app.chart

/** One point of a chart: where it sits, and the card shown when it is picked. */
open class PointBase {
    var x: Float = 0f
    var y: Float = 0f
    var cardStyle: CardStyle? = null
}
