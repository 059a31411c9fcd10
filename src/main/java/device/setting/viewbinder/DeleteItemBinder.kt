/*
 * Binds a ButtonItem to a tappable delete row in a MultiType list. onCreateViewHolder inflates the
 * delete layout, keeps the inflated view's context in the context field and wraps the view in a
 * holder with its data binding. onBindViewHolder passes that binding to bindItem, which sets the
 * title, a fixed bordered background and a click handler.
 */
package device.setting.viewbinder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SettingItemDeleteBinding
import app.switches.ButtonItem
import com.drakeet.multitype.ItemViewBinder
import com.galdatec.resource.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DeleteItemBinder : ItemViewBinder<ButtonItem, DeleteItemBinder.DeleteViewHolder>() {
    var context: Context? = null

    inner class DeleteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: SettingItemDeleteBinding? = DataBindingUtil.bind(itemView)
    }

    private fun bindItem(binding: SettingItemDeleteBinding?, item: ButtonItem) {
        binding?.apply {
            tvTitle.text = item.title
            clRoot.setBackgroundResource(R.drawable.resource_selector_pawsync_other_02_a_radius15_border_pawsync_brand_05_a)
            // The listener is replaced on every bind, so a recycled row forwards taps to the item
            // bound last. The item's own handler runs before the analytics click is recorded.
            clRoot.setOnClickListener { 
                item.getOnClickListener()?.invoke(it)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    override fun onBindViewHolder(holder: DeleteViewHolder, item: ButtonItem) {
        bindItem(holder.binding, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): DeleteViewHolder {
        val view = inflater.inflate(
            com.galdatec.pet.device.R.layout.device_setting_item_delete,
            parent,
            false,
        )
        context = view.context
        return DeleteViewHolder(view)
    }
}
