/*
 * Open base for bar series; the defaults are width 10, no border, corner 3 and the tip shown.
 */
package app.chart

/** What every bar series shares: the bar's width and border in dp, its corner and its tip. */
open class BarData {
    var barWidth: Float = 10f
    var borderWidth: Float = 0f
    var cornerRadius: Float = 3f
    var showTip: Boolean = true
}
