/*
 * Starts and stops element exposure tracking as fragments become visible or hidden, acting only on
 * fragments that implement ExposureEvent. Resume, a true visible hint or un-hiding go through
 * canExpose and then exposeViews, which builds and starts one exposure per configured element;
 * pause, a false hint or hiding stop those exposures instead. The visibleFragments set and the
 * exposures map are shared by every callback. A fragment is added to the set only after its views
 * are exposed, so a repeated visibility signal is ignored until it is removed again. Each exposure
 * reports content strings through trackElement, which sends a tracking event.
 */
package com.galdatec.probe.ext.exposure

import android.os.Bundle
import android.view.View
import com.galdatec.probe.ext.ExposureConfig
import com.sensorsdata.analytics.android.autotrack.core.autotrack.SAFragmentLifecycleCallbacks
import com.sensorsdata.analytics.android.sdk.SALog
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.util.SAFragmentUtils
import com.sensorsdata.analytics.android.sdk.util.WeakSet
import java.util.HashMap

class FragmentExposureCallbacks : SAFragmentLifecycleCallbacks {
    /**
     * Fragments whose exposures are currently running; canExpose rejects any fragment already in
     * this set, so a resume that follows a visible hint does not start a second time.
     */
    private val visibleFragments = WeakSet<Any?>()
    /**
     * Running exposures keyed by the element target's hashCode; two configs whose targets share a
     * hash code share one slot, so the second one is skipped in exposeViews.
     */
    private val exposures = HashMap<Int, ViewExposure<*>>()

    override fun onCreate(fragment: Any?) {
    }

    override fun onStart(fragment: Any?) {
    }

    override fun onResume(fragment: Any?) {
        try {
            if (canExpose(fragment)) {
                exposeViews(fragment)
                visibleFragments.add(fragment)
            }
        } catch (e: Exception) {
            SALog.printStackTrace(e)
        }
    }

    override fun onPause(fragment: Any?) {
        try {
            // The fragment is removed from the set unconditionally, so the next resume passes
            // canExpose and creates fresh exposures.
            visibleFragments.remove(fragment)
            stopExposures(fragment)
        } catch (e: Exception) {
            SALog.printStackTrace(e)
        }
    }

    override fun onStop(fragment: Any?) {
    }

    override fun setUserVisibleHint(fragment: Any?, isVisibleToUser: Boolean) {
        try {
            if (fragment == null) {
                SALog.i(TAG, "object is null")
                return
            }

            //如果 fragment 不可见，则停止曝光
            if (!isVisibleToUser) {
                visibleFragments.remove(fragment)
                stopExposures(fragment)
                SALog.i(TAG, "fragment isVisibleToUser is false,return")
            } else {
                if (canExpose(fragment)) {
                    exposeViews(fragment)
                    visibleFragments.add(fragment)
                }
            }
        } catch (e: Exception) {
            SALog.printStackTrace(e)
        }
    }

    override fun onHiddenChanged(fragment: Any?, hidden: Boolean) {
        try {
            if (fragment == null) {
                SALog.i(TAG, "fragment is null,return")
                return
            }
            //如果 fragment 隐藏
            if (hidden) {
                visibleFragments.remove(fragment)
                stopExposures(fragment)
                SALog.i(TAG, "fragment hidden is true,return")
            } else {
                if (canExpose(fragment)) {
                    exposeViews(fragment)
                    visibleFragments.add(fragment)
                }
            }
        } catch (e: Exception) {
            SALog.printStackTrace(e)
        }
    }

    override fun onViewCreated(fragment: Any?, view: View?, savedInstanceState: Bundle?) {
    }

    private fun exposeViews(fragment: Any?) {
        try {
            // Fragments that are not ExposureEvent are ignored silently here, although canExpose
            // has normally filtered them out already.
            val trackEvent = fragment as? ExposureEvent ?: return
            trackEvent.elements.forEach { config ->
                if (exposures[config.target.hashCode()] == null) {
                    val exposure =
                        ExposureFactory.createExposure(config) {
                            trackElement(trackEvent, config, it)
                        }
                    exposures[config.target.hashCode()] = exposure
                    exposure.start()
                }
            }
            SALog.i(TAG, "exposureViews")
        } catch (e: Exception) {
            SALog.printStackTrace(e)
        }
    }

    private fun stopExposures(fragment: Any?) {
        try {
            val trackEvent = fragment as? ExposureEvent ?: return
            trackEvent.elements.forEach { config ->
                val targetHashCode = config.target.hashCode()
                // The exposure is stopped before its entry is removed, so the map never drops a
                // reference to one that is still running.
                exposures[targetHashCode]?.stop()
                exposures.remove(targetHashCode)
            }
            SALog.i(TAG, "exposureViews")
        } catch (e: Exception) {
            SALog.printStackTrace(e)
        }
    }

    /**
     * Builds the event from the fragment: the event name is exposureEventName, page_name is
     * eventName, and element_name is the string the exposure reported.
     */
    private fun trackElement(fragment: ExposureEvent, config: ExposureConfig, content: String) {
        val properties = fragment.properties
            .put("page_name", fragment.eventName)
            .put("element_name", content)
        SensorsDataAPI.sharedInstance().track(fragment.exposureEventName, properties)
    }

    /**
     * Returns true only for a non-null ExposureEvent that is not in visibleFragments and that
     * SAFragmentUtils.isFragmentVisible reports as visible; every other case logs a reason and
     * returns false.
     */
    private fun canExpose(fragment: Any?): Boolean {
        if (fragment == null) {
            SALog.i(TAG, "fragment is null, return")
            return false
        }
        if (fragment is ExposureEvent) {
            if (visibleFragments.contains(fragment)) {
                SALog.i(TAG, "pageFragment contains,return")
                return false
            }
            if (!SAFragmentUtils.isFragmentVisible(fragment)) {
                SALog.i(TAG, "fragment is not visible,return")
                return false
            }
            return true
        } else {
            SALog.i(TAG, "fragment class ignored,return")
            return false
        }
    }

    companion object {
        const val TAG = "FragmentExposureCallbacks"
    }
}
