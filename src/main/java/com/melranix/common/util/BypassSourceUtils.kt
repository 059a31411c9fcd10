/*
 * Builds a source identifier for each prefix and caches it in one shared HashMap keyed by prefix.
 * "APP_" and "LAN_" map to the fixed strings "APP" and "LAN". Any other prefix is joined with the
 * start of the device's unique ID, cut and left-padded with '0' to 15 characters. getSources
 * clears the cache first, so its list reflects only the prefixes passed in that call.
 */
package com.melranix.common.util

import com.blankj.utilcode.util.DeviceUtils

object BypassSourceUtils {

    private const val APP_PREFIX = "APP_"
    private const val LAN_PREFIX = "LAN_"
    private const val LAN_SOURCE = "LAN"
    private const val APP_SOURCE = "APP"

    private const val SOURCE_LENGTH = 15


    private var sourceCache: HashMap<String, String> = HashMap<String, String>()


    @JvmStatic
    fun getSources(prefixList: List<String> = listOf<String>(
        APP_PREFIX, LAN_PREFIX
    )): List<String> {
        sourceCache.clear()
        prefixList.forEach { prefix ->
            getSource(prefix)
        }

        // The order of the list follows HashMap iteration, not prefixList, and a prefix listed
        // twice contributes one value.
        return sourceCache.values.toList()
    }

    @JvmStatic
    fun getSource(prefix: String): String {
        // A cached empty string is not reused; the value is computed again.
        if (sourceCache.containsKey(prefix) &&  sourceCache[prefix]?.isEmpty() != true) {
            return sourceCache[prefix]
                ?: ""
        }

        when(prefix) {
            LAN_PREFIX -> {
                sourceCache[prefix] = LAN_SOURCE
                return sourceCache[prefix]
                    ?: ""
            }

            APP_PREFIX -> {
                sourceCache[prefix] = APP_SOURCE
                return sourceCache[prefix]
                    ?: ""
            }

        }

        val terminalId = DeviceUtils.getUniqueDeviceId()
        val prefixLength = prefix.length
        // Example: prefix "AB" leaves 13 characters for the ID. An 8-character ID yields a
        // 10-character string, which padStart grows with five leading zeros.
        var clipUidLength = SOURCE_LENGTH - prefixLength
        if (terminalId.length <= clipUidLength) {
            clipUidLength = terminalId.length
        }

        sourceCache[prefix] = (prefix + terminalId.substring(0, clipUidLength)).padStart(SOURCE_LENGTH, '0')
        return sourceCache[prefix]
            ?: ""
    }
}
