/*
 * Adds a 20dp left inset before the first item of a RecyclerView and leaves the default offsets
 * for every other item.
 */
package app.device.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/**
 * ItemDecoration to add left padding for first item in RecyclerView
 */
class FirstItemOffsetDecoration : RecyclerView.ItemDecoration() {
    
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Items with no adapter position (-1) and all later items keep the offsets from super.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = SizeUtils.dp2px(20f)
        }
    }
}
