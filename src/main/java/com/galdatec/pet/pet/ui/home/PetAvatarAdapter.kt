/*
 * Shows a row of pet avatars as circular images and marks the selected one with a border. Each row
 * inflates pet_home_item_pet_avatar. Binding loads the item's icon, with the dog portrait drawable
 * as the fallback image, and shows or hides the border view based on isSelect.
 */
package com.galdatec.pet.pet.ui.home

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.R.id as ViewIds
import com.galdatec.pet.pet.model.PetAvatarItem
import com.melranix.common.util.ImageUtils

class PetAvatarAdapter : BaseQuickAdapter<PetAvatarItem, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PetAvatarItem?) {
        // A null item returns before any view is touched, so a recycled row keeps whatever it last
        // displayed.
        item ?: return
        val imgAvatar = holder.getView<ShapeableImageView>(ViewIds.img_avatar)
        val viewBorder = holder.getView<View>(ViewIds.view_border)

        val defaultPetIcon = item.avatarIcon ?: ""
        ImageUtils.loadCircle(context, defaultPetIcon, imgAvatar, R.drawable.pet_head_portrait_dog)
        if(item.isSelect){
            viewBorder.visibility = View.VISIBLE
        } else{
            // INVISIBLE, not GONE, keeps the border's layout space, so switching the selection
            // does not resize or shift the avatar.
            viewBorder.visibility = View.INVISIBLE
        }

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(
            R.layout.pet_home_item_pet_avatar,
            parent
        )
    }

}
