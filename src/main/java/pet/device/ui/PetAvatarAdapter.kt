/*
 * Binds a list of pet avatars, loading each one as a circle with a default pet icon as the
 * placeholder, and marks the selected pets with a visible border and full opacity.
 */
package pet.device.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.galdatec.pet.device.R
import com.galdatec.pet.device.model.PetAvatarItem
import com.melranix.common.util.ImageUtils

class PetAvatarAdapter() : BaseQuickAdapter<PetAvatarItem, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.device_item_pet_avatar,parent)
    }

    /**
     * A null item leaves the recycled view as it was.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PetAvatarItem?) {
        var imgAvatar = holder.getView<ImageView>(R.id.img_avatar)
        var viewBorder = holder.getView<View>(R.id.view_border)
        item?.let {
            ImageUtils.loadCircle(context,it.avatarIcon.orEmpty(),imgAvatar,com.galdatec.resource.R.drawable.icon_pet_default_avatar_40)
            applySelectionState(it,imgAvatar,viewBorder)
        }
    }

    /**
     * Selected items show the border at alpha 1.0; unselected items hide it and fade to
     * UNSELECTED_ALPHA, which is 0.5.
     */
    private fun applySelectionState(item: PetAvatarItem, imageView: View, borderView: View) {
        if (item.isSelect){
            borderView.visibility = View.VISIBLE
            imageView.alpha = 1.0f
        }else {
            borderView.visibility = View.GONE
            imageView.alpha = UNSELECTED_ALPHA
        }
    }

    companion object {
        private const val UNSELECTED_ALPHA = 0.5f
    }
}
