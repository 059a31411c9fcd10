/*
 * Holds mutable settings for a card: whether it shows, its padding, corners, stroke, colours and
 * shadow, plus the time, label and value texts with their colours and sizes.
 */
package app.chart

import android.graphics.Color

open class CardStyle {
    /**
     * The card starts hidden until this is set true.
     */
    var visible: Boolean = false
    var padding: Float = 20f
    var accentColor: Int = Color.parseColor("#F47D7D")
    var backgroundColor: Int = Color.parseColor("#FDEEEE")
    var cornerRadius: Float = 16f
    var strokeWidth: Float = 2f
    var shadowColor: Int = Color.parseColor("#73000000")

    var timeText: String = "08:30-09:00"
    var timeTextSize: Float = 12f
    var label: String = "Calories:"
    var labelColor: Int = Color.parseColor("#d9000000")
    var labelSize: Float = 12f
    var value: String = "186"
    var valueColor: Int = Color.parseColor("#d9000000")
    var valueSize: Float = 14f
}
