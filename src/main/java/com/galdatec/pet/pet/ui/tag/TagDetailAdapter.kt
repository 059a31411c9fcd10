/*
 * Shows one date's tags as a row of cards, each with an optional remove button. Pressing remove
 * adds the tag's recordId to the repository's tagIds, sets operationResult true, drops the card,
 * and calls listener.onEmpty once no tags remain so the owner can drop the whole group.
 */
package com.galdatec.pet.pet.ui.tag

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.TagDetailBinding
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.model.TagModel
import com.galdatec.pet.pet.repository.PetTagRepository
import api.ApiFactory

/**
 * showDeleteButton is fixed at construction; when false every remove card is GONE, so no tag can
 * be removed from this list.
 */
class TagDetailAdapter(private val showDeleteButton: Boolean = false) :
    RecyclerView.Adapter<TagDetailAdapter.TagDetailViewHolder>() {

    /**
     * tags is held by reference, so removeAt here also shrinks whatever list the caller assigned.
     */
    var tags: MutableList<TagModel> = mutableListOf()

    private val repository = ApiFactory.create(PetTagRepository::class.java)

    var listener: OnEmptyListener? = null

    interface OnEmptyListener {
        fun onEmpty()
    }

    inner class TagDetailViewHolder(val binding: TagDetailBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = tags.size

    override fun onBindViewHolder(holder: TagDetailViewHolder, position: Int) {
        holder.binding.tagText.text = tags[position].tagTranslation
        holder.binding.removeCard.visibility = if (showDeleteButton) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.binding.removeCard.setOnClickListener {
            // Read the position at click time rather than capturing position, because earlier
            // removals shift later cards; NO_POSITION means the holder is no longer bound.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            repository.tagIds.add(tags[index].recordId)
            repository.operationResult.value = repository.tagIds.size > 0
            notifyItemRemoved(index)
            tags.removeAt(index)
            if (tags.size <= 0) {
                listener?.onEmpty()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagDetailViewHolder {
        val binding = DataBindingUtil.inflate<TagDetailBinding>(
            LayoutInflater.from(parent.context),
            R.layout.pet_item_tag_detail,
            parent,
            false
        )
        return TagDetailViewHolder(binding)
    }
}
