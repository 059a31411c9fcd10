/*
 * Finds and taps Compose content inside an activity, reading its semantics tree the way
 * accessibility services see it. rooted is the shared path. It pushes Compose frames, idles the
 * main looper and finds every Compose root in the window's view tree. It then lays out the shown
 * roots and flattens each semantics tree, pairing every node with its root view. nodes, texts and
 * tap build on it, and tap falls back from a click action to a touch on the root view when no node
 * up the tree takes a click.
 */
package settings

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import start.Launcher.waitFor
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/** Taps on the Compose content of the settings screens. */

/** The semantics nodes on screen, merged as a user (or a screen reader) meets them. */
fun nodes(activity: Activity): List<SemanticsNode> = rooted(activity).map { it.second }

/**
 * Runs frames of the main thread's Compose dispatcher. It is made once per test run, while
 * Robolectric empties the main looper and makes a new Choreographer before each test: a dispatch
 * that an earlier test left posted is lost, and the dispatcher, taking it as still to come, posts
 * no other, so content would not recompose after the first frame of a later test.
 */
private fun composeFrames() {
    // AndroidUiDispatcher.Main is a coroutine context; its interceptor element is the dispatcher
    // that drives Compose on the main thread.
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    // dispatchCallback is a private field, read by reflection; it is the frame callback that the
    // dispatcher registers with the Choreographer.
    val frame = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }
        .get(dispatcher) as Choreographer.FrameCallback
    // Calling the callback directly runs the dispatcher's pending work as a frame would, and
    // idling after each round lets the work that frame posted run before the next.
    repeat(3) { frame.doFrame(System.nanoTime()); shadowOf(Looper.getMainLooper()).idle() }
}

@OptIn(ExperimentalComposeUiApi::class)
private fun rooted(activity: Activity): List<Pair<View, SemanticsNode>> {
    composeFrames()
    // Collects every view implementing ViewRootForTest anywhere under the given view, depth first.
    fun roots(v: View): List<ViewRootForTest> = listOfNotNull(v as? ViewRootForTest) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
    // Lets 100 ms of main-thread work run, delayed posts included, after the frames.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    // Lists a node followed by all of its descendants, depth first.
    fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
    // Laid out as a frame lays it out, so that content composed since shows where it is.
    return roots(activity.window.decorView).filter { (it as View).isShown }.onEach { it.measureAndLayoutForTest() }
        .flatMap { root -> all(root.semanticsOwner.rootSemanticsNode).map { (root as View) to it } }
}

/**
 * Gives an empty list when the node has no Text property; a merged node can carry several texts.
 */
fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

fun texts(activity: Activity) = nodes(activity).flatMap { it.texts() }

/** The node, or the nearest one around it, that takes a click, as a tap on its text reaches it. */
private fun clickable(node: SemanticsNode): SemanticsNode? =
    generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }

/**
 * Throws when the node has no OnClick action or its action is null, so callers pass nodes found to
 * carry one.
 */
fun click(node: SemanticsNode) = node.config[SemanticsActions.OnClick].action!!.invoke()

/** Taps the text: through its click action, or, where it only reads gestures, with a touch on it. */
fun tap(activity: Activity, text: String) {
    // Retries for up to 10 seconds, each attempt running frames again so that content still being
    // composed can turn up. On failure it lists every text in the window.
    val (view, node) = runCatching { waitFor(10) { rooted(activity).firstOrNull { text in it.second.texts() } } }
        .getOrElse { throw AssertionError("no '$text' to tap among ${describe(activity.window.decorView)}") }
    // A click action on the node or an ancestor is preferred, as it needs no coordinates.
    clickable(node)?.let { click(it); return }
    // boundsInRoot is in the Compose root's coordinates, which is why the events go to that root's
    // view.
    val at = node.boundsInRoot.center
    val time = SystemClock.uptimeMillis()
    // A down and an up at the same point, 50 ms apart, make a tap for gesture detectors.
    view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
    // Runs what the touch handlers posted before the caller looks at the result.
    shadowOf(Looper.getMainLooper()).idle()
}

private fun describe(v: View): String = when {
    // For a Compose root, its shown flag and width are listed with its texts, so a failure tells
    // an absent text apart from a hidden or zero-wide root.
    v is ViewRootForTest -> "[compose shown=${v.isShown} w=${v.width}: " +
        (v as ViewRootForTest).semanticsOwner.rootSemanticsNode.let { r ->
            fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
            all(r).flatMap { it.texts() }.joinToString()
        } + "]"
    // Other groups contribute only through their children, and plain views add nothing.
    v is ViewGroup -> (0 until v.childCount).joinToString("") { describe(v.getChildAt(it)) }
    else -> ""
}
