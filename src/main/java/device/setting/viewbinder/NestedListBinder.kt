/*
 * Draws a card with a title and a vertical nested list of switches for a SubSwitchBean.
 * onCreateViewHolder inflates the sub-switch layout and records its context. onBindViewHolder
 * hands the holder's binding to bindItem, which sets the title and background and then gives the
 * inner RecyclerView a SwitchAdapter filled from item.switchList.
 */
package device.setting.viewbinder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DeviceSettingItemSubSwitchBinding
import app.switches.SubSwitchBean
import com.drakeet.multitype.ItemViewBinder

class NestedListBinder : ItemViewBinder<SubSwitchBean, NestedListBinder.NestedViewHolder>() {
    var context: Context? = null

    inner class NestedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: DeviceSettingItemSubSwitchBinding? = DataBindingUtil.bind(itemView)
    }

    private fun bindItem(binding: DeviceSettingItemSubSwitchBinding?, item: SubSwitchBean) {
        // 设置标题
        binding?.titleText?.text = item.title

        // 设置根布局背景资源
        binding?.rootLayout?.setBackgroundResource(item.corner.backgroundRes)

        // 设置嵌套 RecyclerView
        binding?.switchList?.apply {
            // Inside apply, context resolves to the nested RecyclerView's own context, not to the
            // binder's field. A new LinearLayoutManager is assigned on every bind.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Inside apply a plain adapter means RecyclerView.adapter, so each nested list keeps
            // its own SwitchAdapter.
            val listAdapter = adapter as? SwitchAdapter ?: SwitchAdapter().also { adapter = it }
            // submitList replaces the inner adapter's data with the bound item's list, so a reused
            // card shows only the current item's switches.
            listAdapter.submitList(item.switchList)
        }
    }

    override fun onBindViewHolder(holder: NestedViewHolder, item: SubSwitchBean) {
        bindItem(holder.binding, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): NestedViewHolder {
        val view = inflater.inflate(
            com.galdatec.pet.device.R.layout.device_setting_item_sub_switch,
            parent,
            false,
        )
        context = view.context
        return NestedViewHolder(view)
    }
}
