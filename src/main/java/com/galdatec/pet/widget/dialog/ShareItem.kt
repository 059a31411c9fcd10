/*
 * Describes one share entry as a value with a channel, label, icon and action, and binds a list of
 * entries into a grid adapter. Each cell shows only the label and icon.
 */
package com.galdatec.pet.widget.dialog

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.galdatec.pet.widget.R

/**
 * One entry of the share sheet: its channel, label, icon and the share it runs when tapped.
 */
data class ShareItem(
    val channel: ShareChannel,
    val label: String,
    @DrawableRes val icon: Int,
    val action: () -> Unit,
)

/**
 * Grid of share entries, each showing its icon and label.
 */
class ShareItemAdapter : BaseQuickAdapter<ShareItem, QuickViewHolder>() {

    /**
     * Every cell, whatever its view type, uses the same item layout.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.pet_widget_item_dialog_common_share, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ShareItem?) {
        // A null item leaves the cell as it is; channel and action are not read while binding.
        item ?: return
        holder.setText(R.id.tv_app_name, item.label)
        holder.getView<ImageView>(R.id.img_app_icon).setImageResource(item.icon)
    }
}
