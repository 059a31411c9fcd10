package com.galdatec.probe.ext.page

import android.graphics.Rect
import android.view.View
import com.galdatec.probe.ext.TrackEvent
import com.sensorsdata.analytics.android.sdk.util.SAViewUtils
import java.util.Stack
import kotlin.math.max

/**
 * @Description: 一个容器View根据内容动态计算页面名称的ViewPage
 */
internal class ViewContentPage(
    config: TrackEvent,
    view: View,
    resumeCallBack: (String) -> Unit,
    pauseCallback: (String) -> Unit
) : ViewDrawExposureTracker<View>(
    config,
    view,
    resumeCallBack,
    pauseCallback
) {

    override fun isViewVisible(view: View): Boolean {
        // 目标View完全可见且内容与栈顶一致时才视为可见
        val rect = Rect()
        val isVisible = config.target.getGlobalVisibleRect(rect)
        val area = rect.width() * rect.height()
        // Clamped to at least 1 so a zero-sized target does not divide by zero; the ratio then
        // stays at 0 unless the rect is non-empty.
        val totalArea = max(config.target.width * config.target.height, 1)
        val ratio = area.toFloat() / totalArea
        val contentEqual = SAViewUtils.getViewContent(view) == contentStack.lastOrNull()
        // Requires the whole target on screen (ratio 1.0) and content matching the last recorded
        // content, so a partly scrolled or changed view counts as hidden.
        return isVisible && contentEqual && view.isShown && ratio >= 1.0f
    }

    override fun onViewHidden(view: View) {
        // Throws if no page name was pushed yet, so onViewShown must run before the first hide.
        val preName = pageNameStack.lastElement()
        // 暂停上个页面
        pauseCallback(preName)
        // 当前已不可见，将内容加入队列
        contentStack.push(SAViewUtils.getViewContent(view))
        // Still hidden with its content taken in (partly off screen, not shown): the page stays
        // paused, with no page name current, until onViewShown resumes it.
        if (!isViewVisible(view)) {
            pageNameStack.clear()
            return
        }
        pushVisibility(view, true)
        // 恢复新页面
        config.stringProvider?.invoke(0)?.forEach {
            // 注册了Provider回调
            pageNameStack.push(it)
            resumeCallback(it)
        } ?: run {
            // 使用TrackEvent中自带的名称
            pageNameStack.push(config.name)
            resumeCallback(config.name)
        }
    }

    override fun initTracking() {
        // Seeds the content stack so the first visibility check has content to compare against.
        contentStack.push(SAViewUtils.getViewContent(targetView))
        attachDrawListener(targetView)
    }

    override fun onViewShown(view: View) {
        // 恢复新页面
        config.stringProvider?.invoke(0)?.forEach {
            // 注册了Provider回调
            pageNameStack.push(it)
            resumeCallback(it)
        } ?: run {
            pageNameStack.push(config.name)
            resumeCallback(config.name)
        }
    }

    override fun releaseTracking() {
        detachView(targetView)
        // Nothing is paused when no page name was pushed yet (released before the view was shown).
        pageNameStack.lastOrNull()?.let {
            // 当前页面被回收，暂停当前页面
            pauseCallback(it)
        }
    }

    private val contentStack: Stack<String> = Stack()
    private val pageNameStack = Stack<String>()
}
