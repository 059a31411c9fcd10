/*
 * Shows a list of RepeatDateItem entries as chips, where at most one is meant to be selected. Each
 * chip gets a selected or unselected background and text color from its isSelect flag. Those flags
 * on the items are the selection state: selectIndex, clearSelection and getSelectedIndex read and
 * write them, and they notify only the rows they touch. A tap on a row goes through onItemClick,
 * which first moves the selection and then reports the bound position and item to the listener set
 * by setOnItemSelectedListener.
 */
package com.galdatec.pet.device.ui.device.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter4.BaseQuickAdapter
import com.galdatec.pet.device.R
import com.galdatec.pet.device.model.feeder.RepeatDateItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.chad.library.adapter4.viewholder.QuickViewHolder as BaseViewHolder

class LabelAdapter : BaseQuickAdapter<RepeatDateItem, BaseViewHolder>() {

    /**
     * Receives the tapped position and item after selectIndex has already moved the selection.
     */
    private var onItemSelected: ((Int, RepeatDateItem) -> Unit)? = null

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(R.layout.device_item_timer, parent)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: RepeatDateItem?) {
        val clBackground = holder.getView<ConstraintLayout>(R.id.cl_background)
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        item?.let {
            val selected = it.isSelect
            if (selected) {
                clBackground.setBackgroundResource(com.galdatec.resource.R.drawable.resource_shape_galdatec_brand_04_a_radius20)
                tvContent.setTextColor(com.melranix.common.util.ResourceUtils.getColor(com.galdatec.resource.R.color.galdatec_brand_02_a))
            } else {
                clBackground.setBackgroundResource(com.galdatec.resource.R.drawable.resource_shape_galdatec_brand_04_a_radius20_border_1)
                tvContent.setTextColor(com.melranix.common.util.ResourceUtils.getColor(com.galdatec.resource.R.color.galdatec_other_01_a))
            }

            tvContent.text = it.content

            // The position and item are captured at bind time and handed to onItemClick.
            clBackground.setOnClickListener { view ->
                onItemClick(position, it, view)
            }
        }
    }

    /**
     * 选中指定位置，返回原选中位置
     */
    fun selectIndex(position: Int): Int {
        // With nothing selected this falls back to 0, so the method also returns 0 in that case.
        // Example: with items A, B, C and B selected, selectIndex(2) clears B, selects C,
        // refreshes rows 1 and 2 and returns 1; selectIndex(5) changes nothing and returns 1.
        val originSelectIndex = this.getSelectedIndex() ?: 0
        // 检查目标位置是否有效
        if (this.items.getOrNull(position) != null) {
            if(originSelectIndex == position && this.items[originSelectIndex].isSelect){
                //已经选中
                return position
            }
            // The old flag is cleared before the new one is set, so when origin and target are the
            // same index the row still ends up selected.
            this.items[originSelectIndex].isSelect = false
            this.items[position].isSelect = true
            notifyItemChanged(originSelectIndex)
            notifyItemChanged(position)
            return originSelectIndex
        }
        // 位置无效时，保持原选中状态
        return originSelectIndex
    }

    fun clearSelection() {
        this.items.forEachIndexed { index, repeatDateItem ->
            repeatDateItem.isSelect = false
            // Every row is refreshed, including rows that were not selected.
            notifyItemChanged(index)
        }
    }

    fun getSelectedIndex(): Int? {
        // indexOfFirst gives -1 when no item is selected, which becomes null; if several items are
        // flagged, only the first counts.
        return items.indexOfFirst { it.isSelect }.let { if (it == -1) null else it }
    }

    fun setOnItemSelectedListener(listener: ((Int, RepeatDateItem) -> Unit)?) {
        this.onItemSelected = listener
    }

    //item 点击事件
    @SensorsDataInstrumented
    private fun onItemClick(position: Int, item: RepeatDateItem, view: View) {
        // Selection is updated before the listener runs, so getSelectedIndex inside the callback
        // already returns the tapped position.
        selectIndex(position)
        onItemSelected?.invoke(position, item)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
