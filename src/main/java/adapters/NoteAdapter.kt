/*
 * Shows a submitted list of note strings; ListAdapter diffs each new list against the previous one
 * and updates only the rows that changed.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import firmware.databinding.FirmwareUpdateItemUpdateNoteInfoBinding

/** Lists the release notes of a firmware update, one line each. */
class NoteAdapter : ListAdapter<String, NoteAdapter.Holder>(Diff) {
    class Holder(val binding: FirmwareUpdateItemUpdateNoteInfoBinding) : RecyclerView.ViewHolder(binding.root)

    private object Diff : DiffUtil.ItemCallback<String>() {
        /**
         * A string has no identity beyond its text, so both checks are plain equality, and an
         * edited note counts as one row removed and another added.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(FirmwareUpdateItemUpdateNoteInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.tvNote.text = getItem(position)
    }
}
