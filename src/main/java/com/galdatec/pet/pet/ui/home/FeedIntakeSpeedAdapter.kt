/*
 * Sizes two views per row from one FeedIntakeSpeedItem: a bar from its value and a second view
 * from its bottomMargin, both as fractions of the same 55 dp maximum.
 */
package com.galdatec.pet.pet.ui.home

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.model.FeedIntakeSpeedItem
import com.chad.library.adapter4.viewholder.QuickViewHolder

class FeedIntakeSpeedAdapter : BaseQuickAdapter<FeedIntakeSpeedItem, QuickViewHolder>() {

    companion object {
        private const val maxBarHeightDp = 55f
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.pet_home_item_intak_speed, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: FeedIntakeSpeedItem?
    ) {
        item?.let {
            val amountView = holder.getView<View>(R.id.id_pet_intake_amount_view)
            val bottomMarginView = holder.getView<View>(R.id.id_pet_intake_bottom_margin)
            // At a density of 3 (165 px), value 0.3 and bottomMargin 0.5 give a 49 px bar and an
            // 82 px second view after truncation. A null item keeps the recycled heights.
            amountView.layoutParams.height = (SizeUtils.dp2px(maxBarHeightDp) * it.value).toInt()
            bottomMarginView.layoutParams.height = (SizeUtils.dp2px(maxBarHeightDp) * it.bottomMargin).toInt()
        }
    }
}
