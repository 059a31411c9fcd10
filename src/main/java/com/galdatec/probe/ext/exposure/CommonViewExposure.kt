/*
 * Reports a view as exposed when the share of its area that is visible on screen reaches
 * config.exposureRatio and the view is shown. The result feeds ViewExposure, which reports only on
 * each change to exposed.
 */
package com.galdatec.probe.ext.exposure

import com.galdatec.probe.ext.ExposureConfig
import android.graphics.Rect
import android.view.View

class CommonViewExposure(
    config: ExposureConfig
    ,
    view: View
    , exposureCallBack: (String) -> Unit
) : ViewExposure<View>(config, view, exposureCallBack) {

    override fun isViewExposed(view: View): Boolean {
        val visibleRect = Rect()
        // A 1000x400 view with 1000x100 visible gives 100000 / 400000 = 0.25, so it is exposed
        // when exposureRatio is at most 0.25; coerceAtLeast(1) keeps a zero-sized view from
        // dividing by zero.
        return config.targetView.getGlobalVisibleRect(visibleRect) &&
                (visibleRect.width() * visibleRect.height()).toFloat() / (config.targetView.width * config.targetView.height)
                        .coerceAtLeast(1) >= config.exposureRatio
                && view.isShown
    }

    override fun reportExposed(view: View) {
        config.stringProvider?.invoke(0)?.forEach { elementName ->
            exposureCallBack.invoke(elementName)
        } ?: run {
            exposureCallBack.invoke(config.name)
        }
    }

    override fun start() {
        observe(targetView)
    }

    override fun stop() {
        forget(targetView)
    }

}
