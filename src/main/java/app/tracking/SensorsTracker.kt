/*
 * Wraps the analytics SDK behind one object. init starts the page probe, configures and starts the
 * SDK, and registers a single lazily created IotPropertyPlugin. After that, the tracking methods
 * build JSON properties and pass them to the SDK. setIotDevice writes into that same plugin, so
 * the device fields it sets appear on later matching events. init should run first, because the
 * track, login and register calls use the shared instance that the SDK starts there.
 */
package app.tracking

import android.content.Context
import android.view.View
import com.galdatec.probe.ext.SensorTrackManager
import com.galdatec.probe.ext.page.PageStackManager
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject

object SensorsTracker {

    const val PROD_UPLOAD_URL =
        "https://analysis.tracking.example/analysis/pet/v1/uploadPetTrackingData"
    const val TEST_UPLOAD_URL =
        "https://test-analysis.tracking.example/analysis/pet/v1/uploadPetTrackingData"

    /**
     * Lazy, so the plugin is created only on first use, and the same instance serves both
     * registration and setIotDevice.
     */
    private val pluginLazy = lazy { IotPropertyPlugin() }
    private val propertyPlugin: IotPropertyPlugin get() = pluginLazy.value

    private fun initProbe(context: Context) {
        SensorTrackManager.getInstance().initialize(this, context)
    }

    fun init(context: Context, isProduction: Boolean) {
        initProbe(context)

        // isProduction also turns SDK logging off, so test builds both log and send to the test
        // endpoint.
        val uploadUrl = if (isProduction) PROD_UPLOAD_URL else TEST_UPLOAD_URL
        val saConfig = SAConfigOptions(uploadUrl)
            // auto-track event type bit mask
            .setAutoTrackEventType(15)
            .enableTrackPageLeave(true, true)
            .enableLog(!isProduction)

        SensorsDataAPI.startWithConfigOptions(context, saConfig)
        SensorsDataAPI.sharedInstance().trackAppInstall()
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen()

        SensorsDataAPI.sharedInstance().registerPropertyPlugin(propertyPlugin)
    }

    fun login(loginId: String) {
        SensorsDataAPI.sharedInstance().login(loginId)
    }

    fun logout() {
        SensorsDataAPI.sharedInstance().logout()
    }

    fun disableTracking() {
        SensorsDataAPI.disableSDK()
    }

    fun enableTracking() {
        SensorsDataAPI.enableSDK()
    }

    @Throws(JSONException::class)
    fun buildScreenProperties(
        screenAutoTracker: ScreenAutoTracker
    ): JSONObject {

        // screenUrl becomes the screen name and the probe's previous page becomes referrer_page. A
        // JSONException from put is passed on to the caller.
        val properties = JSONObject()
        properties.put(
            "\$screen_name",
            screenAutoTracker.screenUrl
        )
        properties.put(
            "referrer_page",
            PageStackManager.instance.getPreviousPage()
        )
        return properties
    }

    @Throws(JSONException::class)
    fun registerRegion(countryCode: String) {
        // The SDK attaches super properties to later events, so region stays on every event
        // tracked after this call.
        SensorsDataAPI.sharedInstance().registerSuperProperties(
            JSONObject().apply {
                put("region", countryCode)
            }
        )
    }

    fun trackEvent(params: AnalyticsEvent) {
        // Both the event name and the body come from the AnalyticsEvent, so its toJson output is
        // sent as given.
        SensorsDataAPI.sharedInstance().track(params.getEventName(), params.toJson())
    }

    fun trackPageLeave(screenName: String?) {
        val properties = JSONObject()
        // A null name still sends the event, just with empty properties.
        screenName?.let { properties.put("\$screen_name", it) }
        SensorsDataAPI.sharedInstance().track(
            "\$AppPageLeave",
            properties
        )
    }

    fun trackScreenView(screenName: String?) {
        val properties = JSONObject()
        screenName?.let { properties.put("\$screen_name", it) }
        SensorsDataAPI.sharedInstance().track("\$AppViewScreen", properties)
    }

    fun trackElementClick(
        view: View,
        elementId: String?,
        screenName: String?,
        elementContent: String? = null
    ) {
        // Each null argument is left out of the property set instead of being stored as null.
        val properties = JSONObject()
        elementId?.let { properties.put("\$element_id", it) }
        elementContent?.let { properties.put("\$element_content", it) }
        screenName?.let { properties.put("\$screen_name", it) }
        SensorsDataAPI.sharedInstance().trackViewAppClick(view, properties)
    }

    fun trackAppClick(elementId: String?, screenName: String?) {
        val properties = JSONObject()
        elementId?.let { properties.put("\$element_id", it) }
        screenName?.let {
            properties.put("\$screen_name", it)
            properties.put("referrer_page", it)
        }
        SensorsDataAPI.sharedInstance().track("\$AppClick", properties)
    }

    fun setIotDevice(iotDeviceCid: String, iotDeviceConfigModel: String) {
        propertyPlugin.setIotDeviceInfo(iotDeviceCid, iotDeviceConfigModel)
    }

    fun getCurrentPage(): String? {
        return PageStackManager.instance.getPreviousPage()
    }
}
