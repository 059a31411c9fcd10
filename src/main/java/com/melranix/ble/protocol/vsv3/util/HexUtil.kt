/*
 * Whitespace is trimmed and only the low eight bits are kept, so "1A5" gives 165.
 */
package com.melranix.ble.protocol.vsv3.util

object HexUtil {
    /** The value of a hex byte such as "A5" (0..255). */
    fun parseByte(hex: String): Int = hex.trim().toInt(16) and 0xFF
}
