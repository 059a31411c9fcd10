package app.tracking

import org.json.JSONObject

/** An event that SensorsTracker.trackEvent sends: its name and its properties. */
interface AnalyticsEvent {
    fun getEventName(): String

    fun toJson(): JSONObject?
}
