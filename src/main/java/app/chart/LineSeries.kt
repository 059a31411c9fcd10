/*
 * A mutable holder for one line: its points, which may be of any PointBase subclass, and the
 * settings the chart reads to draw them.
 */
package app.chart

import android.graphics.Color

/**
 * One line of a line chart: its points in chart units (a negative y breaks the line), how it is
 * drawn, and an optional marker such as the weight target.
 */
class LineSeries {
    val points: MutableList<PointBase> = mutableListOf()
    /**
     * color, lineColor and pointColor start out equal, so setting one of them alone leaves the
     * other two at the default.
     */
    var color: Int = Color.parseColor("#F15C5D")
    var lineWidth: Float = 2f
    /** 1 draws straight segments, 2 a smooth curve through the points. */
    var lineMode: Int = 1
    var lineColor: Int = Color.parseColor("#F15C5D")
    var pointColor: Int = Color.parseColor("#F15C5D")
    /** The colour of the area under the line. */
    var shadowColor: Int = Color.TRANSPARENT
    var showPoints: Boolean = false
    var pointRadius: Float = 4f
    var marker: WeightMarker? = null
}
