/*
 * Fills the shared general setting row for an EditableSettingItem with its title, current value,
 * corner background and an optional leading icon. On a tap, the item's listener receives the
 * item's name, name tip, key and subtitle, followed by the clicked view.
 */
package device.setting.viewbinder

import android.view.View
import app.databinding.SettingItemGeneralBinding
import app.switches.EditableSettingItem
import com.galdatec.pet.device.setting.base.SettingItemAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DetailItemBinder : SettingItemAdapter<EditableSettingItem>() {

    override fun bindItem(binding: SettingItemGeneralBinding?, item: EditableSettingItem) {
        binding?.apply {
            titleText.text = item.title
            valueText.text = item.name
            rootLayout.setBackgroundResource(item.corner.backgroundRes)
            rootLayout.setOnClickListener { view ->
                item.getOnClickListener()?.invoke(
                    item.name,
                    item.nameTip,
                    item.getKey(),
                    item.subtitle,
                    view,
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Visibility is set in both branches, so a recycled row that showed an icon hides it
            // when the new item has none.
            item.iconRes?.let {
                imageLeft.setImageResource(it)
                imageLeft.visibility = View.VISIBLE
            }
            if (item.iconRes == null) {
                imageLeft.visibility = View.GONE
            }
        }
    }
}
