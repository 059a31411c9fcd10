package com.galdatec.probe.ext.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galdatec.probe.ext.TrackEvent
import org.json.JSONObject

internal class RecyclerViewClick(
    config: TrackEvent,
    targetView: RecyclerView,
    clickCallback: (String, JSONObject) -> Unit
) : AbstractViewClick<RecyclerView>(config, targetView, clickCallback) {

    private var lastLayoutChangeTime = 0L

    override fun onViewClick(view: View) {
        val layoutManager = targetView.layoutManager
        // A view not laid out by the layout manager, or no layout manager at all, falls back to
        // position 0.
        val p = layoutManager?.getPosition(view) ?: 0
        // Only stringProvider gets the clicked position; each name it returns fires one callback
        // with empty properties. If stringProvider is absent, jsonProvider is asked for position
        // 0.
        config.stringProvider?.invoke(p)?.forEach { clickCallback.invoke(it, JSONObject()) }
            ?: run {
                config.jsonProvider?.invoke(0)
                    ?.forEach { clickCallback.invoke(config.name, it) }
                    ?: run {
                        // With neither provider present, exactly one callback fires under
                        // config.name.
                        clickCallback.invoke(config.name, JSONObject())
                    }
            }
    }

    override fun rebind() {
        val layoutManager = targetView.layoutManager ?: return
        for (i in 0 until layoutManager.childCount) {
            layoutManager.findViewByPosition(i)?.apply {
                attachClickListener(this)
            }
        }
        // A new listener is added on each rebind and never removed here, so repeated rebinds stack
        // listeners.
        targetView.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            //设置200毫秒的间隔时间
            if (System.currentTimeMillis() - lastLayoutChangeTime > 200) {
                // Listeners come off first so a child that is still visible does not receive a
                // second one.
                unbind()
                for (i in 0 until layoutManager.childCount) {
                    layoutManager.findViewByPosition(i)?.apply {
                        attachClickListener(this)
                    }
                }
            }
        }
    }

    override fun unbind() {
        val layoutManager = targetView.layoutManager ?: return
        for (i in 0 until layoutManager.childCount) {
            layoutManager.findViewByPosition(i)?.apply {
                detachClickListener(this)
            }
        }
    }

}
