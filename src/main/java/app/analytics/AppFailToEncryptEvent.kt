/*
 * Reports an encryption failure as an analytics event with an error code and an optional reason.
 */
package app.analytics

import app.tracking.AnalyticsEvent
import org.json.JSONObject

data class AppFailToEncryptEvent(
    val errorCode: String,
    val failReason: String? = null
) : AnalyticsEvent {

    override fun getEventName(): String = "AppFailtoEncrypt"

    override fun toJson(): JSONObject = JSONObject().apply {
        put("error_code", errorCode)
        // A null reason removes the key, so the JSON then has no fail_reason.
        put("fail_reason", failReason)
    }
}
