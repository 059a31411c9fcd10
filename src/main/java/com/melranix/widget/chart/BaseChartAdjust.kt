/*
 * Mutable settings for chart code to read; the tip band share starts at 0.16, and isTouchConsumed
 * just reports consumeTouch, which is false by default.
 */
package com.melranix.widget.chart

/**
 * Layout adjustments of a chart: the inset of the content from the data area's sides, the share
 * of the data area kept for the tip band, and whether the chart keeps the whole touch stream.
 */
class BaseChartAdjust {
    var adjustPaddingHor: Float = 0f
    var adjustHeightRate: Float = 0.16f
    var offset: Float = 0f
    var consumeTouch: Boolean = false

    fun isTouchConsumed(): Boolean = consumeTouch
}
