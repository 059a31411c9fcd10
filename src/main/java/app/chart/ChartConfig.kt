/*
 * Holds chart-wide options: animation, colours, grid and label toggles, stroke and line widths,
 * and a list of rectangular regions.
 */
package app.chart

import android.graphics.Color

class ChartConfig {
    var animated: Boolean = false
    /**
     * The list reference is fixed, so regions are added or removed in place.
     */
    val regions: MutableList<RectRegion> = mutableListOf()
    var primaryColor: Int = Color.parseColor("#F15C5D")
    var secondaryColor: Int = Color.parseColor("#f8adae")
    var highlightColor: Int = Color.parseColor("#00f15c5d")
    var showGrid: Boolean = true
    var showLabels: Boolean = true
    var strokeWidth: Float = 3f
    var lineWidth: Int = 2

    companion object {
        const val MODE_LINE = 1
        const val MODE_BAR = 2
        const val MODE_PIE = 3
    }
}
