/*
 * Tracks how much of a view lies inside a container and reports the fraction to a ProgressListener
 * as the container scrolls. trackExposure reports once right away, then again on each
 * scroll-changed event from the container's ViewTreeObserver. The listener is stored in the view's
 * tag under the view's own id, which is how clearExposureListener finds it and removes it. While
 * the previous check found the view fully visible, events produce no report.
 */
package com.melranix.common.util

import android.view.View
import android.view.ViewTreeObserver
import kotlin.math.max
import kotlin.math.min

/**
 * Divides the screen-space intersection of the two rectangles by the area of otherView.
 * trackExposure passes the tracked view as otherView, so the result is the share of that view
 * inside the container. Example: a 100×200 view with 50 rows overlapping at full width gives
 * 5000/20000 = 0.25.
 */
private fun overlapRatio(view: View, otherView: View): Float {
    val viewPos = IntArray(2)
    view.getLocationOnScreen(viewPos)
    val viewTop = viewPos[1]
    val viewBottom = viewTop + view.height
    val viewLeft = viewPos[0]
    val viewRight = viewLeft+ view.width

    val parentPos = IntArray(2)
    otherView.getLocationOnScreen(parentPos)
    val parentTop = parentPos[1]
    val parentBottom = parentTop + otherView.height
    val parentLeft = parentPos[0]
    val parentRight = parentLeft + otherView.width

    val overlapHeight = max(
        0,
        min(viewBottom, parentBottom) - max(viewTop, parentTop)
    )

    val overlapWidth = max(
        0,
        min(viewRight, parentRight) - max(viewLeft, parentLeft)
    )

    val viewArea = otherView.height * otherView.width
    val overlapArea = overlapHeight * overlapWidth
    // A zero-size view gives 0 instead of dividing by zero.
    return if (viewArea > 0) overlapArea.toFloat() / viewArea.toFloat() else 0.0f
}



fun View.clearExposureListener(containerView: View) {
    val listener = getTag(id) as? ViewTreeObserver.OnScrollChangedListener
    if (listener != null) {
        if (containerView.viewTreeObserver.isAlive) {
            containerView.viewTreeObserver.removeOnScrollChangedListener(listener)
            // The tag is cleared only after a successful removal, so if the observer is dead the
            // stored listener remains.
            setTag(id, null)
        }
    }
}

fun View.trackExposure(containerView: View, exposureListener: ProgressListener) {
    var isViewFullyVisiblePreviously = false
    var visiblePercent = overlapRatio( containerView,this)
    // The flag was just set to false, so the initial ratio is always reported.
    if (!isViewFullyVisiblePreviously) {
        exposureListener.onProgress(visiblePercent)
    }
    isViewFullyVisiblePreviously = visiblePercent >= 1.0f
    val listener = object : ViewTreeObserver.OnScrollChangedListener {
        override fun onScrollChanged() {
            visiblePercent = overlapRatio( containerView,this@trackExposure)
            // 对于 0 <= visiblePercent < 1 每变化一次回调一次
            if (!isViewFullyVisiblePreviously) {
                exposureListener.onProgress(visiblePercent)
            }
            // The flag is captured by the listener. The event that first finds the view below full
            // is not reported, because the flag still holds the previous state; reports resume
            // from the next event.
            isViewFullyVisiblePreviously = visiblePercent >= 1.0f
        }
    }

    // Removing any earlier listener first keeps repeated calls on the same view from stacking
    // listeners.
    clearExposureListener(containerView)
    setTag(id, listener)
    containerView.viewTreeObserver.addOnScrollChangedListener(listener)
}
