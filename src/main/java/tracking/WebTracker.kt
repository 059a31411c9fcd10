/*
 * Sends two analytics events through the SensorsData singleton: WebLoadError with the failed
 * request, the error text and the page, and WebJsCall with the raw call parameters.
 */
package tracking

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/** Reports to analytics what fails in a web page and the page's calls that the app does not handle. */
object WebTracker {
    fun trackError(requestUrl: String, description: String, pageUrl: String) {
        SensorsDataAPI.sharedInstance().track(
            "WebLoadError",
            JSONObject().put("request_url", requestUrl).put("error", description).put("page_url", pageUrl)
        )
    }

    fun trackJsCall(params: String) {
        SensorsDataAPI.sharedInstance().track("WebJsCall", JSONObject().put("params", params))
    }
}
