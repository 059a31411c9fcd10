/*
 * Starts an animated scroll of a RecyclerView to an adapter position and chooses where the target
 * item settles. The flag picks the scroller: -1 aligns the item with the list's start, 1 with its
 * end, and any other value keeps the default LinearSmoothScroller alignment. Only a
 * LinearLayoutManager or its subclasses are handled, and with any other layout manager the call
 * does nothing.
 */
package app.recyclerview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

object SmoothScrollHelper {

    @JvmStatic
    fun smoothScrollToPosition(recyclerView: RecyclerView, flag: Int, position: Int) {
        (recyclerView.layoutManager as? LinearLayoutManager)?.also { linearLayoutManager ->
            val scroller = when (flag) {
                -1 -> StartSmoothScroller(recyclerView.context)
                1 -> EndSmoothScroller(recyclerView.context)
                else -> LinearSmoothScroller(recyclerView.context)
            }.also {
                it.targetPosition = position
            }
            linearLayoutManager.startSmoothScroll(scroller)
        }
    }

    /**
     * Overriding both axes makes the start alignment hold for either orientation, whatever the
     * scroll direction.
     */
    class StartSmoothScroller(context: Context?) : LinearSmoothScroller(context) {

        override fun getHorizontalSnapPreference() = LinearSmoothScroller.SNAP_TO_START
        override fun getVerticalSnapPreference() = LinearSmoothScroller.SNAP_TO_START

    }

    class EndSmoothScroller(context: Context?) : LinearSmoothScroller(context) {

        override fun getHorizontalSnapPreference() = LinearSmoothScroller.SNAP_TO_END
        override fun getVerticalSnapPreference() = LinearSmoothScroller.SNAP_TO_END

    }
}
