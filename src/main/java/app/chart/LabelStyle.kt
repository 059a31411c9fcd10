/*
 * Holds text settings: title, subtitle, description, colour, size and a spacing value that
 * defaults to zero.
 */
package app.chart

import android.graphics.Color

class LabelStyle {
    var title: String = ""
    var subtitle: String = ""
    var textColor: Int = Color.parseColor("#d9000000")
    var textSize: Float = 12f
    var spacing: Float = 0f
    var description: String = ""
}
