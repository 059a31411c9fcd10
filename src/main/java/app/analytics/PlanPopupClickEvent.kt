/*
 * Records a click on a plan popup, sending the page name and an optional message title and element
 * content.
 */
package app.analytics

import app.tracking.AnalyticsEvent
import org.json.JSONObject

class PlanPopupClickEvent(
    val pageName: String,
    val msgTitle: String? = null,
    val msgElementContent: String? = null
) : AnalyticsEvent {

    override fun getEventName(): String = "\$PlanPopupClick"

    /**
     * A null title or content leaves its key out of the JSON.
     */
    override fun toJson(): JSONObject = JSONObject().apply {
        put("\$sf_msg_title", msgTitle)
        put("\$sf_msg_element_content", msgElementContent)
        put("page_name", pageName)
    }
}
