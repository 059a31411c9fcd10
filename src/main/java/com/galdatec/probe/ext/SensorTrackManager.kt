/*
 * Process-wide singleton that registers three activity lifecycle callbacks, one each for page
 * views, clicks and exposure, the first time initialize runs. Later calls do nothing, so each
 * callback is registered only once.
 */
package com.galdatec.probe.ext

import android.app.Application
import android.content.Context
import com.galdatec.probe.ext.click.ActivityAutoClickCallback
import com.galdatec.probe.ext.exposure.ActivityExposureCallbacks
import com.galdatec.probe.ext.page.ActivityPageCallback

/**
 * Starts the probe: once per process it registers the page-view, click and exposure callbacks,
 * so each activity that implements PageViewEvent, ClickEvent or ExposureEvent is tracked while
 * it is resumed.
 */
class SensorTrackManager private constructor() {
    /**
     * Read and set only inside the synchronized initialize, so two threads cannot both register.
     */
    private var initialized = false

    /** owner is the tracker that starts the probe; the callbacks report through the analytics SDK. */
    @Synchronized
    fun initialize(owner: Any, context: Context) {
        if (initialized) return
        initialized = true
        // Requires that the context's application context is an Application.
        val application = context.applicationContext as Application
        application.registerActivityLifecycleCallbacks(ActivityPageCallback())
        application.registerActivityLifecycleCallbacks(ActivityAutoClickCallback())
        // The callbacks are registered in order, pages first, so for each lifecycle event they are
        // called in that order.
        application.registerActivityLifecycleCallbacks(ActivityExposureCallbacks())
    }

    companion object {
        /**
         * Created when the companion loads; getInstance always returns this one object.
         */
        private val instance = SensorTrackManager()

        @JvmStatic
        fun getInstance(): SensorTrackManager = instance
    }
}
