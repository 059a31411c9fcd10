/*
 * Reports clicks on an ordinary view through clickCallback, using the base class's listener
 * helpers.
 */
package com.galdatec.probe.ext.click

import android.view.View
import com.galdatec.probe.ext.TrackEvent
import org.json.JSONObject

/**
 * 原始视图点击跟踪控制器
 */
internal class CommonViewClick(
    config: TrackEvent,
    targetView: View,
    clickCallback: (String, JSONObject) -> Unit,
) : AbstractViewClick<View>(config, targetView, clickCallback) {

    /**
     * Tries the providers in order, each called with 0. Each string from stringProvider becomes
     * its own callback with an empty extra. Failing that, each JSON object from jsonProvider is
     * sent under config.name. Failing both, one plain call is made. A non-null but empty result
     * sends nothing and skips the later fallbacks.
     */
    override fun onViewClick(view: View) {

        val strings = config.stringProvider?.invoke(0)
        if (strings != null) {
            strings.forEach {
                clickCallback(it, JSONObject())
            }
            return
        }
        val jsonObjects = config.jsonProvider?.invoke(0)
        if (jsonObjects != null) {
            jsonObjects.forEach {
                clickCallback(config.name, it)
            }
            return
        }
        clickCallback(config.name, JSONObject())
    }

    override fun rebind() {
        detachClickListener(targetView)
        attachClickListener(targetView)
    }

    override fun unbind() {
       detachClickListener(targetView)
    }
}
