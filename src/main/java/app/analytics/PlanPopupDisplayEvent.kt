/*
 * Records that a plan popup was shown on a page, with the message title left out of the JSON when
 * null.
 */
package app.analytics

import app.tracking.AnalyticsEvent
import org.json.JSONObject

class PlanPopupDisplayEvent(
    val pageName: String,
    val msgTitle: String?
) : AnalyticsEvent {

    override fun getEventName(): String = "\$PlanPopupDisplay"

    override fun toJson(): JSONObject = JSONObject().apply {
        put("\$sf_msg_title", msgTitle)
        put("page_name", pageName)
    }
}
