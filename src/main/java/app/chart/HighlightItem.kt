/*
 * An open base, extended by BarItem and PieSlice, that adds a style, a RectF bounds and a
 * selection flag.
 */
package app.chart

import android.graphics.RectF
import app.chart.style.ChartStyle

open class HighlightItem : PointBase() {
    var value: ChartStyle? = null
    var bounds: RectF = RectF()
    var selected: Boolean = false
}
