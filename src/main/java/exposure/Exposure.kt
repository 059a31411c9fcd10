/*
 * Estimates how much of a view is on screen. laterSiblings walks up the parent chain and gathers
 * the views drawn after the view at each level, which can serve as the occluders that
 * visibleAreaPercent takes. visibleAreaPercent intersects each visible occluder with the view's
 * global visible rect, subtracts the largest overlap and divides by the view's full area.
 * simpleNameOf gives the receiver's class name, with a fixed fallback for classes that have no
 * simple name, such as anonymous ones.
 */
package exposure

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/** Simple class name of the receiver, with a fallback when it has none. */
fun Any.simpleNameOf(): String =
    this::class.simpleName ?: "ExposureRecyclerView"

/**
 * Walks up [view]'s parent chain and collects all sibling views that are
 * drawn after [view] in the z-order — i.e. views that visually occlude
 * whatever's underneath.
 */
fun laterSiblings(view: View?): List<View> {
    if (view == null) return emptyList()
    // Recursion stops at the first parent that is not a ViewGroup.
    val parent = view.parent as? ViewGroup ?: return emptyList()
    val out = mutableListOf<View>()
    val myIndex = parent.indexOfChild(view)
    // Treats higher child index as drawn on top; elevation and custom drawing order are not
    // considered.
    for (i in myIndex + 1 until parent.childCount) {
        val sibling = parent.getChildAt(i)
        if (sibling != view) out += sibling
    }
    // Adds each ancestor's later siblings too, nearest level first.
    out += laterSiblings(parent)
    // Example: a root holds A, B and C, and A holds V then W; laterSiblings(V) returns W, B, C.
    return out
}

/**
 * Returns the percentage (0-100) of [view] currently visible. The view's
 * global rect is intersected with every visible candidate occluder and the
 * largest intersection's area is subtracted.
 */
fun visibleAreaPercent(view: View?, occluders: List<View>?): Int {
    if (view == null) return 0
    if (view.visibility != View.VISIBLE) return 0
    val visibleRect = Rect()
    // getGlobalVisibleRect returns false when no part of the view is on screen, so a view scrolled
    // out of sight reports 0.
    if (!view.getGlobalVisibleRect(visibleRect)) return 0

    var maxIntersection = 0
    occluders
        ?.filter { it.visibility == View.VISIBLE }
        ?.forEach { part ->
            val partRect = Rect()
            part.getGlobalVisibleRect(partRect)
            // Rect.intersects is strict, so an occluder that only touches an edge is skipped.
            if (!Rect.intersects(visibleRect, partRect)) return@forEach
            // Clamps the occluder to the view's visible rect so only the overlap is measured.
            if (partRect.left < visibleRect.left) partRect.left = visibleRect.left
            if (partRect.top < visibleRect.top) partRect.top = visibleRect.top
            if (partRect.right > visibleRect.right) partRect.right = visibleRect.right
            if (partRect.bottom > visibleRect.bottom) partRect.bottom = visibleRect.bottom
            // Example: the view spans x 0 to 100 and the occluder spans 80 to 150; clamping makes
            // it 80 to 100, so it is 20 wide.
            val intersectionArea = (partRect.right - partRect.left) * (partRect.bottom - partRect.top)
            // Only the single largest overlap is subtracted; overlaps of several occluders are not
            // summed.
            if (maxIntersection < intersectionArea) maxIntersection = intersectionArea
        }

    // Divides by the full size, so parent clipping lowers the result too: 100x100 view, 100x60
    // visible, 20x60 overlap gives (6000-1200)/10000 = 48.
    val totalArea = view.width * view.height
    // Guards the division for zero-size views.
    if (totalArea == 0) return 0
    val occludedArea = (visibleRect.right - visibleRect.left) * (visibleRect.bottom - visibleRect.top)
    // Multiplying by 1f forces float division; integer division would turn 4800/10000 into 0.
    val visibleArea = (occludedArea - maxIntersection) * 1f / totalArea
    // Truncates toward zero, so 48.9 reports 48.
    return (visibleArea * PERCENT_SCALE).toInt()
}

/**
 * Turns the 0-to-1 fraction into a percentage.
 */
const val PERCENT_SCALE = 100
const val RATIO_ONE = 1f
