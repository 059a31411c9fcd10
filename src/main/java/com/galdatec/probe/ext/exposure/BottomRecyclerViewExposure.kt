/*
 * Reports a RecyclerView as exposed once its end is fully on screen. With a LinearLayoutManager
 * this means the last adapter item is completely visible. With any other layout manager, the whole
 * RecyclerView must be completely visible. ViewExposure calls the check on every draw and reports
 * only on a change to exposed.
 */
package com.galdatec.probe.ext.exposure

import com.galdatec.probe.ext.ExposureConfig
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表底部曝光,对可见进行检查
 */
class BottomRecyclerViewExposure(
    config: ExposureConfig,
    view: RecyclerView
    , exposureCallBack: (String) -> Unit
) : ViewExposure<RecyclerView>(config, view, exposureCallBack) {


    /**
     * An empty list counts as exposed, so an empty list still reports; a last item that isn't
     * laid out does not.
     */
    override fun isViewExposed(view: View): Boolean {
        ((view as? RecyclerView)?.layoutManager as? LinearLayoutManager)?.let {
            // A RecyclerView without an adapter counts as 0 items and so as exposed.
            val count = (view as RecyclerView).adapter?.itemCount ?: 0
            if (count == 0) {
                return true
            }
            //最后一项完全可见时视为曝光
            val findViewByPosition = it.findViewByPosition(count - 1) ?: return false
            val visibleRectLast = Rect()
            // A 1080x200 last item whose visible rect is 1080x120, because it is cut off by the
            // bottom edge, is not exposed; both sides must match.
            return findViewByPosition.getGlobalVisibleRect(visibleRectLast) && visibleRectLast.width() == findViewByPosition.width
                    && visibleRectLast.height() == findViewByPosition.height
        }
        //没有使用LinearLayoutManager时检查整个控件是否完全可见
        val visibleRect = Rect()
        // This checks config.targetView, not the view argument.
        return config.targetView.getGlobalVisibleRect(visibleRect) && visibleRect.width() == config.targetView.width
                && visibleRect.height() == config.targetView.height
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
