/*
 * Shows TagSelectVO items as chips in one of two modes, fixed at construction: select mode, where
 * tapping a chip toggles its selected flag, and remove mode, where a remove icon deletes the chip.
 * Selected chips are moved to the front and deselected ones to the end. The list is reordered in
 * place, and RecyclerView is told through move notifications. The listener approves each new
 * selection through canSelect and is told of deselections and removals, while selectTag lets
 * outside code select a tag by its string.
 */
package com.galdatec.pet.pet.ui.tag.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ItemTagAddBinding
import com.galdatec.pet.pet.model.TagSelectVO
import com.galdatec.resource.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class AddTagAdapter @JvmOverloads constructor(private val selectMode: Boolean = true) :
    RecyclerView.Adapter<AddTagAdapter.TagViewHolder>() {

    var listener: TagActionListener? = null

    /**
     * Items selected by selectTag or by a tap are inserted at index 0, and items deselected by a
     * tap are appended, so selected entries collect at the front.
     */
    var tags = mutableListOf<TagSelectVO>()

    inner class TagViewHolder(val binding: ItemTagAddBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val binding = DataBindingUtil.inflate<ItemTagAddBinding>(
            LayoutInflater.from(parent.context),
            com.galdatec.pet.pet.R.layout.pet_item_tag_add,
            parent,
            false
        )
        return TagViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    /**
     * Flags the matching unselected entry and moves it to position 0. If the tag is absent or
     * already selected, nothing moves and no refresh is sent. If several unselected entries match,
     * each is flagged but only the last one is moved.
     */
    fun selectTag(tag: String) {
        var index = -1
        tags.forEachIndexed { i, it ->
            if (it.tag == tag) {
                if (!it.selected) {
                    it.selected = true
                    index = i
                }
            }
        }
        if (index >= 0) {
            tags.removeAt(index).apply {
                tags.add(0, this)
            }
            // A full refresh is used because the moved item's look has also changed.
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val binding = holder.binding
        // Every bind sets both the background and the listeners, so a recycled view keeps nothing
        // from the item it showed before.
        binding.root.background = if (tags[position].selected) {
            ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.resource_shape_galdatec_brand_04_a_radius15
            )
        } else {
            ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.reource_shape_stroke_galdatec_brand_04_a_radius15
            )
        }
        if (selectMode) {
            binding.removeImage.visibility = View.GONE
            binding.tagText.setTextColor(
                if (tags[position].selected) {
                    ContextCompat.getColor(binding.root.context, R.color.galdatec_brand_02_a)
                } else {
                    ContextCompat.getColor(binding.root.context, R.color.galdatec_other_01_a)
                }
            )
            // The holder, not the position, is captured so that the click reads the item's
            // position at the time of the click.
            binding.root.setOnClickListener {
                onSelectItemClick(holder, binding, it) // tag item view click
            }
        } else {
            binding.removeImage.visibility = View.VISIBLE
            binding.removeImage.setOnClickListener {
                onDeleteItemClick(holder, it)
                // tag delete image click
            }
        }
        binding.tagText.text = tags[position].tagTranslation
    }

    private fun onSelectItemClick(
        holder: TagViewHolder,
        binding: ItemTagAddBinding,
        view: View
    ) {
        // Earlier moves shift items after they were bound, so the position is read at click time.
        val index = holder.bindingAdapterPosition
        val tag = tags[index]

        if (tag.selected) {
            tag.selected = false
            // The bound view is restyled directly because notifyItemMoved only relocates the row
            // and does not rebind it.
            binding.root.background = ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.reource_shape_stroke_galdatec_brand_04_a_radius15
            )
            binding.tagText.setTextColor(
                ContextCompat.getColor(binding.root.context, R.color.galdatec_brand_02_a)
            )
            listener?.onTagDeselected(tag.tag)
            // Example: deselecting index 0 of 5 tags moves it to index 4, and the move 0 → 4 is
            // reported.
            tags.removeAt(index).apply {
                tags.add(this)
            }
            notifyItemMoved(index, itemCount - 1)
        } else {
            // With no listener this is false, so no tag can be newly selected until a listener is
            // set.
            val allowed = listener?.canSelect(tag.tag) == true
            binding.tagText.setTextColor(
                if (allowed) {
                    ContextCompat.getColor(binding.root.context, R.color.galdatec_brand_02_a)
                } else {
                    ContextCompat.getColor(binding.root.context, R.color.galdatec_other_01_a)
                }
            )
            if (allowed) {
                tag.selected = true
                binding.root.background = ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.resource_shape_galdatec_brand_04_a_radius15
                )
                // The newly selected tag goes to the front, reported as a move from its old index
                // to 0.
                tags.removeAt(index).apply {
                    tags.add(0, this)
                }
                notifyItemMoved(index, 0)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)

    }

    private fun onDeleteItemClick(
        holder: TagViewHolder,
        view: View
    ) {
        val index = holder.bindingAdapterPosition
        if (index == RecyclerView.NO_POSITION) return
        // The listener receives the tag string before the entry is dropped from the list.
        listener?.onTagRemoved(tags[index].tag)
        notifyItemRemoved(index)
        tags.removeAt(index)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * canSelect approves or refuses a selection; the other two callbacks only report what has
     * already happened.
     */
    interface TagActionListener {
        fun canSelect(tag: String): Boolean
        fun onTagDeselected(tag: String)
        fun onTagRemoved(tag: String)
    }

}
