/*
 * Base class that detects visibility changes of views from their draw passes and posts onViewShown
 * or onViewHidden to the main thread. Each view has a stack of visibility states keyed by its
 * hashCode, whose top is the last known state. attachDrawListener pushes false, so the first draw
 * that finds the view visible counts as shown. The listener is stored in the view's tag so it can
 * be removed later, and detachView drops both the stack and the listener. Subclasses decide
 * visibility and when tracking starts and ends.
 */
package com.galdatec.probe.ext.page

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import com.galdatec.probe.ext.TrackEvent
import com.sensorsdata.analytics.android.sdk.SALog
import java.util.HashMap
import java.util.Stack

abstract class ViewDrawExposureTracker<T : View>(val config: TrackEvent, val targetView: T, val resumeCallback: (String) -> Unit, val pauseCallback: (String) -> Unit) {

    /**
     * Key is view.hashCode(); lastOrNull on a Stack reads its top, which is the last state pushed.
     */
    private val stackMap = HashMap<Int, Stack<Boolean>>()

    private val handler = Handler(Looper.getMainLooper())

    protected abstract fun isViewVisible(view: View): Boolean

    abstract fun initTracking()

    abstract fun releaseTracking()

    protected abstract fun onViewHidden(view: View)

    protected abstract fun onViewShown(view: View)

    /**
     * Only updates the stored state and posts no callback; the next draw compares against it. It
     * does nothing for a view that has no stack, meaning one that was never attached.
     */
    fun pushVisibility(view: View, visible: Boolean) {
        stackMap[view.hashCode()]?.apply {
            if (lastOrNull() != visible) {
                push(visible)
            }
        }
    }

    protected fun attachDrawListener(view: View) {
        try {
            val observer = view.viewTreeObserver
            // An existing stack is reused, so attaching again pushes false on top of the old
            // history instead of resetting it.
            val stack = stackMap[view.hashCode()] ?: Stack<Boolean>().also { stackMap[view.hashCode()] = it }
            stack.add(false)
            if (observer.isAlive) {
                // Removes any listener from an earlier attach so that only one listener fires per
                // draw.
                detachDrawListener(view)
                //可见性发生变化时在主线程回调
                val drawListener = ViewTreeObserver.OnDrawListener {
                    val currentVisibility = isViewVisible(view)
                    val lastVisibility = stack.lastOrNull()
                    // For example, with a stack of [false], a draw that finds the view visible
                    // pushes true and posts onViewShown, while further visible draws change
                    // nothing.
                    if (lastVisibility != null && currentVisibility != lastVisibility) {
                        stack.add(currentVisibility)
                        if (currentVisibility) {
                            handler.post { onViewShown(view) }
                        } else {
                            handler.post { onViewHidden(view) }
                        }
                    }
                }
                observer.addOnDrawListener(drawListener)
                // The listener is kept in the view's tag under the view's id, which is the key
                // detachDrawListener reads back.
                view.setTag(view.id, drawListener)
            }
        } catch (e: Exception) {
            SALog.printStackTrace(e)
        }
    }

    private fun detachDrawListener(view: View) {
        val observer = view.viewTreeObserver
        if (observer.isAlive) {
            val drawListener = view.getTag(view.id) as? ViewTreeObserver.OnDrawListener
            drawListener?.let { observer.removeOnDrawListener(it) }
        }
    }

    fun detachView(view: View) {
        try {
            // The stack is removed first, so a later pushVisibility for this view is ignored until
            // it is attached again.
            stackMap.remove(view.hashCode())
            detachDrawListener(view)
        } catch (e: Exception) {
            SALog.printStackTrace(e)
        }
    }
}
