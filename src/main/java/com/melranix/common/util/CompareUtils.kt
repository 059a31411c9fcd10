/*
 * Orders dot-separated version strings and strips a parenthesised suffix from a firmware version
 * string.
 */
package com.melranix.common.util

object CompareUtils {

    /**
     * Returns negative, zero or positive. Segments are compared by length first, then lexically,
     * so "1.10" vs "1.9" gives 1. If every shared segment matches, the version with more segments
     * is greater, so "1.2.0" beats "1.2".
     */
    fun compareVersions(version1: String, version2: String): Int {
        var vals1 = version1.split("\\.".toRegex()).toTypedArray()
        var vals2 = version2.split("\\.".toRegex()).toTypedArray()

        var minLen = Math.min(vals1.size, vals2.size)
        var result = 0
        for (i in 0..<minLen) {
            if (vals1[i].length - vals2[i].length == 0) {
                result = vals1[i].compareTo(vals2[i])
                if (result != 0) {
                    break
                }
            } else {
                result = vals1[i].length - vals2[i].length
                break
            }
        }
        return if (result == 0) {
            vals1.size - vals2.size
        } else {
            result
        }
    }

    /**
     * Keeps the text before the first "(": "1.2.3(45)" gives "1.2.3".
     */
    fun parseBaseVersion(currentFirmVersion: String): String {
        val parts = currentFirmVersion.split("(")
        return if (parts.isNotEmpty()) parts.get(0) else "0.0.0"
    }
}
