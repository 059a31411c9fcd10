/*
 * Tracks page views and element exposure for activities through Android activity lifecycle
 * callbacks. On every resume the activity is pushed to PageStackManager. If it implements
 * PageViewEvent and is not already in resumedActivities, one exposure tracker per configured
 * element is built through PageFactory, a Sensors timer is started under its page name, and it is
 * marked resumed. On pause the timer is ended with page_name and referrer_page, the element
 * trackers are released and dropped, and the mark is cleared so the next resume tracks it again.
 * Element trackers report back through trackPageView and trackPageLeave.
 */
package com.galdatec.probe.ext.page

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.galdatec.probe.ext.ProbeEvent
import com.galdatec.probe.ext.TrackEvent
import com.sensorsdata.analytics.android.sdk.SALog
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.util.WeakSet

class ActivityPageCallback : Application.ActivityLifecycleCallbacks {
    //记录已经触发过 onResume 生命周期的 pageActivity
    private val resumedActivities = WeakSet<Any>()

    //存储页面中已绑定曝光事件的元素及其对应的曝光追踪器实例
    private val exposureHandlers = HashMap<Int, ViewDrawExposureTracker<*>>()

    private fun isTrackable(activity: Any?): Boolean {
        //校验是否存在
        activity ?: run {
            SALog.i(TAG, "activity is null, return")
            return false
        }

        //是否实现 PageViewEvent 接口
        if (activity !is PageViewEvent) {
            SALog.i(TAG, "activity class ignored,return")
            return false
        }

        //是否已经触发过 onResume 生命周期
        if (resumedActivities.contains(activity)) {
            SALog.i(TAG, "activity contains,return")
            return false
        }

        return true
    }

    //设置当前触发事件的Activity类名
    private fun setCurrentPage(activity: Any?) {
        if (activity is ProbeEvent) {
            // ProbeEvent wins over ScreenAutoTracker, so an activity implementing both is recorded
            // by getEventName, and a null name is stored as an empty string.
            PageStackManager.instance.putPage(activity.getEventName() ?: "")
        } else if (activity is ScreenAutoTracker) {
            val screenAutoTracker = activity as ScreenAutoTracker?
            PageStackManager.instance.putPage(screenAutoTracker!!.getScreenUrl() ?: "")
        } else {
            // Any other activity is recorded by its fully qualified class name.
            PageStackManager.instance.putPage(activity?.javaClass?.name ?: "")
        }
    }

    //绑定监听曝光实调
    private fun bindExposure(activity: Activity) {
        //判断是否实现 PageViewEvent
        val pageEvent = activity as? PageViewEvent ?: return

        //遍历触发元素集合，动态实例化曝光元素追踪器，并执行追踪；
        pageEvent.getElements().forEach { content ->
            val page = PageFactory.createPage(
                config = content,
                resumeCallback = { pageName -> trackPageView(pageEvent, content, pageName) },
                pauseCallback = { pageName -> trackPageLeave(pageEvent, content, pageName) })
            // The tracker is stored before initTracking runs, so unbindExposure can find it even
            // if tracking starts reporting at once.
            exposureHandlers[content.target.hashCode()] = page
            page.initTracking()
        }
    }

    /** 解绑当前页面所有曝光元素的追踪监听器 */
    private fun unbindExposure(activity: Any?) {
        try {
            val pageEvent = activity as? PageViewEvent ?: return
            pageEvent.getElements().forEach { content ->
                val page = exposureHandlers[content.target.hashCode()]
                // releaseTracking may still fire the pause callback before the entry is removed; a
                // target with no stored tracker is simply skipped.
                page?.releaseTracking()
                exposureHandlers.remove(content.target.hashCode())
            }
            SALog.i(TAG, "exposureViews")
        } catch (e: Exception) {
            SALog.printStackTrace(e)
        }
    }

    /** 发送 Activity 页面停留结束（离开）事件 */
    private fun sendPageEnd(activity: Activity?) {
        try {
            val pageEvent = activity as? PageViewEvent ?: return
            // Pages with a null or empty event name are skipped, as in sendPageStart, so no end is
            // sent for a timer that was never started.
            if (pageEvent.getEventName().isNullOrEmpty()) return
            val properties = pageEvent.getProperties()
            properties.put("page_name", pageEvent.getEventName())
            properties.put("referrer_page", PageStackManager.instance.getPreviousPage())
            // The timer name is getPageName, matching trackTimerStart in sendPageStart, while the
            // reported page_name comes from getEventName.
            SensorsDataAPI.sharedInstance().trackTimerEnd(pageEvent.getPageName(), properties)
            SALog.i(TAG, "trackFragmentEnd")
        } catch (e: java.lang.Exception) {
            SALog.printStackTrace(e)
        }
    }

    /** 发送 Activity 页面停留开始事件 */
    private fun sendPageStart(activity: Activity?) {
        try {
            val pageEvent = activity as? PageViewEvent ?: return
            if (pageEvent.getEventName().isNullOrEmpty()) return
            SensorsDataAPI.sharedInstance().trackTimerStart(pageEvent.getPageName())
            SALog.i(TAG, "trackFragmentStart")
        } catch (e: java.lang.Exception) {
            SALog.printStackTrace(e)
        }
    }

    /** 追踪 Activity 页面离开（退出）事件 */
    private fun trackPageLeave(pageEvent: PageViewEvent, config: TrackEvent, pageName: String) {
        try {
            // For ordinary page names the leave closes the timer that trackPageView started under
            // the same name. For $AppViewScreen it sends a separate $AppPageLeave event carrying
            // $screen_name instead.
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

    /** 追踪 Activity 页面访问（进入）事件 */
    private fun trackPageView(pageEvent: PageViewEvent, config: TrackEvent, pageName: String) {
        // The element name is pushed before getPreviousPage is read below, so referrer_page is
        // taken after this push.
        PageStackManager.instance.putPage(pageName)
        if (pageEvent.getPageName() == "\$AppViewScreen") {
            val properties = pageEvent.getProperties()
            properties.put("\$screen_name", pageName)
            properties.put("referrer_page", PageStackManager.instance.getPreviousPage())
            SensorsDataAPI.sharedInstance().track(pageEvent.getPageName(), properties)
        } else {
            // A null page name starts no timer.
            pageEvent.getPageName()?.let { SensorsDataAPI.sharedInstance().trackTimerStart(it) }
        }
    }

    //region 生命周期方法区
    override fun onActivityPaused(activity: Activity) {
        try {
            // The timer ends first. Unbinding can then fire pauseCallback through releaseTracking,
            // and the resumed mark is cleared last.
            sendPageEnd(activity)
            unbindExposure(activity)
            resumedActivities.remove(activity)
        } catch (e: Exception) {
            SALog.printStackTrace(e)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        try {
            // The current page is recorded for every resumed activity, even one that is untracked
            // or already resumed.
            setCurrentPage(activity)
            if (isTrackable(activity)) {
                bindExposure(activity)
                sendPageStart(activity)
                // The activity is marked only after binding and timer start succeed; an exception
                // before this line leaves it trackable on the next resume.
                resumedActivities.add(activity)
            }
        } catch (e: Exception) {
            SALog.printStackTrace(e)
        }
    }

    /**
     * The remaining lifecycle events are not used for tracking.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
    //endregion

    companion object {
        const val TAG = "ActivityPageCallback"
    }
}
