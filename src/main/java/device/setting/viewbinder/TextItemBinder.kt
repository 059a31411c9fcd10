/*
 * Draws a plain text row whose text, color and size all come from a TextItemModel.
 * onCreateViewHolder inflates the text layout and wraps it in a holder with its data binding.
 * onBindViewHolder passes that binding to bindText, which writes all three values on every bind.
 */
package device.setting.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SettingTextItemBinding
import com.drakeet.multitype.ItemViewBinder
import device.setting.model.TextItemModel

class TextItemBinder : ItemViewBinder<TextItemModel, TextItemBinder.TextViewHolder>() {

    inner class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: SettingTextItemBinding? = DataBindingUtil.bind(itemView)
    }

    private fun bindText(
        binding: SettingTextItemBinding?,
        item: TextItemModel,
    ) {
        binding?.apply {
            tvTitle.text = item.text
            tvTitle.setTextColor(item.textColor)
            // The one-argument setTextSize reads the value in scaled pixels, so a value of 14
            // gives 14sp, which follows the user's font scale.
            tvTitle.setTextSize(item.textSize)
        }
    }

    override fun onBindViewHolder(holder: TextViewHolder, item: TextItemModel) {
        bindText(holder.binding, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TextViewHolder {
        val view = inflater.inflate(
            com.galdatec.pet.device.R.layout.device_setting_item_text,
            parent,
            false,
        )
        return TextViewHolder(view)
    }
}
