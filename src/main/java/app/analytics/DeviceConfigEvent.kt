/*
 * Records one device configuration name and value, plus the page it came from, as a DeviceConfig
 * analytics event.
 */
package app.analytics

import app.tracking.AnalyticsEvent
import org.json.JSONException
import org.json.JSONObject

class DeviceConfigEvent(
    val configName: String,
    val configValue: String,
    val pageName: String = ""
) : AnalyticsEvent {

    override fun getEventName(): String = "DeviceConfig"

    /**
     * A JSONException from any put returns null instead of the object.
     */
    override fun toJson(): JSONObject? {
        val jsonObject = JSONObject()
        return try {
            jsonObject.put("config_name", configName)
            jsonObject.put("config_value", configValue)
            jsonObject.put("page_name", pageName)
            jsonObject
        } catch (e: JSONException) {
            null
        }
    }
}
