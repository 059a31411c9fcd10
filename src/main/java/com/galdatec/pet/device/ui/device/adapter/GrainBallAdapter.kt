/*
 * Shows a list of images in which each item is a drawable resource id that is set on the row's
 * image view.
 */
package com.galdatec.pet.device.ui.device.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galdatec.pet.device.R
import com.chad.library.adapter4.viewholder.QuickViewHolder as ViewHolder

class GrainBallAdapter: BaseQuickAdapter<Int, ViewHolder>() {
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        data: Int?
    ) {

        // A null item leaves whatever image the recycled view already showed.
        data?.let {
            val ballView = holder.getView<AppCompatImageView>(R.id.img_ball)
            ballView.setImageResource(it)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(R.layout.device_item_grain_ball, parent)
    }

}
