/*
 * Two mutable settings for the dot: a colour, and a radius that defaults to 4.
 */
package app.chart.style

import android.graphics.Color

/** How a slice's marker dot is drawn. */
class MarkerStyle {
    var color: Int = Color.parseColor("#F15C5D")
    var radius: Float = 4f
}
