/*
 * Describes one bar: its colour, drawing style and start-to-end value range.
 */
package app.chart

import android.graphics.Color

class BarItem : HighlightItem() {
    var color: Int = Color.parseColor("#9F6AE8")
    /**
     * Defaults to STYLE_SOLID; nothing here checks that it is one of the constants below.
     */
    var style: Int = STYLE_SOLID
    var startValue: Float = 0f
    var endValue: Float = 0f

    companion object {
        const val STYLE_SOLID = 1
        const val STYLE_STRIPED = 2
        const val STYLE_ROUNDED = 3
    }
}
