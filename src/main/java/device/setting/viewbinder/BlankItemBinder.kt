/*
 * Draws a blank spacer row in a MultiType list, where the only value bound is the height of its
 * background view, converted from dp to pixels. onCreateViewHolder inflates the blank layout and
 * wraps it in a holder that keeps its data binding. onBindViewHolder then passes that binding and
 * the model to bindHeight.
 */
package device.setting.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DeviceSettingItemBlankBinding
import com.blankj.utilcode.util.SizeUtils
import com.drakeet.multitype.ItemViewBinder
import device.setting.model.BlankItemModel

class BlankItemBinder : ItemViewBinder<BlankItemModel, BlankItemBinder.BlankViewHolder>() {

    inner class BlankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is nullable, and every use of it below goes through a safe call, so a null
         * binding makes a bind do nothing at all.
         */
        val binding: DeviceSettingItemBlankBinding? = DataBindingUtil.bind(itemView)
    }

    private fun bindHeight(
        binding: DeviceSettingItemBlankBinding?,
        item: BlankItemModel,
    ) {
        binding?.apply {
            // item.height is passed to SizeUtils.b as a Float. Every bind sets the height again, so a
            // recycled view gets the current item's value.
            viewBackground.layoutParams.height = SizeUtils.dp2px(item.height.toFloat())
        }
    }

    override fun onBindViewHolder(holder: BlankViewHolder, item: BlankItemModel) {
        bindHeight(holder.binding, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BlankViewHolder {
        val view = inflater.inflate(
            com.galdatec.pet.device.R.layout.device_setting_item_blank,
            parent,
            false,
        )
        return BlankViewHolder(view)
    }
}
