/*
 * Tracks page views and element exposure for fragments through the Sensors fragment lifecycle
 * callbacks. Pages are shown by three paths: onResume, setUserVisibleHint(true) and
 * onHiddenChanged(false). Each path records the current page and, if isTrackable passes, binds
 * element trackers, starts a timer under the page name and marks the fragment resumed. Pages are
 * hidden by the matching three paths: onPause, setUserVisibleHint(false) and
 * onHiddenChanged(true). Each of these releases the trackers, clears the mark and ends the timer.
 * resumedFragments keeps a page from being started twice across these overlapping paths, and the
 * SAFragmentUtils visibility check gates both page recording and tracking.
 */
package com.galdatec.probe.ext.page

import android.os.Bundle
import android.view.View
import com.galdatec.probe.ext.TrackEvent
import com.galdatec.probe.ext.click.ClickEvent
import com.sensorsdata.analytics.android.autotrack.core.autotrack.SAFragmentLifecycleCallbacks
import com.sensorsdata.analytics.android.sdk.SALog
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.util.SAFragmentUtils
import com.sensorsdata.analytics.android.sdk.util.WeakSet

/**
 * 页面生命周期拦截回调器，适用于 Fragment 页面（存在 onResume/onPause 生命周期触发）
 * 该回调类主要用于处理页面的生命周期相关逻辑，包括页面浏览时间统计（页面进入、离开事件）和基于视图曝光的埋点逻辑
 *
 */
class FragmentPageCallbacks : SAFragmentLifecycleCallbacks {
    //记录已经触发过 onResume 生命周期的 pageFragment
    private val resumedFragments = WeakSet<Any>()

    //存储页面中已绑定曝光事件的元素及其对应的曝光追踪器实例
    private val exposureHandlers = HashMap<Int, ViewDrawExposureTracker<*>>()

    private fun isTrackable(pageFragment: Any?): Boolean {
        //校验是否存在
        pageFragment ?: run {
            SALog.i(TAG, "fragment is null, return")
            return false
        }

        //是否实现 PageViewEvent 接口
        if (pageFragment !is PageViewEvent) {
            SALog.i(TAG, "fragment class ignored,return")
            return false
        }

        //是否已经触发过 onResume 生命周期
        if (resumedFragments.contains(pageFragment)) {
            SALog.i(TAG, "pageFragment contains,return")
            return false
        }

        //是否可见
        if (!SAFragmentUtils.isFragmentVisible(pageFragment)) {
            SALog.i(TAG, "fragment is not visible,return")
            return false
        }

        return true
    }

    //设置当前触发事件的页面类名
    private fun setCurrentPage(pageFragment: Any?) {
        // Unlike the activity version, an invisible fragment is not pushed onto the page stack.
        if (!SAFragmentUtils.isFragmentVisible(pageFragment)) {
            return
        }

        // ClickEvent takes priority, then ScreenAutoTracker, then the class name; a null name is
        // stored as an empty string.
        if (pageFragment is ClickEvent) {
            PageStackManager.instance.putPage(pageFragment.getEventName() ?: "")
        } else if (pageFragment is ScreenAutoTracker) {
            val screenAutoTracker = pageFragment as ScreenAutoTracker?
            PageStackManager.instance.putPage(screenAutoTracker!!.getScreenUrl() ?: "")
        } else {
            PageStackManager.instance.putPage(pageFragment?.javaClass?.name ?: "")
        }
    }

    //绑定监听曝光实调
    private fun bindExposure(pageFragment: Any?) {
        //判断是否实现 PageViewEvent
        val pageEvent = pageFragment as? PageViewEvent ?: return

        //遍历触发元素集合，动态实例化曝光元素追踪器，并执行追踪；
        pageEvent.getElements().forEach { content ->
            val page = PageFactory.createPage(
                config = content,
                resumeCallback = { pageName -> trackPageView(pageEvent, content, pageName) },
                pauseCallback = { pageName -> trackPageLeave(pageEvent, content, pageName) })
            // The tracker is stored before initTracking, so a later hide path can release it.
            exposureHandlers[content.target.hashCode()] = page
            page.initTracking()
        }
    }

    /** 解绑当前页面所有曝光元素的追踪监听器 */
    private fun unbindExposure(pageFragment: Any?) {
        try {
            val pageEvent = pageFragment as? PageViewEvent ?: return
            pageEvent.getElements().forEach { content ->
                val page = exposureHandlers[content.target.hashCode()]
                // releaseTracking may fire pauseCallback, and so trackPageLeave, before the entry
                // is removed.
                page?.releaseTracking()
                exposureHandlers.remove(content.target.hashCode())
            }
            SALog.i(TAG, "page")
        } catch (e: Exception) {
            SALog.printStackTrace(e)
        }
    }

    /** 发送 Fragment 页面停留结束（离开）事件 */
    private fun sendPageEnd(pageFragment: Any?) {
        try {
            val pageEvent = pageFragment as? PageViewEvent ?: return
            // Skipped for a null or empty event name, as in sendPageStart, so start and end stay
            // paired.
            if (pageEvent.getEventName().isNullOrEmpty()) return
            val properties = pageEvent.getProperties()
            properties.put("page_name", pageEvent.getEventName())
            properties.put("referrer_page", PageStackManager.instance.getPreviousPage())
            // This ends the timer that sendPageStart began under the same getPageName value.
            SensorsDataAPI.sharedInstance().trackTimerEnd(pageEvent.getPageName(), properties)
            SALog.i(TAG, "trackFragmentEnd")
        } catch (e: java.lang.Exception) {
            SALog.printStackTrace(e)
        }
    }

    /** 发送 Fragment 页面停留开始事件 */
    private fun sendPageStart(pageFragment: Any?) {
        try {
            val pageEvent = pageFragment as? PageViewEvent ?: return
            if (pageEvent.getEventName().isNullOrEmpty()) return
            SensorsDataAPI.sharedInstance().trackTimerStart(pageEvent.getPageName())
            SALog.i(TAG, "trackFragmentStart")
        } catch (e: java.lang.Exception) {
            SALog.printStackTrace(e)
        }
    }

    /** 追踪页面离开（退出）事件 */
    private fun trackPageLeave(pageEvent: PageViewEvent, config: TrackEvent, pageName: String) {
        try {
            // Ordinary page names close the timer that trackPageView started. $AppViewScreen sends
            // an $AppPageLeave event with $screen_name instead.
            if (pageEvent.getPageName() != "\$AppViewScreen") {
                val properties = pageEvent.getProperties()
                properties.put("page_name", pageName)
                properties.put("referrer_page", PageStackManager.instance.getPreviousPage())
                SensorsDataAPI.sharedInstance().trackTimerEnd(pageEvent.getPageName(), properties)
            } else {
                val properties = pageEvent.getProperties()
                properties.put("\$screen_name", pageName)
                properties.put("referrer_page", PageStackManager.instance.getPreviousPage())
                SensorsDataAPI.sharedInstance().track("\$AppPageLeave", properties)
            }
            SALog.i(TAG, "trackFragmentEnd")
        } catch (e: java.lang.Exception) {
            SALog.printStackTrace(e)
        }
    }

    /** 追踪页面访问（进入）事件 */
    private fun trackPageView(pageEvent: PageViewEvent, config: TrackEvent, pageName: String) {
        // The name is pushed before getPreviousPage is read for referrer_page.
        PageStackManager.instance.putPage(pageName)
        if (pageEvent.getPageName() == "\$AppViewScreen") {
            val properties = pageEvent.getProperties()
            properties.put("\$screen_name", pageName)
            properties.put("referrer_page", PageStackManager.instance.getPreviousPage())
            SensorsDataAPI.sharedInstance().track(pageEvent.getPageName(), properties)
        } else {
            // No timer starts when the page name is null.
            pageEvent.getPageName()?.let { SensorsDataAPI.sharedInstance().trackTimerStart(it) }
        }
    }

    override fun onViewCreated(pageFragment: Any?, view: View?, bundle: Bundle?) {
        // NOOP
    }

    override fun onStart(pageFragment: Any?) {
        // NOOP
    }

    override fun onStop(pageFragment: Any?) {
        // NOOP
    }

    override fun setUserVisibleHint(pageFragment: Any?, isVisibleToUser: Boolean) {
        try {
            if (pageFragment == null) {
                SALog.i(TAG, "object is null")
                return
            }
            // Here the trackers are released and the mark is cleared before the timer ends, which
            // is the reverse of onPause, so element leave events are sent before the page end.
            if (!isVisibleToUser) {
                unbindExposure(pageFragment)
                resumedFragments.remove(pageFragment)
                sendPageEnd(pageFragment)
                SALog.i(TAG, "fragment isVisibleToUser is false,return")
                return
            }
            // This becoming-visible path repeats onResume; isTrackable rejects it if the fragment
            // was already started.
            setCurrentPage(pageFragment)
            if (isTrackable(pageFragment)) {
                bindExposure(pageFragment)
                sendPageStart(pageFragment)
                resumedFragments.add(pageFragment)
            }
        } catch (e: Exception) {
            SALog.printStackTrace(e)
        }
    }

    //region 生命周期方法区
    override fun onPause(pageFragment: Any?) {
        try {
            // The timer ends first, then the trackers are released, and the mark is cleared last
            // so the next show can start again.
            sendPageEnd(pageFragment)
            unbindExposure(pageFragment)
            resumedFragments.remove(pageFragment)
        } catch (e: Exception) {
            SALog.printStackTrace(e)
        }
    }

    override fun onResume(pageFragment: Any?) {
        try {
            setCurrentPage(pageFragment)
            if (isTrackable(pageFragment)) {
                bindExposure(pageFragment)
                sendPageStart(pageFragment)
                // The fragment is marked only after binding and timer start, so an exception
                // before this line leaves it trackable next time.
                resumedFragments.add(pageFragment)
            }
        } catch (e: Exception) {
            SALog.printStackTrace(e)
        }
    }

    override fun onCreate(pageFragment: Any?) {}
    override fun onHiddenChanged(pageFragment: Any?, hidden: Boolean) {
        try {
            if (pageFragment == null) {
                SALog.i(TAG, "fragment is null,return")
                return
            }
            // Hiding follows the same release-then-end order as setUserVisibleHint(false).
            if (hidden) {
                unbindExposure(pageFragment)
                resumedFragments.remove(pageFragment)
                sendPageEnd(pageFragment)
                SALog.i(TAG, "fragment hidden is true,return")
                return
            }
            setCurrentPage(pageFragment)
            if (isTrackable(pageFragment)) {
                // Here the timer starts before the trackers are bound, the opposite of onResume.
                // Any resume callback fired during initTracking therefore comes after the page
                // timer start.
                sendPageStart(pageFragment)
                bindExposure(pageFragment)
                resumedFragments.add(pageFragment)
            }
        } catch (e: Exception) {
            SALog.printStackTrace(e)
        }
    }
    //endregion

    companion object {
        const val TAG = "FragmentPageCallbacks"
    }
}
