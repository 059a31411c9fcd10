/*
 * Shows RepeatDateItem entries as tappable chips styled by each item's isSelect flag, with an
 * optional check icon whose image also follows that flag. A tap here changes no flags: onItemClick
 * only passes the bound position and item to the listener. The caller must update isSelect and
 * notify the adapter for the chip's look to change.
 */
package com.galdatec.pet.device.ui.device.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter4.BaseQuickAdapter
import com.galdatec.pet.device.R
import com.galdatec.pet.device.model.feeder.RepeatDateItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.chad.library.adapter4.viewholder.QuickViewHolder as BaseViewHolder

class RepeatDateAdapter : BaseQuickAdapter<RepeatDateItem, BaseViewHolder>() {

    private var onItemSelected: ((Int, RepeatDateItem) -> Unit)? = null

    /**
     * Read on each bind, so a change shows only on rows bound afterwards; when false, the check
     * icon is removed from the layout with GONE.
     */
    var showCheck = false

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(R.layout.device_item_repeat_date, parent)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: RepeatDateItem?) {
        val clBackground = holder.getView<ConstraintLayout>(R.id.cl_background)
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        val ivCheck = holder.getView<AppCompatImageView>(R.id.img_check)
        item?.let {
            val selected = it.isSelect
            if (selected) {
                clBackground.setBackgroundResource(com.galdatec.resource.R.drawable.resource_shape_galdatec_brand_04_a_radius15)
                tvContent.setTextColor(com.melranix.common.util.ResourceUtils.getColor(com.galdatec.resource.R.color.galdatec_brand_02_a))
                // The icon image is switched even while showCheck hides it, so turning showCheck
                // on shows the right state once rows are rebound.
                ivCheck.setImageResource(com.galdatec.resource.R.drawable.icon_alert_complete)
            } else {
                clBackground.setBackgroundResource(com.galdatec.resource.R.drawable.resource_shape_galdatec_brand_04_a_radius15_border)
                tvContent.setTextColor(com.melranix.common.util.ResourceUtils.getColor(com.galdatec.resource.R.color.galdatec_other_01_a))
                ivCheck.setImageResource(com.galdatec.resource.R.drawable.icon_alert_default)
            }

            if(showCheck){
                ivCheck.visibility = View.VISIBLE
            }else{
                ivCheck.visibility = View.GONE
            }
            
            tvContent.text = it.content

            // Each bind replaces the row's click listener with one that holds this bind's position
            // and item.
            clBackground.setOnClickListener { view ->
                onItemClick(position, it, view)
            }
        }
    }

    fun setOnItemSelectedListener(listener: ((Int, RepeatDateItem) -> Unit)?) {
        onItemSelected = listener
    }

    //item 点击事件
    @SensorsDataInstrumented
    private fun onItemClick(position: Int, item: RepeatDateItem, view: View) {
        // No selection is changed here; the listener alone decides what a tap means.
        onItemSelected?.invoke(position, item)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
