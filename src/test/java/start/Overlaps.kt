package start

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/**
 * The shared layout check: lays [root] out as a 1080x1920 screen and fails when two shown views
 * that draw a text or an image overlap on it, naming both.
 */
fun assertNoOverlaps(root: View) {
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 1080, 1920)
    val drawn = drawing(root).mapNotNull { view -> onScreen(view, root)?.let { view to it } }
    val overlaps = drawn.flatMapIndexed { i, (a, ra) ->
        drawn.drop(i + 1).filter { (_, rb) -> Rect.intersects(ra, rb) }.map { (b, rb) -> "${name(a)} $ra over ${name(b)} $rb" }
    }
    if (overlaps.isNotEmpty()) throw AssertionError("views lie on one another:\n" + overlaps.joinToString("\n"))
}

/** The shown views under [view] that draw a text or an image. */
private fun drawing(view: View): List<View> = when {
    !view.isShown || view.alpha == 0f -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { drawing(view.getChildAt(it)) }
    view is TextView && !view.text.isNullOrBlank() -> listOf(view)
    view is ImageView && view.drawable != null -> listOf(view)
    else -> emptyList()
}

/**
 * The part of [view] that shows inside its parents, in [root]'s coordinates; null when none does.
 * (View.getGlobalVisibleRect clips to the test display, which is smaller than the 1080x1920 screen.)
 */
private fun onScreen(view: View, root: View): Rect? {
    fun bounds(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { (x, y) -> Rect(x, y, x + v.width, y + v.height) }
    val rect = bounds(view)
    var parent = view.parent as? View
    while (parent != null) {
        if (!rect.intersect(bounds(parent))) return null
        if (parent === root) break
        parent = parent.parent as? View
    }
    return rect.takeIf { !it.isEmpty }
}

private fun name(view: View): String {
    val id = if (view.id == View.NO_ID) "no id" else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.id.toString())
    val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
    return "${view.javaClass.simpleName}($id$text)"
}
