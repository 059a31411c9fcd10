/*
 * Wraps one push-notification click as an analytics event, turning region, title, content, message
 * type and id into snake_case JSON fields.
 */
package app.analytics

import app.tracking.AnalyticsEvent
import org.json.JSONException
import org.json.JSONObject

class AppPushClickEvent(
    val region: String,
    val pushTitle: String,
    val pushContent: String,
    val messageType: String,
    val messageId: String
) : AnalyticsEvent {

    override fun getEventName(): String = "AppPushClick"

    /**
     * Any JSONException from the puts yields null rather than a partly filled object, so callers
     * must accept a null payload.
     */
    override fun toJson(): JSONObject? {
        val jsonObject = JSONObject()
        return try {
            jsonObject.put("region", region)
            jsonObject.put("push_title", pushTitle)
            jsonObject.put("push_content", pushContent)
            jsonObject.put("message_type", messageType)
            jsonObject.put("message_id", messageId)
            jsonObject
        } catch (e: JSONException) {
            null
        }
    }
}
