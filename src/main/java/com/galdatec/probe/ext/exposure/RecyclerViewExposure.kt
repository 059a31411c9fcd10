/*
 * Exposure tracking for RecyclerView items. start observes every child the layout manager
 * currently holds and registers a layout listener. On layout changes, refreshes run at most once
 * per 200 ms: each one stops tracking, re-registers the listener and observes the children present
 * at that moment. isViewExposed judges an item by its visible area ratio, and reportExposed maps
 * the item's adapter position to element names.
 */
package com.galdatec.probe.ext.exposure

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galdatec.probe.ext.ExposureConfig
import kotlin.math.max

internal class RecyclerViewExposure(
    config: ExposureConfig,
    view: RecyclerView,
    exposureCallBack: (String) -> Unit,
) : ViewExposure<RecyclerView>(config, view, exposureCallBack) {

    /**
     * Time in ms of the last refresh that actually ran; it starts at 0, so the first layout change
     * always refreshes.
     */
    private var lastScrollTime = 0L
    private val layoutChangeListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        targetView.layoutManager?.let { layoutManager ->
            scheduleRefresh(layoutManager, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
    }
    override fun isViewExposed(view: View): Boolean {
        val globalVisible = Rect()
        val globalVisibleResult = view.getGlobalVisibleRect(globalVisible)
        // Visible area over full area, for example 100×100 visible of a 100×200 item gives
        // 10000/20000 = 0.5; max(…, 1) prevents dividing by zero for a zero-sized view.
        val percentageShown = (globalVisible.width() * globalVisible.height()).toFloat() / max(view.width * view.height, 1)
        return globalVisibleResult
                && percentageShown >= config.exposureRatio
                && view.isShown
    }

    override fun start() {
        val layoutManager = targetView.layoutManager ?: return
        for (pos in 0 until layoutManager.childCount) {
            layoutManager.getChildAt(pos)?.let { child ->
                observe(child)
            }
        }
        targetView.addOnLayoutChangeListener(layoutChangeListener)
    }

    private fun scheduleRefresh(layoutManager: RecyclerView.LayoutManager, view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val now = System.currentTimeMillis()
        // Skips the refresh when the previous one was 200 ms or less ago.
        if (now - lastScrollTime <= 200) {
            return
        }
        lastScrollTime = now
        // stop also removes the layout listener, so the next line must add it back or later layout
        // changes would go unseen.
        stop()
        targetView.addOnLayoutChangeListener(layoutChangeListener)
        for (pos in 0 until layoutManager.childCount) {
            layoutManager.getChildAt(pos)?.let { child ->
                observe(child)
            }
        }
    }

    override fun stop() {
        targetView.removeOnLayoutChangeListener(layoutChangeListener)
        val layoutManager = targetView.layoutManager ?: return
        for (pos in 0 until layoutManager.childCount) {
            layoutManager.getChildAt(pos)?.let { child ->
                forget(child)
            }
        }
    }

    override fun reportExposed(view: View) {
        // A missing layout manager reports position 0.
        val pos = targetView.layoutManager?.getPosition(view) ?: 0
        // If positionElements is absent or returns null, fallbackContent is reported once;
        // otherwise each returned string is reported separately.
        config.positionElements?.invoke(pos)?.forEach(exposureCallBack) ?: exposureCallBack(config.fallbackContent)
    }
}
