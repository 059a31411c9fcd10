/*
 * Displays a single-choice radio list whose items may be Pet or Device objects, labelled with the
 * pet name or the device name. selectedPosition starts at 0, so the first item is checked until
 * the user taps another one. A tap goes through onRadio, which stores the position and rebinds
 * every row, so that exactly the one row at selectedPosition is checked.
 */
package pet.device.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DeviceViewRecycleDialogItemBinding
import com.galdatec.pet.databus.model.Device
import com.galdatec.pet.databus.model.Pet
import com.galdatec.pet.device.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class PetDeviceSelectAdapter : RecyclerView.Adapter<PetDeviceSelectAdapter.RadioViewHolder>() {
    /**
     * Items of any other type keep whatever label the recycled button already had.
     */
    var items: List<Any> = listOf()
    var selectedPosition : Int = 0

    override fun getItemCount() = items.size


    inner class RadioViewHolder(binding: DeviceViewRecycleDialogItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val radioButton: RadioButton = binding.rd
    }

    @SensorsDataInstrumented
    fun onRadio(position: Int,view: View) {
        // A full rebind unchecks the previously chosen button, since each bind sets isChecked from
        // selectedPosition.
        selectedPosition = position
        notifyDataSetChanged()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    override fun onBindViewHolder(holder: RadioViewHolder, position: Int) {
        val item = items[position]
        holder.radioButton.isChecked = position == selectedPosition
        when(item) {
            is Pet -> {
                holder.radioButton.text = (item as Pet).petName
            }
            is Device -> {
                holder.radioButton.text = (item as Device).deviceName
            }
        }
        // The position is captured at bind time; the rebind done in onRadio refreshes it for every
        // row.
        val position = holder.bindingAdapterPosition
        holder.radioButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onRadio(position,v)
            }

        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioViewHolder {
        // The generic binding is cast to the item's generated binding type, which is what exposes
        // the rd radio button.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.device_view_recycle_dialog_item,
            parent,
            false
        ) as DeviceViewRecycleDialogItemBinding
        return RadioViewHolder(binding)
    }

}
