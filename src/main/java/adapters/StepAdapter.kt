/*
 * Shows a submitted list of UpdateErrorType values; ListAdapter diffs each new list against the
 * last one and rebinds only the rows that changed.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galdatec.pet.databus.model.UpdateErrorType
import firmware.databinding.FirmwareUpdateItemUpdateErrorInfoBinding

/** Lists the conditions that keep a firmware update from starting, each with its icon and text. */
class StepAdapter : ListAdapter<UpdateErrorType, StepAdapter.Holder>(Diff) {
    class Holder(val binding: FirmwareUpdateItemUpdateErrorInfoBinding) : RecyclerView.ViewHolder(binding.root)

    private object Diff : DiffUtil.ItemCallback<UpdateErrorType>() {
        /**
         * A value is compared only with itself, so a value that differs from the old one at the
         * same place is treated as a new row, not as an update.
         */
        override fun areItemsTheSame(oldItem: UpdateErrorType, newItem: UpdateErrorType) = oldItem == newItem
        override fun areContentsTheSame(oldItem: UpdateErrorType, newItem: UpdateErrorType) = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(FirmwareUpdateItemUpdateErrorInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val type = getItem(position)
        // errIcon is passed as a drawable resource id, and the text comes from the type's own
        // lookup, so a row needs nothing but the value to be bound.
        holder.binding.ivTip.setImageResource(type.errIcon)
        holder.binding.tvTip.text = UpdateErrorType.getUpdateErrorTypeCopywriter(type)
    }
}
