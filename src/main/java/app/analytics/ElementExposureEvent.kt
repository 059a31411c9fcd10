/*
 * Logs that a named element was shown on a named page; every payload also sets client_source to
 * app.
 */
package app.analytics

import app.tracking.AnalyticsEvent
import org.json.JSONObject

class ElementExposureEvent(
    val pageName: String,
    val elementName: String
) : AnalyticsEvent {

    override fun getEventName(): String = "ElementExposure"

    override fun toJson(): JSONObject = JSONObject().apply {
        put("client_source", "app")
        put("page_name", pageName)
        put("element_name", elementName)
    }
}
