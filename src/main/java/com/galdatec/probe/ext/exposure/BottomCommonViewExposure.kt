/*
 * Bottom exposure for a view that isn't a RecyclerView. isViewExposed is always true, so after
 * observe pushes false, the first draw moves the state to true and reports once. Nothing more is
 * reported until observe runs again.
 */
package com.galdatec.probe.ext.exposure

import com.galdatec.probe.ext.ExposureConfig
import android.view.View

//处理普通控件模式的底部曝光
class BottomCommonViewExposure(
    config: ExposureConfig,
    view: View
    , exposureCallBack: (String) -> Unit
) : ViewExposure<View>(config, view, exposureCallBack) {

    override fun isViewExposed(view: View): Boolean {
        return true
    }

    override fun reportExposed(view: View) {
        // Each name returned for position 0 fires one callback; a null result or no provider falls
        // back to config.name, and an empty list fires nothing.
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
