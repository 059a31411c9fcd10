/*
 * Shows a list of supported device models, each row with the first config model's device name, the
 * model's display name and its setup image. Taps are debounced and passed to the
 * OnModelClickListener that is set at tap time, along with the row's SupportedModelV2.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.galdatec.pet.databus.model.SupportedModelV2
import com.galdatec.pet.network.config.R
import app.netconfig.binding.SupportedModelListItemBinding

class SupportedModelAdapter : BaseQuickAdapter<SupportedModelV2, SupportedModelAdapter.SupportedModelViewHolder>() {

    /**
     * One options object is shared by every image load, so each row shows the same placeholder
     * drawable while its image is loading.
     */
    val requestOptions = RequestOptions()
        .placeholder(R.drawable.network_config_device_image_place_holder)

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): SupportedModelViewHolder {

        return SupportedModelViewHolder(parent);
    }

    override fun onBindViewHolder(
        holder: SupportedModelViewHolder,
        position: Int,
        item: SupportedModelV2?
    ) {

        item?.let {
            // Only the first config model names the device; later entries in the list are not
            // shown.
            it.configModelList.let { configModelList ->
                if (configModelList.isNotEmpty()) {
                    holder.binding.tvDevice.text = configModelList[0].deviceName
                }
            }
            holder.binding.tvModel.text = item.modelDisplay

            Glide.with(holder.binding.ivDevice.context)
                .load(it.setupEntryImg)
                .apply(requestOptions)
                .into(holder.binding.ivDevice)

        }

        // Because clickListener is read when the tap happens, replacing it later also applies to
        // rows that are already bound.
        ClickUtils.applySingleDebouncing(holder.itemView) {
            // 把点击事件回调给实现方
            if (item != null) {
                clickListener?.onClick(item)
            }
        }
    }

    private var clickListener: OnModelClickListener? = null

    fun getOnModelClickListener(): OnModelClickListener? = clickListener

    fun setOnModelClickListener(listener: OnModelClickListener?) {
        clickListener = listener
    }

    interface OnModelClickListener {
        fun onClick(model: SupportedModelV2)
    }

    /**
     * The binding defaults to a fresh inflate with attachToRoot false, which leaves attaching the
     * root view to the RecyclerView.
     */
    class SupportedModelViewHolder(
        parent: ViewGroup,
        val binding: SupportedModelListItemBinding =
            SupportedModelListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)
}
