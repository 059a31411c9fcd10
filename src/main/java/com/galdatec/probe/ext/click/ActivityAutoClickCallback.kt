/*
 * Binds click tracking to activities that implement ClickEvent while they are resumed, and turns
 * each tracked click into an analytics event. onActivityResumed checks canTrack, builds one binder
 * per elements2 entry through ClickBinderFactory, stores it in clickHandlers and then marks the
 * activity in trackedActivities. onActivityPaused clears the mark and unbinds the same entries.
 * Binder callbacks go into sendClickEvent, which fills the page's properties2 and sends either a
 * view click or a custom event.
 */
package com.galdatec.probe.ext.click

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.galdatec.probe.ext.TrackEvent
import com.sensorsdata.analytics.android.sdk.SALog
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.util.WeakSet
import org.json.JSONObject

class ActivityAutoClickCallback : Application.ActivityLifecycleCallbacks {

    companion object {
        const val TAG = "ActivityAutoClickCallback"
    }

    /**
     * Holds the activities currently bound. canTrack rejects any activity already in this set, so
     * a second resume without a pause binds nothing.
     */
    private val trackedActivities: WeakSet<Any> = WeakSet()

            // 每个View的点击处理
    private val clickHandlers: HashMap<Int, AbstractViewClick<*>> = HashMap()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        try {
            // The activity is added only after bindClickViews returns. If binding throws, the
            // activity stays unmarked and the next resume tries again.
            if (canTrack(activity)) {
                bindClickViews(activity)
                trackedActivities.add(activity)
            }
        } catch (ex: Exception) {
            SALog.printStackTrace(ex)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        try {
            trackedActivities.remove(activity)
            unbindClickViews(activity)
        } catch (ex: Exception) {
            SALog.printStackTrace(ex)
        }
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}


    /**
     * Accepts only a non-null ClickEvent that is not already in trackedActivities. Each rejection
     * is logged and returns false.
     */
    private fun canTrack(activity: Any?): Boolean {
        if (activity == null) {
            SALog.i(TAG, "activity is null, return")
            return false
        }
        if (activity !is ClickEvent) {
            SALog.i(TAG, "activity class ignored,return")
            return false
        }
        if (trackedActivities.contains(activity)) {
            SALog.i(TAG, "activity contains,return")
            return false
        }
        return true
    }

    /**视图点击*/
    private fun bindClickViews(obj: Any?) {
        val product = obj as? ClickEvent ?: return
        product.elements2.forEach { config ->
            val viewClick = ClickBinderFactory.createBinder(config) { value, extra ->
                sendClickEvent(product, config, value, extra)
            }
            // The key is the target view's hashCode, the same key unbindClickViews uses. A later
            // config with the same target replaces the stored binder.
            clickHandlers[config.target.hashCode()] = viewClick
            viewClick.rebind()
        }
    }

    /**
     * send event
     * @param componentConfig 绑定的组件配置
     * @param pageConfig 绑定组件配置的live pages
     * @param value 事件具体的值
     */
    private fun sendClickEvent(
        pageConfig: ClickEvent,
        componentConfig: TrackEvent,
        value: String,
        extra: JSONObject,
    ) {
        val properties = pageConfig.properties2
        // The escaped dollar makes this the literal name $AppClick, which is sent through
        // trackViewAppClick with the target view. Every other name is sent with track.
        if ("\$AppClick" == pageConfig.clickEventName) {
            properties.put(
                "\$element_id",
                value
            )
            properties.put(
                "\$screen_name",
                pageConfig.eventName
            )
            properties.put(
                "referrer_page",
                pageConfig.eventName
            )
            // 添加额外属性
            extra.keys().forEach { key ->
                properties.put(key, extra[key])
            }
            // Extra entries are merged after the fixed keys, so they win on a clash. For example,
            // extra {$element_id: x} replaces value with x.
            SensorsDataAPI.sharedInstance().trackViewAppClick(componentConfig.target,properties)
        } else {
            properties.put(
                "page_name",
                pageConfig.eventName
            )
            properties.put(
                "element_name",
                value
            )
            if (componentConfig.componentContent.isNullOrEmpty().not()) {
                properties.put(
                    "element_content",
                    componentConfig.componentContent
                )
            }
            // 添加额外属性
            extra.keys().forEach { key ->
                properties.put(key, extra[key])
            }
            SensorsDataAPI.sharedInstance().track(
                pageConfig.clickEventName,
                properties
            )
        }
    }


    /**
     * Finds each element's binder by the same hashCode key, unbinds it if present and drops the
     * entry. Exceptions are logged, so the pause callback does not throw from here.
     */
    private fun unbindClickViews(obj: Any?) {
        try {
            val product = obj as? ClickEvent ?: return
            product.elements2.forEach { config ->
                val viewClick = clickHandlers[config.target.hashCode()]
                viewClick?.unbind()
                clickHandlers.remove(config.target.hashCode())
            }
            SALog.i(TAG, "exposureViews")
        } catch (ex: Exception) {
            SALog.printStackTrace(ex)
        }
    }
}
