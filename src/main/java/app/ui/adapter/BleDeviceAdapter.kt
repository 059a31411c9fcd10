/*
 * Shows one row per auto-discovered Bluetooth device entry, with the first config model's device
 * name, the model's setup image, and a count badge when several scanned devices fall under the
 * same entry. Rows come from the base adapter's item list. Taps are debounced and forwarded to
 * whatever OnDeviceClickListener is set at the moment of the tap.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.galdatec.pet.network.config.model.AutoDiscoveryBleDeviceItem
import app.netconfig.binding.BleDeviceItemBinding

class BleDeviceAdapter : BaseQuickAdapter<AutoDiscoveryBleDeviceItem, BleDeviceAdapter.BleDeviceViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BleDeviceViewHolder {

        return BleDeviceViewHolder(parent);
    }

    override fun onBindViewHolder(
        holder: BleDeviceViewHolder,
        position: Int,
        item: AutoDiscoveryBleDeviceItem?
    ) {

        item?.let {
            it.supportedModel.configModelList.let { configModelList ->
                if (configModelList.isNotEmpty()) {
                    holder.binding.tvDeviceName.text = configModelList[0].deviceName
                }
            }

            val deviceCount = item.scanBleDeviceList.size
            // The badge appears only for two or more scanned devices. For example, 3 devices shows
            // "3", while 1 or 0 hides the view, and GONE also frees its layout space.
            if (deviceCount > 1) {
                holder.binding.tvCount.text = deviceCount.toString()
                holder.binding.tvCount.visibility = View.VISIBLE
            } else {
                holder.binding.tvCount.visibility = View.GONE
            }

            Glide.with(holder.binding.ivDevice.context)
                .load(it.supportedModel.setupEntryImg)
                .into(holder.binding.ivDevice)
        }

        // The listener field is read inside the lambda when the tap happens, not at bind time, so
        // setting or clearing the listener after rows are bound still takes effect.
        ClickUtils.applySingleDebouncing(holder.itemView) {
            // 把点击事件回调给实现方
            if (item != null) {
                clickListener?.onClick(item)
            }
        }
    }

    private var clickListener: OnDeviceClickListener? = null

    fun getOnDeviceClickListener(): OnDeviceClickListener? = clickListener

    fun setOnDeviceClickListener(listener: OnDeviceClickListener?) {
        this.clickListener = listener
    }

    interface OnDeviceClickListener {
        fun onClick(device: AutoDiscoveryBleDeviceItem)
    }

    class BleDeviceViewHolder(
        parent: ViewGroup,
        val binding: BleDeviceItemBinding = BleDeviceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)
}
