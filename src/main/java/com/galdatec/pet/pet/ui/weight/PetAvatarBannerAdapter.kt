/*
 * Binds each page of a pet avatar banner: it loads the pet's avatar as a circle, with a dog
 * portrait as the fallback, shows the nickname cut to ten characters, and colours the name by
 * whether the page is the selected one. The selected index lives in this adapter and is set from
 * outside through setSelectedPosition. bindData reads it on every bind, so a new selection shows
 * only on pages bound after the call.
 */
package com.galdatec.pet.pet.ui.weight

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.imageview.ShapeableImageView
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.model.PetAvatarItem
import com.melranix.common.util.ImageUtils
import com.melranix.common.util.ResourceUtils
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class PetAvatarBannerAdapter(val context: Context) :
    BaseBannerAdapter<PetAvatarItem>() {

    /**
     * Starts at 0, so the first page is highlighted until setSelectedPosition is called.
     */
    private var selectedPosition = 0
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.pet_item_pet_avatar
    }

    override fun bindData(
        holder: BaseViewHolder<PetAvatarItem>?,
        item: PetAvatarItem?,
        position: Int,
        pageSize: Int
    ) {
        // With a null item or holder the views keep whatever they showed before.
        if (item == null || holder == null) return

        val imgAvatar = holder.findViewById(R.id.img_avatar) as ShapeableImageView
        val tvName = holder.findViewById(R.id.tv_name) as TextView
        val lp = imgAvatar.layoutParams
        val headIcon = item.avatarIcon ?: ""
        ImageUtils.loadCircle(context, headIcon, imgAvatar, R.drawable.pet_head_portrait_dog)
        val nickName = item.nickname
        // A null nickname leaves the TextView's existing text untouched.
        if (nickName != null) {
            // A name of exactly 10 characters is shown as is. A 14-character name goes through
            // IntRange(0, 9), which is inclusive, so its first 10 characters are passed into the
            // pet_placeholder_ellipsis format string.
            if (nickName.length <= 10) {
                tvName.text = nickName
            } else {
                val ellipsis = nickName.substring(IntRange(0, 9))
                tvName.text = ResourceUtils.formatString(R.string.pet_placeholder_ellipsis, ellipsis)
            }

        }
        // Every page is recoloured on each bind, so a recycled view never keeps a stale highlight
        // colour.
        if (position == selectedPosition) {
            tvName.setTextColor(ContextCompat.getColor(context, com.galdatec.resource.R.color.galdatec_other_01_a))
        } else {
            tvName.setTextColor(ContextCompat.getColor(context, com.galdatec.resource.R.color.galdatec_other_03_b))
        }
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    companion object {

        const val MAX_NICKNAME_LENGTH = 10
    }



}
