/*
 * Binds AppEntry items into the share item layout, showing each app name and setting its icon
 * resource as the image view's background.
 */
package com.melranix.widget.dialog.common

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melranix.widget.R
import com.chad.library.adapter.base.BaseQuickAdapter

class ShareAdapter :
    BaseQuickAdapter<AppEntry, BaseViewHolder>(
        R.layout.widget_item_dialog_common_share,
    ) {

    override fun convert(holder: BaseViewHolder, item: AppEntry) {
        holder.setText(R.id.tv_app_name, item.appName)
        holder.getView<ImageView>(R.id.img_app_icon).setBackgroundResource(item.appIcon)
    }
}
