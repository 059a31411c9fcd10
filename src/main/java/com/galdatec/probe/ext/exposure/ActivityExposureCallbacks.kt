/*
 * Starts exposure tracking when an activity that implements ExposureEvent resumes and stops it
 * when that activity pauses. On resume, canExpose rejects null activities, activities that aren't
 * ExposureEvent, and activities already active. startExposure then builds a ViewExposure through
 * ExposureFactory for each configured element and starts it, and the activity is added to the
 * active set. Each exposure reports through trackEvent, which sends the activity's exposure event
 * to SensorsDataAPI. On pause, the activity leaves the set and its exposures are stopped and
 * dropped.
 */
package com.galdatec.probe.ext.exposure

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SALog
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.util.WeakSet

class ActivityExposureCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Holds the resumed activities whose exposures are running; canExpose checks it so a repeated
     * resume does not start them twice.
     */
    private val activeActivities = WeakSet<Any>()
    /**
     * Keyed by the target view's hashCode and shared by all activities, so two elements on the
     * same view share one exposure.
     */
    private val exposures:HashMap<Int,ViewExposure<*>> = HashMap<Int,ViewExposure<*>>()

    private fun startExposure(activity: Any?) {
        try {
            val exposureEvent = activity as? ExposureEvent ?: return
            // An exposure already stored for the view is kept as it is; only a newly created one
            // is started, because also sits on the factory result.
            exposureEvent.elements.forEach { ee ->
                exposures[ee.targetView.hashCode()] = exposures[ee.targetView.hashCode()] ?: ExposureFactory.createExposure(config = ee) { elementName ->
                    trackEvent(exposureEvent, ee, elementName)
                }.also { exposure ->
                    exposure.start()
                }
            }
            SALog.i(TAG, "exposureViews")
        } catch (e: Exception) {
            SALog.printStackTrace(e)
        }
    }

    private fun canExpose(activity: Any?): Boolean {
        if (activity == null) {
            SALog.i(TAG, "activity is null, return")
            return false
        }
        if (activity !is ExposureEvent) {
            SALog.i(TAG, "activity class ignored,return")
            return false
        }
        if (activeActivities.contains(activity)) {
            SALog.i(TAG, "activity contains,return")
            return false
        }
        return true
    }

    private fun stopExposure(activity: Any?) {
        try {
            val exposureEvent = activity as? ExposureEvent ?: return
            exposureEvent.elements.forEach { ee ->
                exposures[ee.targetView.hashCode()]?.stop()
                exposures.remove(ee.targetView.hashCode())
            }
            SALog.i(TAG, "exposureViews")
        } catch (e: Exception) {
            SALog.printStackTrace(e)
        }
    }


    private fun trackEvent(event: ExposureEvent, config: com.galdatec.probe.ext.ExposureConfig,
                           elementName:String) {
        // page_name and element_name are written into the activity's properties, replacing any
        // values it already held under those keys.
        val properties = event.getProperties()
        properties.put("page_name", event.getEventName())
        properties.put("element_name", elementName)
        SensorsDataAPI.sharedInstance().track(event.exposureEventName, properties)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        try {
            if (canExpose(activity)) {
                startExposure(activity)
                // The activity is added only after its exposures have started; startExposure
                // catches its own exceptions, so the add still happens if it fails.
                activeActivities.add(activity)
            }
        } catch (e: Exception) {
            SALog.printStackTrace(e)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        try {
            // Removing the activity first lets the next onActivityResumed pass canExpose and start
            // fresh exposures.
            activeActivities.remove(activity)
            stopExposure(activity)
        } catch (e: Exception) {
            SALog.printStackTrace(e)
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    companion object {

        const val TAG = "ActivityExposureCallbacks"
    }
}
