/*
 * Shows a list of tag models as RecyclerView rows, each with its translated text and a background
 * color picked by its record id. The row at position zero is hidden. Rows with a non-negative
 * record id pass clicks to an optional listener and report them to the analytics helper.
 */
package com.galdatec.pet.pet.ui.tag.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.PetItemTagTextBinding
import com.galdatec.pet.pet.model.TagModel
import com.galdatec.resource.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TagAdapter : RecyclerView.Adapter<TagAdapter.TagViewHolder>() {
    var listener: OnTagClickListener? = null

    fun interface OnTagClickListener {
        fun onTagSelected(tagModel: TagModel)
    }

    /**
     * Assigning a new list does not notify the adapter, so callers must trigger a refresh
     * themselves.
     */
    var tags: List<TagModel> = ArrayList()
    inner class TagViewHolder(val binding: PetItemTagTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return tags.size
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        // The first position shows no tag text
        if (position == 0){
            holder.binding.tagText.visibility= View.GONE
            return
        }else {
            holder.binding.tagText.visibility= View.VISIBLE
        }
        // Because position zero returns early, the first tag in the list is never displayed.
        val tagItem = tags[position]
        holder.binding.tagText.text = tagItem.tagTranslation
        val typedValue = if (tagItem.recordId < 0) ContextCompat.getColor(holder.binding.root.context, R.color.galdatec_other_03_c)
        else ContextCompat.getColor(holder.binding.root.context, R.color.galdatec_other_02_a)
        // Rows are recycled, so the click handler is cleared first; otherwise a row that earlier
        // showed a clickable tag would keep that handler for a negative-id tag.
        holder.binding.root.setOnClickListener(null)
        if (tagItem.recordId >= 0) {
            holder.binding.root.setOnClickListener {view->
                listener?.onTagSelected(tagItem)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
        holder.binding.root.setBackgroundColor(typedValue)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding =
            DataBindingUtil.inflate<PetItemTagTextBinding>(layoutInflater, com.galdatec.pet.pet.R.layout.pet_item_tag_text, parent, false)
        return TagViewHolder(binding)
    }

}
