/*
 * Adds a 6dp left gap before each RecyclerView item except the one at adapter position 0, so the
 * row starts flush.
 */
package com.galdatec.pet.device.ui.device.feeder.feedingplan

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) != 0) {
            // 非第一个item设置间距
            outRect.left = SizeUtils.dp2px(6f)
        }
    }

}
