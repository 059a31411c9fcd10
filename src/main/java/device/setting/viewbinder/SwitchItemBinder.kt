/*
 * Binds a SwitchBean to a standalone switch row in a MultiType list, with a title, corner
 * background, optional icon and the switch itself. onCreateViewHolder inflates the switch layout
 * and records its context, and onBindViewHolder passes the holder's binding to bindItem. Taps on
 * the icon go to the bean's action listener with the row's root view. Switch changes go to its
 * toggle listener with the switch key and the row's switch button.
 */
package device.setting.viewbinder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SettingSwitchItemBinding
import app.switches.SwitchBean
import com.drakeet.multitype.ItemViewBinder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.melranix.widget.CommonSwitchButton

class SwitchItemBinder : ItemViewBinder<SwitchBean, SwitchItemBinder.SwitchViewHolder>() {
    var context: Context? = null

    inner class SwitchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: SettingSwitchItemBinding? = DataBindingUtil.bind(itemView)
    }

    private fun bindItem(binding: SettingSwitchItemBinding?, item: SwitchBean) {
        binding?.apply {
            titleText.text = item.title
            rootLayout.setBackgroundResource(item.corner.backgroundRes)
            // count is used as a drawable resource. When it is null, the icon is cleared.
            item.count?.let {
                iconImage.setImageResource(it)
            } ?: iconImage.setImageDrawable(null)
            iconImage.setOnClickListener {
                item.getActionListener()?.invoke(it, binding.root)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // The checked state is restored from item.enabled before the new listener is
            // installed. As a result, the toggle listener only hears about changes made after
            // binding, and a recycled row never reports the restored state as a toggle.
            switchButton.setCheckedWithoutListener(item.enabled)
            switchButton.onCheckedChangeListener = object : CommonSwitchButton.OnCheckedChangeListener {
                override fun onCheckedChanged(
                    button: CommonSwitchButton?,
                    isChecked: Boolean,
                ) {
                    item.getToggleListener()?.invoke(isChecked, item.getSwitchKey(), switchButton)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: SwitchViewHolder, item: SwitchBean) {
        bindItem(holder.binding, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SwitchViewHolder {
        val view = inflater.inflate(
            com.galdatec.pet.device.R.layout.device_setting_item_switch,
            parent,
            false,
        )
        context = view.context
        return SwitchViewHolder(view)
    }
}
