/*
 * Base class for per-view click trackers. Subclasses decide how a click becomes one or more calls
 * to clickCallback. attachClickListener and detachClickListener register or unregister a listener
 * in ClickListenerRegistry, keyed by the view's hashCode. Owners call rebind when a page becomes
 * visible and unbind when it leaves.
 */
package com.galdatec.probe.ext.click

import android.view.View
import app.tracking.ClickListenerRegistry
import app.tracking.ViewClickListener
import com.galdatec.probe.ext.TrackEvent
import com.sensorsdata.analytics.android.sdk.SALog
import org.json.JSONObject

/**
 * 基础点击跟踪控制器
 * @param config 原始点击配置
 * @param targetView 目标View
 * @param clickCallback 点击回调
 */
internal abstract class AbstractViewClick<T : View>(
    val config: TrackEvent,
    val targetView: T,
    val clickCallback: (String, JSONObject) -> Unit,

    ) {
    abstract fun rebind()

    abstract fun unbind()

    /**
     * 处理View的点击事件
     * @param view 被点击的View
     */
    abstract fun onViewClick(view: View)

    fun detachClickListener(view: View){
        try {
            ClickListenerRegistry.unregister(view.hashCode())
        }catch (e:Exception){
            SALog.printStackTrace(e)
        }
    }

    fun attachClickListener(view: View){
        try {
            // The listener passes only non-null views on to onViewClick and silently drops a click
            // with a null view.
            ClickListenerRegistry.register(view.hashCode(), object : ViewClickListener {
                override fun onClick(view: View?, visible: Boolean) {
                    if (view!=null){
                        onViewClick(view)
                    }
                }

            })
        }catch (e:Exception){
            SALog.printStackTrace(e)
        }
    }
}
