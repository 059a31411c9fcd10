/*
 * Hands the ordered ends to block instead of returning them.
 */
package com.melranix.util

/**
 * The span of eating speeds that a candle of the speed chart covers. A missing end takes the
 * other end's value, both missing give 0..0, and ends given the wrong way round are swapped.
 */
object SpeedRangeUtil {
    fun applyRange(maxSpeed: Int?, minSpeed: Int?, block: (chartMax: Int, chartMin: Int) -> Unit) {
        // Example: (null, 30) passes 30, 30; (20, 50) passes 50, 20.
        val high = maxSpeed ?: minSpeed ?: 0
        val low = minSpeed ?: high
        block(maxOf(high, low), minOf(high, low))
    }
}
