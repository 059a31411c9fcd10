/*
 * Binds each device avatar row. It loads the device icon as a circle and overlays the avatar of
 * the pet assigned to the device, if there is one. It then shows the device name, sets the icon
 * box to a fixed size and styles the row by the item's selection flag. The pet avatar is looked up
 * in the data bus pet list during binding, so a row shows changes to that list only after it is
 * rebound.
 */
package com.galdatec.pet.pet.ui.pet

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.material.imageview.ShapeableImageView
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.pet.R
import com.galdatec.pet.pet.model.DeviceAvatarItem
import com.melranix.common.util.ImageUtils

/**
 * 设备头像列表
 */
class DeviceAssignAvatarAdapter : BaseQuickAdapter<DeviceAvatarItem, QuickViewHolder>() {

    companion object {
        /**
         * Edge length in dp for the device icon. It is converted to px during binding and used for
         * both width and height.
         */
        const val DP: Float = 60f

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.pet_item_assign_device, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DeviceAvatarItem?) {
        // A null item binds nothing, so the recycled views keep their previous content.
        item ?: return

        val imgDevice = holder.getView<ShapeableImageView>(R.id.img_avatar)
        val imgPetAvatar = holder.getView<ShapeableImageView>(R.id.img_pet_avatar)
        val tvDeviceName = holder.getView<TextView>(R.id.tv_name)
        val assignParent = holder.getView<View>(R.id.assign_parent)

        // This params object is changed in place at the end of binding, after the image loads have
        // started.
        val layoutParams = imgDevice.layoutParams
        // A null icon URL is passed as an empty string. img_device_150 is handed over as the
        // placeholder drawable.
        ImageUtils.loadCircle(  context, item.deviceIcon ?: "", imgDevice, com.galdatec.resource.R.drawable.img_device_150)
        //设置 宠物头像
        if ( item.petId != null) {
            // The avatar is found by petId in the current pet list. With no match it loads "", so
            // the default avatar is shown. When petId is null, a recycled row's avatar is cleared.
            val icon = DataBusManager.getPetInfoDataBus().getPetList().firstOrNull { it.petId == item.petId }?.petAvatarIcon ?: ""

            ImageUtils.loadCircle(
                context,
                icon,
                imgPetAvatar,
                com.galdatec.resource.R.drawable.icon_pet_default_avatar_40
            )
        } else {
            Glide.with(context).clear(imgPetAvatar)
        }

        //设置设备名称
        item.deviceName?.let {
            tvDeviceName.text = it
        }
        layoutParams.width = SizeUtils.dp2px(  DP)
        layoutParams.height = SizeUtils.dp2px(  DP)

        // Selection styling runs last, so each bind resets both the background and the text color
        // for the current isSelect value.
        updateSelectState(item, assignParent, tvDeviceName)
    }


    /**
     * Also usable outside binding when a selection changes. It reads the adapter's own context for
     * color lookup. Both branches set the background and the color, so toggling isSelect fully
     * restyles the row.
     */
    fun updateSelectState(deviceAvatarItem: DeviceAvatarItem, assignParent: View, tvDeviceName: TextView) {
        if (deviceAvatarItem.isSelect) {
            assignParent.setBackgroundResource(R.drawable.pet_shape_assign_sel_bg)
            tvDeviceName.setTextColor(ContextCompat.getColor(context, com.galdatec.resource.R.color.galdatec_brand_02_a))
        } else {
            assignParent.setBackgroundResource(com.galdatec.resource.R.drawable.resource_shape_galdatec_other_03_a_radius25)
            tvDeviceName.setTextColor(ContextCompat.getColor(context, com.galdatec.resource.R.color.galdatec_other_03_b))
        }
    }
}
