/*
 * Does for fragments what the activity callbacks do, driven by the SensorsData fragment lifecycle
 * callbacks. A fragment implementing ClickEvent gets one binder per elements2 entry when it
 * resumes, is shown again, or becomes visible through setUserVisibleHint. It loses them when it
 * pauses, is hidden or becomes invisible. trackedFragments stops these overlapping signals from
 * binding twice, and clickHandlers holds the binders by target hashCode so unbinding can find
 * them. Clicks go through sendClickEvent into trackViewAppClick or track.
 */
package com.galdatec.probe.ext.click

import android.os.Bundle
import android.view.View
import com.galdatec.probe.ext.TrackEvent
import com.sensorsdata.analytics.android.autotrack.core.autotrack.SAFragmentLifecycleCallbacks
import com.sensorsdata.analytics.android.sdk.SALog
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.util.WeakSet
import org.json.JSONObject

class FragmentAutoClickCallbacks : SAFragmentLifecycleCallbacks {
    companion object {
        const val TAG = "FragmentAutoClickCallbacks"
    }

    /**
     * Holds the fragments currently bound. The resume, show and visible-hint paths all check it
     * through canTrack, so whichever fires first binds and the others return early.
     */
    private val trackedFragments: WeakSet<Any> = WeakSet()

    // 每个View的点击处理
    private val clickHandlers: HashMap<Int, AbstractViewClick<*>> = HashMap()

    override fun onCreate(fragment: Any?) {}
    override fun onViewCreated(fragment: Any?, view: View?, savedInstanceState: Bundle?) {}
    override fun onStart(fragment: Any?) {}
    override fun onResume(fragment: Any?) {
        try {
            // The fragment is marked only after binding succeeds, so a failed bind is retried on
            // the next visibility signal.
            if (canTrack(fragment)) {
                bindClickViews(fragment)
                trackedFragments.add(fragment)
            }
        } catch (ex: Exception) {
            SALog.printStackTrace(ex)
        }
    }

    override fun onPause(fragment: Any?) {
        try {
            // Unbinding walks elements2 rather than trackedFragments, so it runs even for a
            // fragment that was never bound. Missing map entries are skipped.
            unbindClickViews(fragment)
            trackedFragments.remove(fragment)
        } catch (ex: Exception) {
            SALog.printStackTrace(ex)
        }
    }

    override fun onStop(fragment: Any?) {}

    override fun onHiddenChanged(fragment: Any?, hidden: Boolean) {
        try {
            if (fragment == null) {
                SALog.i(TAG, "fragment is null,return$fragment")
                return
            }
            // Hiding clears the mark and unbinds. Showing again goes through canTrack, so a
            // fragment that is both resumed and shown is bound only once.
            if (hidden) {
                trackedFragments.remove(fragment)
                unbindClickViews(fragment)
                SALog.i(TAG, "fragment hidden is true,return$fragment")
                return
            }
            if (canTrack(fragment)) {
                bindClickViews(fragment)
                trackedFragments.add(fragment)
            }
        } catch (ex: Exception) {
            SALog.printStackTrace(ex)
        }
    }

    override fun setUserVisibleHint(fragment: Any?, isVisibleToUser: Boolean) {
        try {
            if (fragment == null) {
                SALog.i(TAG, "object is null" + fragment)
                return
            }
            // Follows the same rule as onHiddenChanged, for fragments whose visibility arrives
            // through setUserVisibleHint.
            if (!isVisibleToUser) {
                trackedFragments.remove(fragment)
                unbindClickViews(fragment)
                SALog.i(TAG, "fragment isVisibleToUser is false,return$fragment")
                return
            }
            if (canTrack(fragment)) {
                bindClickViews(fragment)
                trackedFragments.add(fragment)
            }
        } catch (ex: Exception) {
            SALog.printStackTrace(ex)
        }
    }

    /**
     * The ClickEvent check runs before the tracked check. Null, non-ClickEvent and already-bound
     * fragments all return false with a log line.
     */
    private fun canTrack(fragment: Any?): Boolean {
        if (fragment == null) {
            SALog.i(TAG, "fragment is null, return $fragment")
            return false
        }
        if (fragment is ClickEvent) {
            if (trackedFragments.contains(fragment)) {
                SALog.i(TAG, "pageFragment contains,return$fragment")
                return false
            }
            return true
        }
        SALog.i(TAG, "fragment class ignored,return$fragment")
        return false
    }

    private fun bindClickViews(obj: Any?) {
        val product = obj as? ClickEvent ?: return
        product.elements2.forEach { config ->
            val viewClick = ClickBinderFactory.createBinder(config) { value, extra ->
                sendClickEvent(product, config, value, extra)
            }
            // Uses the same key as unbindClickViews. A second config with the same target replaces
            // the earlier binder in the map.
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
        // The literal $AppClick name goes through trackViewAppClick with the target view, and both
        // $screen_name and referrer_page get the page's eventName. Any other name goes through
        // track with page_name and element_name.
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
            // Extra entries are put after the fixed keys, so one named element_name overrides
            // value. For example, extra {element_name: x} sends x.
            SensorsDataAPI.sharedInstance().track(
                pageConfig.clickEventName,
                properties
            )
        }
    }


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
