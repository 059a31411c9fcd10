/*
 * Binds each DeviceVO in devices to an inflated card showing the name, connection icon, image,
 * alert badge and battery state. Each card then gets either feeder details (food level and next
 * feeding), water details, or an unsupported-device message, chosen by secondary category.
 * onBindViewHolder sets the order: shared info first, battery next, then the category section,
 * whose helpers may override the visibility it set just before them. The food and water helpers
 * show and hide the same food views, so a recycled card that switches category does not keep stale
 * ones. A tap passes the device id and offline flag to clickListener and records the click with
 * the analytics helper.
 */
package app.device.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DeviceViewDeviceCardItemBinding
import com.galdatec.pet.databus.model.SecondaryCategory
import com.galdatec.pet.device.model.ConnectStatus
import com.galdatec.pet.device.model.DeviceVO
import com.galdatec.pet.device.model.PowerLevel
import com.galdatec.pet.device.model.feeder.FoodInTank
import com.galdatec.resource.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melranix.common.util.ImageUtils
import com.melranix.common.util.ResourceUtils
import app.settings.UnitConverter

class DeviceCardAdapter : RecyclerView.Adapter<DeviceCardAdapter.DeviceViewHolder>() {
    
    /**
     * Assigning a new list does not refresh the RecyclerView by itself; getItemCount and
     * onBindViewHolder read it directly, so the caller must call a notify method afterward.
     */
    var devices: List<DeviceVO> = emptyList()
    /**
     * While this is null, taps are still tracked but reported to no one.
     */
    var clickListener: OnDeviceClickListener? = null
    
    interface OnDeviceClickListener {
        fun onDeviceClick(deviceId: String, isOffline: Boolean)
    }
    
    @SensorsDataInstrumented
    private fun onCardClick(position: Int, deviceVO: DeviceVO, view: View) {
        // The id is read from the list at the position captured at bind time, while the offline
        // flag comes from the captured deviceVO. A null id produces no callback, but the tracking
        // call below still runs.
        devices[position].deviceId?.let { deviceId ->
            clickListener?.onDeviceClick(deviceId, deviceVO.connectionStatus == ConnectStatus.OFFLINE)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    inner class DeviceViewHolder(val binding: DeviceViewDeviceCardItemBinding) : 
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        /**
         * attachToRoot is false because the RecyclerView adds the item view itself, and parent is
         * passed so the layout params resolve. The layout comes from the device module's R, not
         * the imported resource R used for drawables and strings.
         */
        val binding = DataBindingUtil.inflate<DeviceViewDeviceCardItemBinding>(
            LayoutInflater.from(parent.context),
            com.galdatec.pet.device.R.layout.device_view_device_card_item,
            parent,
            false
        )
        return DeviceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val deviceVO = devices[position]
        val binding = holder.binding
        
        // Bind basic device info
        bindDeviceInfo(deviceVO, holder)
        
        // Bind battery info
        bindBatteryInfo(deviceVO, holder)
        
        // Bind device-specific info
        if (SecondaryCategory.values().contains(deviceVO.secondaryCategory)) {
            binding.contentLayout.visibility = View.VISIBLE
            binding.unitText.visibility = View.GONE
            
            when (deviceVO.secondaryCategory) {
                SecondaryCategory.FEEDER -> {
                    bindFoodInfo(deviceVO, holder)
                    bindFeedingInfo(deviceVO, holder)
                }
                else -> {
                    // Fountain/water device
                    bindWaterInfo(deviceVO, holder)
                }
            }
        } else {
            // Not supported device
            binding.contentLayout.visibility = View.GONE
            binding.unitText.visibility = View.VISIBLE
            binding.unitText.text = ResourceUtils.getString(R.string.home_home_homePage_14)
        }
        
        // Set click listener
        binding.root.setOnClickListener { view ->
            onCardClick(position, deviceVO, view)
        }
    }

    override fun getItemCount(): Int = devices.size
    
    private fun bindDeviceInfo(deviceVO: DeviceVO, holder: DeviceViewHolder) {
        val binding = holder.binding
        
        // Device name
        binding.statusText.text = deviceVO.deviceName
        
        // WiFi status icon
        val isOffline = deviceVO.connectionStatus == ConnectStatus.OFFLINE
        if (isOffline) {
            binding.imageTwo.setImageResource(R.drawable.icon_wifi_offline_24)
        } else {
            binding.imageTwo.setImageResource(R.drawable.icon_wifi_24)
        }
        
        // Device image
        val context = binding.root.context
        ImageUtils.loadCircle(
            context,
            deviceVO.deviceImg,
            binding.imDeviceAvatar,
            R.drawable.img_device_150
        )
        
        // Alert count badge
        if (deviceVO.alertCount > 0) {
            // A positive count such as 3 shows the badge with the text "3"; zero or a negative
            // count hides it.
            binding.cardView.visibility = View.VISIBLE
            binding.nameText.text = deviceVO.alertCount.toString()
        } else {
            binding.cardView.visibility = View.GONE
        }
    }
    
    private fun bindBatteryInfo(deviceVO: DeviceVO, holder: DeviceViewHolder) {
        // Priority: charging while online shows only the link icon; otherwise an EMPTY level hides
        // both icon and percentage; any other level shows both. A charging device that is offline
        // falls through to the level checks.
        val isOffline = deviceVO.connectionStatus == ConnectStatus.OFFLINE
        val binding = holder.binding
        val context = binding.root.context
        
        if (deviceVO.charging && !isOffline) {
            // Charging - show link icon
            binding.extraText.visibility = View.GONE
            binding.imageFour.visibility = View.VISIBLE
            binding.imageFour.background = ContextCompat.getDrawable(context, R.drawable.icon_link_24)
        } else if (deviceVO.batteryLevel == PowerLevel.EMPTY) {
            // No battery - hide everything
            binding.extraText.visibility = View.GONE
            binding.imageFour.visibility = View.GONE
        } else {
            // Show battery level
            binding.imageFour.visibility = View.VISIBLE
            // A fractional percent such as 57.9 is truncated by toInt to 57 and shown as "57%".
            binding.extraText.visibility = View.VISIBLE
            
            // Set battery icon based on level
            binding.imageFour.background = when (deviceVO.batteryLevel) {
                PowerLevel.EMPTY -> ContextCompat.getDrawable(context, R.drawable.icon_power_1_24)
                PowerLevel.LOW -> ContextCompat.getDrawable(context, R.drawable.icon_power_20_24)
                PowerLevel.MEDIUM -> ContextCompat.getDrawable(context, R.drawable.icon_power_40_24)
                PowerLevel.HIGH -> ContextCompat.getDrawable(context, R.drawable.icon_power_60_24)
                PowerLevel.HIGHER -> ContextCompat.getDrawable(context, R.drawable.icon_power_80_24)
                PowerLevel.FULL -> ContextCompat.getDrawable(context, R.drawable.icon_power_100_24)
            }
            
            // Battery percentage text
            binding.extraText.text = "${deviceVO.batteryPercent.toInt()}%"
        }
    }
    
    private fun bindFoodInfo(deviceVO: DeviceVO, holder: DeviceViewHolder) {
        val binding = holder.binding
        binding.imageThree.visibility = View.VISIBLE
        binding.footerText.visibility = View.VISIBLE
        
        val isOffline = deviceVO.connectionStatus == ConnectStatus.OFFLINE
        
        // Offline feeders show the disconnected icon and "--", and tankRemain is read only when
        // the device is online.
        if (isOffline) {
            binding.imageThree.setImageResource(R.drawable.icon_food_intake_disconnect_24)
            binding.footerText.text = "--"
        } else {
            binding.imageThree.setImageResource(R.drawable.icon_food_intake_24)
            val foodInTank = FoodInTank(deviceVO.tankRemain).matchFoodInTank()
            binding.footerText.text = foodInTank
        }
    }
    
    private fun bindWaterInfo(deviceVO: DeviceVO, holder: DeviceViewHolder) {
        val binding = holder.binding
        // Hide food-related UI elements
        binding.imageThree.visibility = View.GONE
        // bindFoodInfo makes these views visible, so hiding them matters when a recycled feeder
        // card is rebound as a water device.
        binding.footerText.visibility = View.GONE
        
        // waterRemainDay is shown as a bare number; the label and the formatted value come from
        // string resources.
        binding.timeText.text = deviceVO.waterRemainDay.toString()
        binding.modelText.text = ResourceUtils.getString(R.string.home_home_homePage_10)
        binding.valueText.text = ResourceUtils.formatString(R.string.home_home_homePage_11, "")
    }
    
    private fun bindFeedingInfo(deviceVO: DeviceVO, holder: DeviceViewHolder) {
        val binding = holder.binding
        
        // Only an empty hint shows the schedule. valueText gets nextFeedingTime, and timeText gets
        // the amount, truncated by toInt (12.8 becomes 12) and then unit-formatted with a space
        // separator. Any other hint replaces the content area with the hint text, clears timeText
        // and overrides the visibility set in onBindViewHolder.
        if (deviceVO.noFeedingHint == "") {
            binding.contentLayout.visibility = View.VISIBLE
            binding.unitText.visibility = View.GONE
            binding.valueText.text = deviceVO.nextFeedingTime
            binding.timeText.text = UnitConverter.formatFoodWeightWithUnit(deviceVO.nextFeedingAmount.toInt(), " ")
        } else {
            binding.contentLayout.visibility = View.GONE
            binding.unitText.visibility = View.VISIBLE
            binding.unitText.text = deviceVO.noFeedingHint
            binding.timeText.text = ""
        }
    }
}
