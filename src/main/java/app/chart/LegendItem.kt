/*
 * One legend entry that pairs a colour Int with its text.
 */
package app.chart

import android.graphics.Color

class LegendItem(
    var color: Int = Color.parseColor("#FFFFFF"),
    var text: String = "",
)
