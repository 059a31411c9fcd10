/*
 * Bundles a string-keyed base URL map, empty by default, with a required CloudContext, read back
 * through getters.
 */
package com.melranix.cloud

import com.melranix.cloud.common.CloudContext

data class GlobalParam(val baseUrls: Map<String, String> = mutableMapOf(), val cloudContext: CloudContext) {
    fun getBaseUrlMap(): Map<String, String> = baseUrls

    fun getContext(): CloudContext = cloudContext
}
