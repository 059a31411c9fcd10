/*
 * Sets the top offset of each record-list row from its adapter position and view type, converting
 * the activity's dp constants to pixels.
 */
package com.galdatec.pet.device.ui.device.feeder.foodmanagement

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.galdatec.pet.device.ui.device.adapter.FeedRecordAdapter

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        rect: Rect,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = recyclerView.getChildAdapterPosition(view)
        // The first row always gets 20 dp, whatever its type.
        if (position == 0) {
            rect.top = SizeUtils.dp2px(FoodRecordActivity.FIRST_ITEM_TOP)
        } else {
            val type = recyclerView.adapter?.getItemViewType(position)
            // A record row gets 10 dp unless the row above is of bottom type. A record after a
            // title gets 10 dp, and a record after a bottom row gets none.
            if (type == FeedRecordAdapter.VIEW_TYPE_RECORD) {
                val beforeType = recyclerView.adapter?.getItemViewType(position - 1)
                if (beforeType != FeedRecordAdapter.VIEW_TYPE_BOTTOM) {
                    rect.top = SizeUtils.dp2px(FoodRecordActivity.ITEM_TOP)
                }
            } else if (type == FeedRecordAdapter.VIEW_TYPE_TITLE) {
                rect.top = SizeUtils.dp2px(FoodRecordActivity.SECTION_TOP)
            }
        }
    }
}
