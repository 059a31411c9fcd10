/*
 * Shows AlertItems in a RecyclerView as one of two row types chosen by each item's AlertViewType:
 * device alerts or manual alerts. Both row types inflate the same DeviceItemAlertBinding layout
 * and show the item's content text. They differ only in the icon drawable. onItemViewType maps
 * each position to its item's viewType ordinal, and that ordinal picks the binder registered in
 * init.
 */
package com.galdatec.pet.device.ui.device.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DeviceItemAlertBinding
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.galdatec.pet.device.model.AlertItem
import com.galdatec.pet.device.model.AlertViewType
import com.galdatec.resource.R

class AlertAdapter : BaseMultiItemAdapter<AlertItem>() {

    /**
     * The ordinals registered here are the same values onItemViewType returns, and that match is
     * how each item reaches its binder.
     */
    init {
        addItemType(AlertViewType.DEVICE_TYPE.ordinal, DeviceAlertItemBinder())
            .addItemType(AlertViewType.MANUAL_TYPE.ordinal, ManualAlertItemBinder())
            .onItemViewType { position, list -> list[position].viewType.ordinal }
    }

    /**
     * The holder keeps the binding so the binder can reach the row's views without looking them
     * up.
     */
    class DeviceAlertViewHolder(private val binding: DeviceItemAlertBinding): RecyclerView.ViewHolder(binding.root) {
        fun getBinding() = binding
    }
    
    class ManualAlertViewHolder(private val binding: DeviceItemAlertBinding): RecyclerView.ViewHolder(binding.root) {
        fun getBinding() = binding
    }

    class DeviceAlertItemBinder : BaseMultiItemAdapter.OnMultiItemAdapterListener<AlertItem, DeviceAlertViewHolder> {
        
        /**
         * Device alerts always get the disabled icon, and a null item leaves the text null.
         */
        override fun onBind(holder: DeviceAlertViewHolder, position: Int, item: AlertItem?) {
            holder.getBinding().apply {
                addImage.setImageResource(R.drawable.icon_alert_disabled)
                alertCountText.text = item?.content
            }
        }

        /**
         * The layout is inflated with attachToRoot false because the RecyclerView attaches the row
         * itself.
         */
        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): DeviceAlertViewHolder {
            val binding = DeviceItemAlertBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            return DeviceAlertViewHolder(binding)
        }
    }

    class ManualAlertItemBinder : BaseMultiItemAdapter.OnMultiItemAdapterListener<AlertItem, ManualAlertViewHolder> {
        
        /**
         * Manual alerts get the default icon and otherwise bind like device alerts.
         */
        override fun onBind(holder: ManualAlertViewHolder, position: Int, item: AlertItem?) {
            holder.getBinding().apply {
                addImage.setImageResource(R.drawable.icon_alert_default)
                alertCountText.text = item?.content
            }
        }

        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ManualAlertViewHolder {
            val binding = DeviceItemAlertBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            return ManualAlertViewHolder(binding)
        }
    }
}
