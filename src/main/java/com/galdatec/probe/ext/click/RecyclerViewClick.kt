/*
 * Tracks clicks on the children of a RecyclerView and turns each click into one or more callbacks.
 * rebind passes every laid-out child to attachClickListener and installs a layout-change listener
 * that, on each layout pass, detaches and then reattaches every child, so rows laid out later are
 * covered too. unbind removes that listener first and then detaches every child. onViewClick maps
 * the clicked child to its position and asks the providers in config what to report.
 */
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

    private var layoutChangeListener: View.OnLayoutChangeListener? = null

    override fun onViewClick(view: View) {
        val layoutManager = targetView.layoutManager
        // getPosition gives the clicked child's adapter position, such as 3 for the fourth item;
        // without a layout manager the position falls back to 0.
        val p = layoutManager?.getPosition(view) ?: 0
        // stringProvider gets the clicked position; each name it returns fires one callback
        // with empty properties. If stringProvider is absent, jsonProvider is asked for the
        // clicked position.
        config.stringProvider?.invoke(p)?.forEach { clickCallback.invoke(it, JSONObject()) }
            ?: run {
                // Reached only when stringProvider is absent or returns null. An empty list from
                // stringProvider fires nothing, because forEach yields Unit rather than null and
                // so never reaches this branch.
                config.jsonProvider?.invoke(p)
                    ?.forEach { clickCallback.invoke(config.name, it) }
                    ?: run {
                        // Fires a single callback under config.name with empty properties when
                        // neither provider gives a result.
                        clickCallback.invoke(config.name, JSONObject())
                    }
            }
    }

    override fun rebind() {
        // Without a layout manager, no child is bound and no layout listener is installed.
        val layoutManager = targetView.layoutManager ?: return
        for (i in 0 until layoutManager.childCount) {
            layoutManager.getChildAt(i)?.apply {
                attachClickListener(this)
            }
        }
        // The previous listener is removed before a new one is added; unbind removes it as well.
        layoutChangeListener?.let { targetView.removeOnLayoutChangeListener(it) }
        // The listener keeps this layoutManager; if the RecyclerView later gets another one, the
        // listener goes on walking the old one until rebind runs again.
        layoutChangeListener = View.OnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            //设置200毫秒的间隔时间
            if (System.currentTimeMillis() - lastLayoutChangeTime > 200) {
                for (i in 0 until layoutManager.childCount) {
                    layoutManager.getChildAt(i)?.apply {
                        detachClickListener(this)
                    }
                }
                for (i in 0 until layoutManager.childCount) {
                    layoutManager.getChildAt(i)?.apply {
                        attachClickListener(this)
                    }
                }
            }
        }.also { targetView.addOnLayoutChangeListener(it) }
    }

    override fun unbind() {
        // The layout listener is removed before the detach loop, so a layout pass can't reattach
        // listeners after unbind.
        layoutChangeListener?.let { targetView.removeOnLayoutChangeListener(it) }
        layoutChangeListener = null
        // The early return still leaves the layout listener removed and cleared.
        val layoutManager = targetView.layoutManager ?: return
        for (i in 0 until layoutManager.childCount) {
            layoutManager.getChildAt(i)?.apply {
                detachClickListener(this)
            }
        }
    }

}
