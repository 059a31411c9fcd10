/*
 * Shows the user's devices as a tappable list for choosing one, each row with its name, a rounded
 * image and a background that rounds the outer corners of the list. setDevices replaces the whole
 * list and redraws every row. onBindViewHolder fills the row through its holder and then picks a
 * background from the row's position. A tap reports that row's device to the listener set by
 * setOnDeviceClickListener.
 */
package app.feedback

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.galdatec.settings.R
import com.galdatec.settings.network.model.DeviceInfoWithSubId
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.MultiTransformation

/**
 * 帮助中心选择设备列表适配器
 */
class DeviceListAdapter(val context: Context) : RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder>() {
    /**
     * Replaced as a whole by setDevices, which keeps the caller's list object itself rather than a
     * copy.
     */
    private var deviceList = ArrayList<DeviceInfoWithSubId>()

    /**
     * Null until setOnDeviceClickListener is called, so taps before that are only tracked.
     */
    private var listener: OnDeviceClickListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setDevices(device: List<DeviceInfoWithSubId>) {
        this.deviceList = device as ArrayList<DeviceInfoWithSubId>
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return deviceList.size
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.bind(position)

        // The order of cases matters: a single row is both first and last, so it is checked first
        // and gets the fully rounded background. With 3 rows, row 0 gets the top background, row 2
        // the bottom one and row 1 the middle one.
        when {
            deviceList.size == 1 -> {
                holder.itemView.setBackgroundResource(com.galdatec.resource.R.drawable.resource_selector_galdatec_other_02_a_radius15)
            }

            position == 0 -> {
                holder.itemView.setBackgroundResource(com.galdatec.resource.R.drawable.resource_selector_galdatec_other_02_a_radius15_top)
            }

            position == deviceList.size - 1 -> {
                holder.itemView.setBackgroundResource(com.galdatec.resource.R.drawable.resource_selector_galdatec_other_02_a_radius15_bottom)
            }

            else -> {
                holder.itemView.setBackgroundResource(com.galdatec.settings.R.drawable.settings_selector_galdatec_other_03_c_galdatec_other_02_a)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        return DeviceViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.settings_layout_help_and_feedback_device_item,
                    parent,
                    false
                )
        )
    }

    fun setOnDeviceClickListener(listener: OnDeviceClickListener) {
        this.listener = listener
    }

    interface OnDeviceClickListener {
        fun onDeviceSelected(device: DeviceInfoWithSubId)
    }

    inner class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var deviceLayout: LinearLayoutCompat? = itemView.findViewById(R.id.ll_device)

        var deviceIcon: ImageView? = itemView.findViewById(R.id.iv_device_icon)

        var deviceName: TextView? = itemView.findViewById(R.id.tv_device_name)

        init {
            // Removes any background drawable from the icon view.
            deviceIcon?.setBackgroundResource(0)
        }

        fun bind(position: Int) {
            // The click listener is set again on each bind and captures this bind's position, and
            // the device is read from the list at tap time.
            deviceLayout?.setOnClickListener { view ->
                listener?.onDeviceSelected(deviceList[position])
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            deviceName?.text = deviceList[position].deviceInfo?.deviceName
            // 加载图片
            deviceIcon?.let {
                // The image is center-cropped first and then its corners are rounded by RADIUS dp
                // converted to pixels.
                Glide.with(context).load(deviceList[position].deviceInfo?.deviceImg)
                    .apply(
                        RequestOptions().transform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(ConvertUtils.dp2px(RADIUS))
                            )
                        )
                    )
                    .into(it)
            }
        }
    }

    companion object {

        /**
         * Corner radius in dp for device images.
         */
        private const val RADIUS = 10f
    }
}
