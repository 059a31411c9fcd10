/*
 * Adds app and IoT device properties to selected analytics events as a property plugin of the
 * analytics SDK. The match check stores the event name in currentEvent, and properties reads it
 * back, so the two calls must run in that order for the same event. The device values come from
 * setIotDeviceInfo and are empty strings until it is called.
 */
package app.tracking

import com.sensorsdata.analytics.android.sdk.SALog
import com.sensorsdata.analytics.android.sdk.plugin.property.SAPropertyPlugin
import com.sensorsdata.analytics.android.sdk.plugin.property.beans.SAPropertiesFetcher
import com.sensorsdata.analytics.android.sdk.plugin.property.beans.SAPropertyFilter
import org.json.JSONObject

class IotPropertyPlugin : SAPropertyPlugin() {
    var iotDeviceCid: String = ""
    var iotDeviceConfigModel: String = ""

    private val supportedEvents = listOf(
        EVENT_ELEMENT_EXPOSURE,
        EVENT_DEVICE_PAGE_VIEW,
        EVENT_DEVICE_PAGE_ELEMENT_CLICK,
        EVENT_DEVICE_CONFIG,
        "\$AppClick"
    )

    private var currentEvent = ""

    fun setIotDeviceInfo(iotDeviceCid: String, iotDeviceConfigModel: String) {
        this.iotDeviceCid = iotDeviceCid
        this.iotDeviceConfigModel = iotDeviceConfigModel
    }

    override fun isMatchedWithFilter(filter: SAPropertyFilter?): Boolean {
        // A null filter or event name becomes an empty name, which matches no supported event.
        currentEvent = filter?.event ?: ""
        return supportedEvents.contains(currentEvent)
    }

    override fun properties(fetcher: SAPropertiesFetcher?) {
        try {
            val originProperties = fetcher?.properties ?: return
            originProperties.put("client_source", "app")
            // Exposure events get only client_source, while other matched events also get the
            // device fields. Values the caller already set are kept.
            if (EVENT_ELEMENT_EXPOSURE != currentEvent) {
                if (!originProperties.has("iot_device_id")) {
                    originProperties.put("iot_device_id", iotDeviceCid)
                }
                if (!originProperties.has("iot_device_config_model")) {
                    originProperties.put("iot_device_config_model", iotDeviceConfigModel)
                }
            }
        } catch (e: Exception) {
            // A failure here is only logged, so the event still goes out with whatever properties
            // were added before it.
            SALog.printStackTrace(e)
        }
    }

    companion object {
        const val EVENT_ELEMENT_EXPOSURE = "ElementExposure"
        const val EVENT_DEVICE_PAGE_VIEW = "DevicePageView"
        const val EVENT_DEVICE_PAGE_ELEMENT_CLICK = "DevicePageElementClick"
        const val EVENT_DEVICE_CONFIG = "DeviceConfig"
    }
}
