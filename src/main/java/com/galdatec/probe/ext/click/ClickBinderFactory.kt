/*
 * Picks the binder by the target's runtime type: a RecyclerView target gets RecyclerViewClick and
 * any other view gets CommonViewClick, with the caller's callback passed to both.
 */
package com.galdatec.probe.ext.click

import androidx.recyclerview.widget.RecyclerView
import com.galdatec.probe.ext.TrackEvent
import org.json.JSONObject

internal object ClickBinderFactory {
    fun createBinder(
        config: TrackEvent,
        callback: (String, JSONObject) -> Unit
    ): AbstractViewClick<*> {
        return if (config.target is RecyclerView) {
            RecyclerViewClick(config, config.target, callback)
        } else {
            CommonViewClick(config, config.target, callback)
        }
    }
}
