/*
 * Fills a general settings row from an ArrowItem each time SettingItemAdapter binds it.
 */
package settingbinder

import android.view.View
import app.databinding.SettingItemGeneralBinding
import com.galdatec.pet.device.setting.base.SettingItemAdapter
import settingitem.ArrowItem

/** Shows an ArrowItem in the general settings row: title, value, arrow, and its tap. */
class ArrowItemViewBinder : SettingItemAdapter<ArrowItem>() {

    override fun bindItem(binding: SettingItemGeneralBinding?, item: ArrowItem) {
        // A null binding leaves the row untouched.
        binding?.apply {
            titleText.text = item.title
            valueText.text = item.desc
            rootLayout.setBackgroundResource(item.cornerType.backgroundRes)
            // Without actionArrowRes the image is gone, so the row keeps no arrow from a recycled
            // item.
            imageLeft.visibility = if (item.actionArrowRes == null) View.GONE else View.VISIBLE
            item.actionArrowRes?.let { imageLeft.setImageResource(it) }
            // A null onActionClick still sets a listener, one that does nothing.
            rootLayout.setOnClickListener { view -> item.onActionClick?.invoke(view) }
        }
    }
}
