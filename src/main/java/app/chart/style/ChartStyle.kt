/*
 * Mutable settings read when a tip is drawn; all the text sizes default to 12, the legend text is
 * white, and the legend starts empty.
 */
package app.chart.style

import android.graphics.Color
import app.chart.LegendItem

/** The look of a highlighted item's tip: a title and a list of coloured legend lines. */
class ChartStyle {
    var title: String = ""
    var titleSize: Float = 12f
    var labelColor: Int = Color.parseColor("#d9000000")
    var legendSize: Float = 12f
    var legendTextSize: Float = 12f
    var legendColor: Int = Color.WHITE
    var legendItems: List<LegendItem> = emptyList()
}
