/*
 * Layout checks for view screens, run on a tree laid out as a 1080x1920 screen. assertNoOverlaps
 * fails when views that draw text or an image overlap each other or lie above the topmost tool
 * bar. assertControlsShow fails when a clickable view draws nothing of visible size, or when a
 * clickable part of a tool bar is hidden. Both use views, which lists a tree depth first, and
 * onScreen, which maps a view's clipped bounds into root coordinates. name labels the offending
 * views in the failure text.
 */
package start

import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

/** Lays [root] out as a 1080x1920 screen, as a picture of it is drawn. */
fun layOut(root: View) {
    // EXACTLY gives the root this size whatever it asks for.
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 1080, 1920)
}

/**
 * The shared layout check: lays [root] out as a 1080x1920 screen and fails when two shown views
 * that draw a text or an image overlap on it, naming both, or when one of them lies above the
 * screen's shown tool bar.
 */
fun assertNoOverlaps(root: View) {
    layOut(root)
    // Views clipped away entirely give null and are dropped.
    val drawn = drawing(root).mapNotNull { view -> onScreen(view, root)?.let { view to it } }
    // Each pair is compared once, view i against those after it, so n views make n(n-1)/2 checks.
    // Rect.intersects compares strictly, so rects that only share an edge do not count.
    val overlaps = drawn.flatMapIndexed { i, (a, ra) ->
        drawn.drop(i + 1).filter { (_, rb) -> Rect.intersects(ra, rb) }.map { (b, rb) -> "${name(a)} $ra over ${name(b)} $rb" }
    }
    val bars = views(root).filter { it.isShown && it.javaClass.simpleName in toolBars }
    // The highest top among the shown tool bars; null when there is none, which turns off the
    // check below.
    val barTop = bars.mapNotNull { onScreen(it, root)?.top }.minOrNull()
    // Views inside a tool bar may lie above its top.
    val above = drawn.filter { (view, rect) -> barTop != null && rect.top < barTop && bars.none { view.isInside(it) } }
        .map { (view, rect) -> "${name(view)} $rect lies above the tool bar at $barTop" }
    if (overlaps.isNotEmpty() || above.isNotEmpty()) throw AssertionError("views lie on one another or above the tool bar:\n" + (overlaps + above).joinToString("\n"))
}

/**
 * Tool bars are recognised by simple class name alone, whatever their package.
 */
private val toolBars = setOf("PetToolBar", "LogoToolBar", "ToolBar")

/**
 * Walks up through the parents; a view counts as inside itself.
 */
private fun View.isInside(group: View): Boolean = this === group || (parent as? View)?.isInside(group) == true

/** The shown views under [view] that draw a text or an image. */
private fun drawing(view: View): List<View> = when {
    // A hidden or fully transparent view drops its whole subtree.
    !view.isShown || view.alpha == 0f -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { drawing(view.getChildAt(it)) }
    // A blank text counts as drawing nothing.
    view is TextView && !view.text.isNullOrBlank() -> listOf(view)
    view is ImageView && view.drawable != null -> listOf(view)
    else -> emptyList()
}

/**
 * The part of [view] that shows inside its parents, in [root]'s coordinates, as it is drawn: through
 * each view's own transformation (a carousel scales its pages); null when none shows.
 * (View.getGlobalVisibleRect clips to the test display, which is smaller than the 1080x1920 screen.)
 */
private fun onScreen(view: View, root: View): Rect? {
    // Starts as the view's own bounds, in its own coordinates.
    val rect = RectF(0f, 0f, view.width.toFloat(), view.height.toFloat())
    var child = view
    while (child !== root) {
        // Stops at a view with no View parent, when root is not an ancestor.
        val parent = child.parent as? View ?: break
        // The child's matrix (scale, rotation, translation) applies first, then its position in
        // the parent less the parent's scroll, as drawing does.
        child.matrix.mapRect(rect)
        rect.offset((child.left - parent.scrollX).toFloat(), (child.top - parent.scrollY).toFloat())
        // Clips to the parent's box, and nothing left means nothing shows: a 100-wide view at left
        // 1050 in a 1080-wide parent keeps 1050 to 1080.
        if (!rect.intersect(0f, 0f, parent.width.toFloat(), parent.height.toFloat())) return null
        child = parent
    }
    // Rounds to whole pixels; a rect that rounds to empty counts as not shown.
    return Rect().also { rect.round(it) }.takeIf { !it.isEmpty }
}

private fun name(view: View): String {
    // Falls back to the numeric id when the id has no resource entry name.
    val id = if (view.id == View.NO_ID) "no id" else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.id.toString())
    val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
    return "${view.javaClass.simpleName}($id$text)"
}

/**
 * The shared control check: lays [root] out as a 1080x1920 screen and fails when a shown view that
 * takes a click (a click listener, or a Button) draws no word and no picture of a size that shows,
 * or when a part of a shown tool bar that has a click listener is hidden, naming each.
 */
fun assertControlsShow(root: View) {
    layOut(root)
    // a control with no size is blank; one that its parents clip away (scrolled off) is not looked at
    val blank = views(root).filter { (it.hasOnClickListeners() || it is Button) && it.isShown && !showsSomething(it) &&
        (it.width == 0 || it.height == 0 || onScreen(it, root) != null) }
        .map { "${name(it)} ${it.width}x${it.height} shows no word or picture" }
    val hidden = views(root).filter { it.isShown && it.javaClass.simpleName in toolBars }
        .flatMap { views(it) }.filter { it.hasOnClickListeners() && !it.isShown }.map { "tool bar part ${name(it)} takes a click but is hidden" }
    if (blank.isNotEmpty() || hidden.isNotEmpty()) throw AssertionError("controls that show nothing:\n" + (blank + hidden).joinToString("\n"))
}

private fun views(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

/** Whether [view], with a size of its own, draws a word or a picture, itself or through a shown view inside it. */
private fun showsSomething(view: View): Boolean = view.width > 0 && view.height > 0 && view.isShown && view.alpha > 0f && when {
    // a text that is only the view's own id name (tv_confirm) stands in for a word that is missing
    view is TextView && (view.text.isWord(view) || view.hint.isWord(view) || view.compoundDrawables.any { it != null }) -> true
    // A compound button draws its own check mark, so it counts even without text.
    view is CompoundButton || view is ImageView && view.drawable != null -> true
    // Only bitmap and vector backgrounds count; a color or shape background does not.
    view.background is BitmapDrawable || view.background is VectorDrawable -> true
    else -> (view as? ViewGroup)?.let { group -> (0 until group.childCount).any { showsSomething(group.getChildAt(it)) } } ?: false
}

/**
 * Text equal to the view's id entry name is no word. A view without an entry name gets null here,
 * which never matches.
 */
private fun CharSequence?.isWord(view: View) =
    !isNullOrBlank() && toString() != runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()
