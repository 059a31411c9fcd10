/*
 * Rounds nullable Double and Float values with BigDecimal and renders them as strings with a fixed
 * count of decimals. The round functions map null, infinite and NaN to zero. The format functions
 * call them, then print an integer, a zero pattern or a rescaled, zero-padded plain string. The
 * named wrappers fix decimals at 0 to 4 and pass the rounding mode through.
 */
package com.melranix.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * @兼容 旧的引用
 *
 */
@Deprecated("Use com.melranix.common.util.NumberUtil instead", ReplaceWith("com.melranix.common.util.NumberUtil"))
object NumberFormatUtil {

    /**
     * BigDecimal.valueOf reads the Double's shortest decimal text, so 2.675 rounds to 2.68 at two
     * decimals; a negative decimals rounds to tens, hundreds and so on.
     */
    fun roundToDouble(value: Double?, decimals: Int = 0, roundingMode: java.math.RoundingMode = java.math.RoundingMode.HALF_UP): Double {
        return if (value == null || value.isInfinite() || value.isNaN()) 0.0 else BigDecimal.valueOf(value).setScale(decimals, roundingMode).toDouble()
    }

    fun roundToFloat(value: Float?, decimals: Int = 0, roundingMode: java.math.RoundingMode = java.math.RoundingMode.HALF_UP): Float {
        // Going through value.toString() keeps the Float's short form, so 0.1f is rounded as 0.1
        // rather than as its longer binary expansion.
        return if (value == null || value.isInfinite() || value.isNaN()) 0.0f else BigDecimal(value.toString()).setScale(decimals, roundingMode).toFloat()
    }

    private fun padDecimalZeros(value: String, decimals: Int): String {
        if (!value.contains(".")) return value
        var result = value
        val decimalPart = result.substring(result.indexOf(".") + 1, result.length)
        // Example: "1.5" with decimals 3 has fraction "5", so two zeros are appended to give
        // "1.500"; a fraction that is already longer is left as is.
        val paddingZeros = decimals - decimalPart.length
        if (paddingZeros > 0) {
            for (i in 0 until paddingZeros) {
                result += "0"
            }
        }
        return result
    }

    fun formatDouble(value: Double?, decimals: Int = 0, roundingMode: java.math.RoundingMode = java.math.RoundingMode.HALF_UP): String {
        val rounded = roundToDouble(value, decimals, roundingMode)
        return if (decimals == 0) {
            // toInt drops any fraction and saturates at the Int range, so a rounded 1e12 prints as
            // 2147483647.
            rounded.toInt().toString()
        } else {
            // Any rounded zero, including null, NaN, infinite and -0.0 input, prints as "0."
            // followed by decimals zeros, e.g. "0.00". Other values are rescaled, so 1.5 at two
            // decimals prints "1.50".
            if (rounded == 0.0) run { zeroPattern(decimals) } else padDecimalZeros(BigDecimal.valueOf(rounded).setScale(decimals, roundingMode).toPlainString().replace(",", "."), decimals)
        }
    }

    fun formatFloat(value: Float?, decimals: Int = 0, roundingMode: java.math.RoundingMode = java.math.RoundingMode.HALF_UP): String {
        val rounded = roundToFloat(value, decimals, roundingMode)
        return if (decimals == 0) {
            rounded.toInt().toString()
        } else {
            // Same steps as formatDouble, with the Float rebuilt from its toString text as in
            // roundToFloat.
            if (rounded == 0.0f) run { zeroPattern(decimals) } else padDecimalZeros(BigDecimal(rounded.toString()).setScale(decimals, roundingMode).toPlainString().replace(",", "."), decimals)
        }
    }

    private fun zeroPattern(decimals: Int): String {
        var result = "0."
        for (i in 0 until decimals) {
            result += "0"
        }
        return result
    }

    /**
     * With decimals 0 and HALF_UP, 2.5 prints "3" and -2.5 prints "-3".
     */
    fun formatDoubleInt(value: Double?, roundingMode: java.math.RoundingMode = java.math.RoundingMode.HALF_UP): String = formatDouble(value, decimals = 0, roundingMode = roundingMode)

    fun formatFloatInt(value: Float?, roundingMode: java.math.RoundingMode = java.math.RoundingMode.HALF_UP): String = formatFloat(value, decimals = 0, roundingMode = roundingMode)

    fun formatDoubleOneDecimal(value: Double?, roundingMode: java.math.RoundingMode = java.math.RoundingMode.HALF_UP): String = formatDouble(value, decimals = 1, roundingMode = roundingMode)

    fun formatFloatOneDecimal(value: Float?, roundingMode: java.math.RoundingMode = java.math.RoundingMode.HALF_UP): String = formatFloat(value, decimals = 1, roundingMode = roundingMode)

    fun formatDoubleTwoDecimals(value: Double?, roundingMode: java.math.RoundingMode = java.math.RoundingMode.HALF_UP): String = formatDouble(value, decimals = 2, roundingMode = roundingMode)

    fun formatFloatTwoDecimals(value: Float?, roundingMode: java.math.RoundingMode = java.math.RoundingMode.HALF_UP): String = formatFloat(value, decimals = 2, roundingMode = roundingMode)

    fun formatDoubleThreeDecimals(value: Double?, roundingMode: java.math.RoundingMode = java.math.RoundingMode.HALF_UP): String = formatDouble(value, decimals = 3, roundingMode = roundingMode)

    fun formatFloatThreeDecimals(value: Float?, roundingMode: java.math.RoundingMode = java.math.RoundingMode.HALF_UP): String = formatFloat(value, decimals = 3, roundingMode = roundingMode)

    fun formatDoubleFourDecimals(value: Double?, roundingMode: java.math.RoundingMode = java.math.RoundingMode.HALF_UP): String = formatDouble(value, decimals = 4, roundingMode = roundingMode)

    fun formatFloatFourDecimals(value: Float?, roundingMode: java.math.RoundingMode = java.math.RoundingMode.HALF_UP): String = formatFloat(value, decimals = 4, roundingMode = roundingMode)
}
