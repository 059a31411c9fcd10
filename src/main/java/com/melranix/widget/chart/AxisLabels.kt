package com.melranix.widget.chart

import android.graphics.Color

open class AxisLabels {

    companion object {
        /**
         * These are black at about 10%, 45% and 85% opacity (alpha 0x19, 0x73 and 0xd9 out of
         * 0xff).
         */
        val DEFAULT_LABEL_COLOR: Int = Color.parseColor("#19000000")
        val DEFAULT_LIGHT_COLOR: Int = Color.parseColor("#73000000")
        val DEFAULT_DARK_COLOR: Int = Color.parseColor("#d9000000")

        const val DEFAULT_TEXT_SIZE: Float = 11F
        const val DEFAULT_MAX_LABELS: Int = 5
        const val DEFAULT_LABEL_SIZE: Float = 24F
        const val DEFAULT_OFFSET = 1.0f
    }

    enum class LabelMode(val type: Int) {
        NORMAL(0), CENTER(1)
    }

    enum class LabelMode2(val type: Int) {
        NORMAL(0), INCLUDE(1)
    }

    var showLabels: Boolean = true
    var labelColor: Int = DEFAULT_LABEL_COLOR
    var maxLabels: Int = DEFAULT_MAX_LABELS
    /**
     * labelSize starts from DEFAULT_TEXT_SIZE (11), while textSize starts from DEFAULT_LABEL_SIZE
     * (24).
     */
    var labelSize: Float = DEFAULT_TEXT_SIZE
    var unit: String = ""
    var animated: Boolean = true
    var visible: Boolean = true
    var highlight: Boolean = false
    var borderColor = DEFAULT_LIGHT_COLOR
    var focusColor = DEFAULT_DARK_COLOR
    var textSize = DEFAULT_LABEL_SIZE
    var selectedIndex = 0
    var entries: MutableList<String> = mutableListOf()
    var labels: List<String> = mutableListOf()

    /**
     * labelMode takes LabelMode values (how x labels sit: on the ticks or centred in their cells),
     * and so does barAlign.
     */
    var labelMode = LabelMode.NORMAL
    var barAlign = LabelMode.NORMAL
    var offset = DEFAULT_OFFSET
    var gravity: Int = 1
    var fillColor: Int = DEFAULT_LIGHT_COLOR

    var labelCount: Int = 0
    var minValue: Int = 0
    var maxValue: Float = 1f
    var visibleLabels: Boolean = true
    var showLine: Boolean = false
    var hasLabel: Boolean = false
    var singleLine: Boolean = false
    /** Bit 2: labels may break into lines at "\n"; bit 4: the first label is centred on its tick. */
    var labelFlags: Int = 0
    var textColor: Int = DEFAULT_LIGHT_COLOR
    var gridColor: Int = DEFAULT_LABEL_COLOR
    var gridEnabled: Boolean = false
    var dashedGrid: Boolean = false
    /** Spaces between grid lines; 0 draws none. */
    var gridCount: Int = 0
    var axisLineEnabled: Boolean = true
    var axisColor: Int = DEFAULT_LABEL_COLOR
    var axisStrokeWidth: Float = 2f
}
