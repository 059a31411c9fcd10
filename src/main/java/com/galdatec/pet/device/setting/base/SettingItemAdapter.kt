/*
 * Serves as the base binder for multitype setting rows: every item type shares the general setting
 * layout and its data-binding class, and subclasses only fill the binding in bindItem.
 * onCreateViewHolder inflates that layout and records its context, so context stays null until the
 * first holder is created.
 */
package com.galdatec.pet.device.setting.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.galdatec.pet.device.R
import app.databinding.SettingItemGeneralBinding
import app.settings.BaseSettingItem

abstract class SettingItemAdapter<T : BaseSettingItem>:
    ItemViewBinder<T, SettingItemAdapter<T>.ItemViewHolder>() {

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is nullable here, so bindItem implementations receive it as nullable and
         * must handle null.
         */
        val binding = DataBindingUtil.bind<SettingItemGeneralBinding>(itemView)
    }

    var context: Context? = null
        private set

    abstract fun bindItem(binding: SettingItemGeneralBinding?, item: T)

    override fun onBindViewHolder(holder: ItemViewHolder, item: T) = bindItem(holder.binding, item)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
        val root = inflater.inflate(R.layout.device_setting_item_general, parent, false)
        context = root.context
        return ItemViewHolder(root)
    }
}
