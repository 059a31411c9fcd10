/*
 * Formats the timestamps and MAC addresses written into the network-config log, both as plain
 * strings.
 */
package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats used in the network-config log. */
object ConfigLogUtils {
    /** Local date and time to the second, e.g. 2026-12-14 11:39:05. */
    fun currentDateTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())

    /**
     * A MAC as upper-case pairs joined by colons, whether it came with colons, dashes or none
     * ("aa-bb-cc-dd-ee-ff" and "aabbccddeeff" both give "AA:BB:CC:DD:EE:FF"); empty for null.
     */
    fun formatMac(mac: String?): String {
        // Separators are dropped before the length check.
        val hex = mac?.filter { it.isLetterOrDigit() }?.uppercase(Locale.US) ?: return ""
        // Any other length keeps the original text, upper-cased, so ab:cd gives AB:CD.
        if (hex.length != 12) return mac.uppercase(Locale.US)
        return hex.chunked(2).joinToString(":")
    }
}
