/*
 * Renders OS and app versions as JSON text keyed by their property names.
 */
package disklog

import org.json.JSONObject

data class PublicInfo(
    val osVersion: String,
    val appVersion: String,
) {
    fun toJsonString(): String {
        return JSONObject().apply {
            put(::osVersion.name, osVersion)
            put(::appVersion.name, appVersion)
        }.toString()
    }
}
