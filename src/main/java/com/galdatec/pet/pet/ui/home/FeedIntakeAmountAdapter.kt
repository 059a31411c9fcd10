/*
 * Sets each row's bar height in proportion to the row's FeedIntakeAmountItem value, against a
 * fixed 55 dp maximum.
 */
package com.galdatec.pet.pet.ui.home

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.model.FeedIntakeAmountItem
import com.chad.library.adapter4.viewholder.QuickViewHolder

class FeedIntakeAmountAdapter : BaseQuickAdapter<FeedIntakeAmountItem, QuickViewHolder>() {

    companion object {
        private const val maxBarHeightDp = 55f
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.pet_home_item_intak_amount, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: FeedIntakeAmountItem?
    ) {
        item?.let {
            // Height is dp2px(55) times value, truncated: at a density of 3, dp2px gives 165, so a
            // value of 0.4 yields 66 px. A null item leaves the recycled bar at its old height.
            holder.getView<View>(R.id.id_pet_intake_amount_view).layoutParams.height =
                (SizeUtils.dp2px(maxBarHeightDp) * it.value).toInt()
        }

    }
}
