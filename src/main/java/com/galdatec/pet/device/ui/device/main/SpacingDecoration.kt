/*
 * Adds horizontal spacing between device picker items by giving each item's right edge
 * DeviceMainFragment.itemSpacing dp.
 */
package com.galdatec.pet.device.ui.device.main

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

class SpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A view being removed reports -1, which matches itemCount - 1 when the adapter is empty,
        // so it gets no spacing.
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0

        // Every item except the last gets spacing on its right
        if (position != itemCount - 1) {
            outRect.right = SizeUtils.dp2px(DeviceMainFragment.itemSpacing)
        }
    }
}
