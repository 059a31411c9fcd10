/*
 * Blends two colors channel by channel. The setters of startColor and endColor refresh the cached
 * red, green and blue parts, and interpolate mixes those parts for a fraction and returns an
 * opaque color, since alpha is never read.
 */
package app.widget.util

import android.graphics.Color
import androidx.annotation.ColorInt

class ColorGradient(@ColorInt startColor: Int = 0, @ColorInt endColor: Int = 0) {
    var startColor: Int = startColor
        set(value) {
            field = value
            updateComponents()
        }
    var endColor: Int = endColor
        set(value) {
            field = value
            updateComponents()
        }
    var startRed = 0
    var startGreen = 0
    var startBlue = 0
    var endRed = 0
    var endGreen = 0
    var endBlue = 0

    init {
        updateComponents()
    }

    /**
     * Each channel is its start value plus its share of the gap, plus 0.5 so that truncation
     * rounds; for example, red 0 to 255 at fraction 0.5 gives 128.
     */
    fun interpolate(fraction: Float): Int {
        val red = (startRed + ((endRed - startRed) * fraction + 0.5)).toInt()
        val green = (startGreen + ((endGreen - startGreen) * fraction + 0.5)).toInt()
        val blue = (startBlue + ((endBlue - startBlue) * fraction + 0.5)).toInt()
        return Color.rgb(red, green, blue)
    }

    fun updateComponents() {
        startRed = Color.red(startColor)
        startBlue = Color.blue(startColor)
        startGreen = Color.green(startColor)
        endRed = Color.red(endColor)
        endBlue = Color.blue(endColor)
        endGreen = Color.green(endColor)
    }


}
