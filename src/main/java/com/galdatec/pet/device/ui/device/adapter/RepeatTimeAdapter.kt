/*
 * Shows a plain list of strings, such as the weekday labels built by ScheduleAdapter, each tinted
 * with the color resource held in colorRes.
 */
package com.galdatec.pet.device.ui.device.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galdatec.pet.device.R
import com.chad.library.adapter4.viewholder.QuickViewHolder as BaseViewHolder

class RepeatTimeAdapter: BaseQuickAdapter<String, BaseViewHolder>() {

    /**
     * Resolved on every bind, so set it before rows are bound, or refresh the list after changing
     * it.
     */
    var colorRes = com.galdatec.resource.R.color.galdatec_other_01_a

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(R.layout.device_item_repeat_time, parent)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: String?) {
        val tvDate = holder.getView<TextView>(R.id.tv_date)
        tvDate.text = item
        tvDate.setTextColor(com.melranix.common.util.ResourceUtils.getColor(colorRes))
    }

}
