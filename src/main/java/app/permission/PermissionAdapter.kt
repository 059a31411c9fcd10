/*
 * Binds permission rows to one item layout, showing title, content and one of two status strings.
 * Taps on a row are passed to itemClickListener. Each row gets a top, bottom or middle background
 * according to its place in the list.
 */
package app.permission

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.chad.library.adapter4.BaseQuickAdapter
import com.galdatec.settings.R
import com.melranix.util.ResourceUtil

class PermissionAdapter : BaseQuickAdapter<PermissionItem, QuickViewHolder>() {
    var itemClickListener: ItemClickListener? = null

    interface ItemClickListener {
        fun onItemClick(item: PermissionItem)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PermissionItem?) {
        holder.setText(R.id.tv_title, item?.title)
        holder.setText(R.id.tv_content, item?.content)
        // A null item shows the same string as a false status.
        holder.setText(R.id.tv_status, if (item?.status == true) {
            ResourceUtil.getString(com.galdatec.resource.R.string.setting_settings_permissions_02)
        } else {
            ResourceUtil.getString(com.galdatec.resource.R.string.setting_settings_permissions_01)
        })
        holder.itemView.setOnClickListener { v: View? ->
            if (item != null) {
                itemClickListener?.onItemClick(item)
            }
        }
        // In a one-row list, position 0 is matched first, so that row gets only the top
        // background.
        if (position == 0) {
            holder.itemView.setBackgroundResource(com.galdatec.resource.R.drawable.resource_selector_galdatec_other_02_a_radius15_top)
        } else if (position == items.size - 1) {
            holder.itemView.setBackgroundResource(com.galdatec.resource.R.drawable.resource_selector_galdatec_other_02_a_radius15_bottom)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.settings_selector_galdatec_other_03_c_galdatec_other_02_a)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        // viewType is ignored, so every row uses the same layout.
        return QuickViewHolder(R.layout.settings_item_setting_system_permission, parent)
    }
}
