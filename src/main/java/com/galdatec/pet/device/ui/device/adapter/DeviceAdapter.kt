/*
 * Shows the device strip as two row kinds chosen by DeviceItem.isAdd: a device row with a round
 * image and a selection indicator, and an add row whose icon opens network setup. Each kind
 * registers its own ViewHolder factory and binder with addItemType. onItemViewType maps each item
 * to VIEW_TYPE_ADD or VIEW_TYPE_DEVICE, so the library routes the item to the matching listener.
 */
package com.galdatec.pet.device.ui.device.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DeviceItemAddBinding
import app.databinding.DeviceItemBinding
import app.route3.CompProviders
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.galdatec.pet.device.R
import com.galdatec.pet.device.model.DeviceItem
import com.melranix.common.util.ImageUtils

/**
 * Device list adapter
 * Uses multi item type mode to implement different ViewHolders
 */
class DeviceAdapter : BaseMultiItemAdapter<DeviceItem>() {

    /**
     * Keeps the inflated device row binding so onBind can reach imgDevice and indicatorView
     * directly.
     */
    inner class DeviceViewHolder(val deviceBinding: DeviceItemBinding) :
        RecyclerView.ViewHolder(deviceBinding.root)

    inner class AddViewHolder(val addBinding: DeviceItemAddBinding) :
        RecyclerView.ViewHolder(addBinding.root)

    init {
        // Device item ViewHolder
        addItemType(
            VIEW_TYPE_DEVICE,
            object : BaseMultiItemAdapter.OnMultiItemAdapterListener<DeviceItem, DeviceViewHolder> {

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): DeviceViewHolder {
                    val binding = DeviceItemBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                    return DeviceViewHolder(binding)
                }

                override fun onBind(holder: DeviceViewHolder, position: Int, item: DeviceItem?) {
                    // The white oval background is set before the image load, even for a null
                    // item, so a recycled holder always has it behind the circular image.
                    holder.deviceBinding.imgDevice.setBackgroundResource(
                        R.drawable.device_shape_oval_ffffff
                    )
                    item?.let { deviceItem ->
                        val deviceInfo = deviceItem.deviceInfo
                        // Load device image
                        val imageUrl = deviceInfo.deviceImg
                        ImageUtils.loadCircle(context, imageUrl, holder.deviceBinding.imgDevice)
                        // Set indicator state
                        holder.deviceBinding.indicatorView.visibility = if (deviceItem.isSelect) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                }
            }
        )

        // Add device ViewHolder
        addItemType(
            VIEW_TYPE_ADD,
            object : BaseMultiItemAdapter.OnMultiItemAdapterListener<DeviceItem, AddViewHolder> {

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): AddViewHolder {
                    val binding = DeviceItemAddBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                    return AddViewHolder(binding)
                }

                override fun onBind(holder: AddViewHolder, position: Int, item: DeviceItem?) {
                    // Each bind replaces the previous listener, and the listener does not read the
                    // item. With no network config provider, the safe call skips navigation and
                    // the tap does nothing.
                    holder.addBinding.iconImage.setOnClickListener {
                        // Use the network config component provider to navigate
                        val configProvider = CompProviders.getNetworkConfigProvider()
                        configProvider?.gotoNetworkSetup(context, true)
                    }
                }
            }
        )

        // Set item type resolution logic
        onItemViewType { i, list ->
            if (list[i].isAdd) VIEW_TYPE_ADD else VIEW_TYPE_DEVICE
        }
    }
    
    /**
     * These values are the keys passed to addItemType and returned by onItemViewType, so each must
     * stay distinct.
     */
    companion object {
        const val VIEW_TYPE_DEVICE = 0
        const val VIEW_TYPE_ADD = 1
    }
}
