/*
 * Spaces the avatar cells of the grid using the activity's span and dp constants. Left-column
 * cells get right padding and right-column cells get left padding, so two 5dp sides make a 10dp
 * gap. Every row except the first gets a 10dp top margin.
 */
package com.galdatec.pet.pet.ui.pet

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

class AvatarSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val sideSpacingPixels = SizeUtils.dp2px(AssignPetActivity.ITEM_SPACING_DP)
        val verticalSpacingPixels = SizeUtils.dp2px(AssignPetActivity.ROW_SPACING_DP)

        // For example, position 3 gives 3 % 2 = 1, a right-column cell with 5dp on the left. Since
        // 3 ≥ 2, it is not in the first row and gets 10dp on top.
        if (position % AssignPetActivity.SPAN_COUNT == 1) {
            outRect.left = sideSpacingPixels
        } else {
            outRect.right = sideSpacingPixels
        }
        if (position >= AssignPetActivity.SPAN_COUNT) {
            outRect.top = verticalSpacingPixels
        } else {
            outRect.top = 0
        }
    }
}
