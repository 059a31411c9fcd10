/*
 * Base class for exposure tracking. observe pushes an initial false onto a per-view stack and
 * installs a draw listener that recomputes isViewExposed on every draw. A new value is pushed only
 * when it differs from the top of the stack, and each change to true posts reportExposed to the
 * main thread. The listener is stored as a tag on the view under the view's own id, so
 * removeDrawListener can find it again. forget drops the stack and the listener; subclasses call
 * observe and forget from start and stop.
 */
package com.galdatec.probe.ext.exposure

import com.galdatec.probe.ext.ExposureConfig
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import com.sensorsdata.analytics.android.sdk.SALog
import java.util.Stack

/**
 * 每一种组件自己维护一个存放可见状态的栈
 * 暴露回调
 */
abstract class ViewExposure<T : View>(
    val config: ExposureConfig,
    val targetView: T,
    val exposureCallBack: (String) -> Unit
) {

    /**
     * Keyed by the view's hashCode; a stack grows by one entry for each change of state.
     */
    private val viewStacks = HashMap<Int, Stack<Boolean>>()

    private val handler = Handler(Looper.getMainLooper())

    //更新曝光状态,栈中最后的状态需要与当前的状态不同，并且当前为曝光状态时，直接上报
    private fun View.updateExposeState(
        stack: Stack<Boolean>
    ) {
        val exposed = isViewExposed(this)
        val state = stack.lastOrNull()
        //状态不同处理
        if (state != null && exposed != state) {
            stack.add(exposed)
            if (exposed) {
                // Posting runs the report after the current draw pass instead of inside it.
                handler.post {
                    reportExposed(this)
                }
            }
        }
    }



    //判断是否引起曝光
    abstract fun isViewExposed(view: View): Boolean

    //上报曝光
    abstract fun reportExposed(view: View)

    fun View.removeDrawListener() {
        val viewTreeObserver = this.viewTreeObserver
        if (viewTreeObserver.isAlive) {
            //移除上次的监听器
            (this.getTag(this.id) as? ViewTreeObserver.OnDrawListener)
                ?.also { viewTreeObserver.removeOnDrawListener(it) }
        }
    }

    //开启观察并且查看是否可以开启曝光
    fun observe(view: View) {
        try {
            val viewTreeObserver = view.viewTreeObserver
            val viewStack =
                viewStacks[view.hashCode()] ?: Stack<Boolean>().also {
                    viewStacks[view.hashCode()] = it
                }
            //初始状态为未曝光
            viewStack.add(false)
            if (viewTreeObserver.isAlive) {
                // Removes the listener stored by an earlier observe, so that one doesn't keep
                // running next to the new one.
                view.removeDrawListener()
                val drawListener = ViewTreeObserver.OnDrawListener {
                    view.updateExposeState(viewStack)
                }
                viewTreeObserver.addOnDrawListener(
                    drawListener
                )
                // The tag key is the view's id; removeDrawListener reads the listener back under
                // that same key.
                view.setTag(view.id, drawListener)
            }
        } catch (e: Exception) {
            SALog.printStackTrace(e)
        }
    }

    abstract fun start()


    abstract fun stop()

    fun forget(view: View) {
        try {
            // The stack is dropped before the listener is removed; a later observe starts a new
            // stack.
            viewStacks.remove(view.hashCode())
            view.removeDrawListener()
        } catch (e: Exception) {
            SALog.printStackTrace(e)
        }
    }
}
