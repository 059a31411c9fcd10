/*
 * Rounds nullable Double and Float values to a decimal scale through BigDecimal and formats them
 * as fixed-scale strings. The round functions map null, NaN and infinite input to zero. The format
 * functions call them, handle scale 0 and a zero result separately, then pad the plain string with
 * trailing zeros. The named helpers at the end just fix the scale at 0 to 4 and pass the other
 * arguments on.
 */
package com.melranix.common.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Decimal rounding helpers and fixed-scale string formatting.
 */
object DecimalRounding {

    /**
     * BigDecimal.valueOf goes through the Double's shortest decimal string, so 2.675 at scale 2
     * with HALF_UP rounds to 2.68 and not down as its binary value would.
     */
    fun roundDouble(value: Double?, scale: Int = 0, roundingMode: RoundingMode = RoundingMode.HALF_UP): Double {
        if (value == null || value.isInfinite() || value.isNaN()) return 0.0
        return BigDecimal.valueOf(value)
                .setScale(scale, roundingMode)
                .toDouble()
    }

    fun roundFloat(value: Float?, scale: Int = 0, roundingMode: RoundingMode = RoundingMode.HALF_UP): Float {
        if (value == null || value.isInfinite() || value.isNaN()) return 0f
        // Building from the Float's string keeps its short decimal form, so 1.005f at scale 2 with
        // HALF_UP becomes 1.01 before it is turned back into the nearest Float.
        return BigDecimal(value.toString())
                .setScale(scale, roundingMode)
                .toFloat()
    }

    /**
     * Appends zeros until the part after the first dot is scale digits long, e.g. "1.5" at scale 3
     * becomes "1.500". A string with no dot, or with enough digits already, comes back unchanged.
     */
    private fun padDecimals(str: String, scale: Int): String {
        if (!str.contains(".")) return str
        val decimals = str.substring(str.indexOf(".") + 1, str.length)
        var out = str
        val pad = scale - decimals.length
        if (pad > 0) for (i in 0 until pad) out += "0"
        return out
    }

    fun formatDouble(value: Double?, scale: Int = 0, roundingMode: RoundingMode = RoundingMode.HALF_UP): String {
        val rounded = roundDouble(value, scale, roundingMode)
        if (scale == 0) {
            // toInt drops the fraction left after rounding, so 2.5 with HALF_UP becomes 3.0 and
            // then "3".
            return rounded.toInt().toString()
        }
        // Anything that rounds to zero, e.g. 0.004 at scale 2, prints as "0." plus scale zeros,
        // here "0.00".
        if (rounded == 0.0) {
            return zeroFraction(scale)
        }
        // Plain decimal form keeps very large or very small doubles out of exponent notation
        // such as "1.0E10".
        val str = BigDecimal.valueOf(rounded).setScale(scale, roundingMode).toPlainString()
        return padDecimals(str, scale)
    }

    fun formatFloat(value: Float?, scale: Int = 0, roundingMode: RoundingMode = RoundingMode.HALF_UP): String {
        val rounded = roundFloat(value, scale, roundingMode)
        if (scale == 0) {
            return rounded.toInt().toString()
        }
        if (rounded == 0f) {
            return zeroFraction(scale)
        }
        return padDecimals(BigDecimal(rounded.toString()).setScale(scale, roundingMode).toPlainString(), scale)
    }

    private fun zeroFraction(scale: Int): String {
        var s = "0."
        for (i in 0 until scale) s += "0"
        return s
    }

    fun formatWhole(value: Double?, roundingMode: RoundingMode = RoundingMode.HALF_UP): String =
            formatDouble(value, 0, roundingMode)

    fun formatWholeFloat(value: Float?, roundingMode: RoundingMode = RoundingMode.HALF_UP): String =
            formatFloat(value, 0, roundingMode)

    fun formatOneDecimal(value: Double?, roundingMode: RoundingMode = RoundingMode.HALF_UP): String =
            formatDouble(value, 1, roundingMode)

    fun formatOneDecimalFloat(value: Float?, roundingMode: RoundingMode = RoundingMode.HALF_UP): String =
            formatFloat(value, 1, roundingMode)

    fun formatTwoDecimals(value: Double?, roundingMode: RoundingMode = RoundingMode.HALF_UP): String =
            formatDouble(value, 2, roundingMode)

    fun formatTwoDecimalsFloat(value: Float?, roundingMode: RoundingMode = RoundingMode.HALF_UP): String =
            formatFloat(value, 2, roundingMode)

    fun formatThreeDecimals(value: Double?, roundingMode: RoundingMode = RoundingMode.HALF_UP): String =
            formatDouble(value, 3, roundingMode)

    fun formatThreeDecimalsFloat(value: Float?, roundingMode: RoundingMode = RoundingMode.HALF_UP): String =
            formatFloat(value, 3, roundingMode)

    fun formatFourDecimals(value: Double?, roundingMode: RoundingMode = RoundingMode.HALF_UP): String =
            formatDouble(value, 4, roundingMode)

    fun formatFourDecimalsFloat(value: Float?, roundingMode: RoundingMode = RoundingMode.HALF_UP): String =
            formatFloat(value, 4, roundingMode)
}
