/*
 * Reports exposure for a single view. The base class's draw listener checks visibility, and the
 * show and hide hooks map to the resume and pause callbacks. The view counts as visible only when
 * it is shown and its whole area lies inside the global visible rect.
 */
package com.galdatec.probe.ext.page

import android.graphics.Rect
import android.view.View
import com.galdatec.probe.ext.TrackEvent
import kotlin.math.max

/**
 * 普通视图曝光，通过页面可视化覆盖确定是否存在曝光
 * */
class CommonViewPage(
    config: TrackEvent,
    view: View,
    resumeCallBack: (String) -> Unit,
    pauseCallback: (String) -> Unit
) :
    ViewDrawExposureTracker<View>(config, view, resumeCallBack, pauseCallback) {

    override fun initTracking() {
        attachDrawListener(targetView)
    }

    override fun onViewShown(view: View) {
        // Each name from stringProvider(0) gets one callback; for example, ["a","b"] gives two
        // calls. config.name is used only when the provider or its result is null.
        config.stringProvider?.invoke(0)?.forEach { name ->
            resumeCallback(name)
        } ?: resumeCallback(config.name)
    }

    override fun onViewHidden(view: View) {
        config.stringProvider?.invoke(0)?.forEach { name ->
            pauseCallback(name)
        } ?: pauseCallback(config.name)
    }

    override fun isViewVisible(view: View): Boolean {
        val rect = Rect()
        val isLocalVisible = config.target.getGlobalVisibleRect(rect)
        val visibleRate =
            (rect.width() * rect.height()).toFloat() / max(config.target.width * config.target.height, 1)
        return isLocalVisible && view.isShown && visibleRate >= 1f
    }

    override fun releaseTracking() {
        detachView(targetView)
        // If the target is still fully visible after detaching, onViewHidden fires once at
        // release time.
        if (isViewVisible(targetView)) {
            onViewHidden(targetView)
        }
    }
}
