/*
 * Binds schedule rows that show a title, an optional subtitle, an enable switch and a nested
 * horizontal list of repeat-day labels. During a bind, the row's views are stored in adapter
 * fields. updateColors then styles those views and records colorRes, which is handed to a fresh
 * RepeatTimeAdapter filled from weekdayLabels(item.repeat). Switch changes go through
 * ScheduleSwitchListener, which writes the new state into the item and forwards it to the listener
 * set by setOnSwitchChangedListener.
 */
package com.galdatec.pet.device.ui.device.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.galdatec.pet.device.model.ScheduleUIItem
import com.galdatec.pet.device.utils.weekdayLabels
import com.galdatec.pet.device.R
import com.melranix.widget.CommonSwitchButton
import com.chad.library.adapter4.viewholder.QuickViewHolder as BaseViewHolder

class ScheduleAdapter : BaseQuickAdapter<ScheduleUIItem, BaseViewHolder>() {

    /**
     * These four fields hold the views of whichever row was bound last; they are shared by all
     * rows and only meaningful during onBindViewHolder.
     */
    private var titleView: AppCompatTextView? = null
    private var subTitleView: AppCompatTextView? = null
    private var repeatRecyclerView: RecyclerView? = null
    private var switchButton: CommonSwitchButton? = null

    //修改开关
    private var onSwitchChanged: ((Int, Boolean, ScheduleUIItem, View?) -> Unit)? = null

    /**
     * Set by updateColors for the row being bound, and copied into that row's nested adapter right
     * after.
     */
    private var colorRes = com.galdatec.resource.R.color.galdatec_other_01_a

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        BaseViewHolder(R.layout.device_item_schedule, parent)

    /**
     * One instance is shared by every nested list.
     */
    private val itemDecoration = ScheduleItemDecoration()

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: ScheduleUIItem?) {
        titleView = holder.getView(R.id.tv_title)
        subTitleView = holder.getView(R.id.tv_sub_title)
        repeatRecyclerView = holder.getView(R.id.rv_repeat)
        switchButton = holder.getView(R.id.schedule_switch)

        // A new nested adapter is created on every bind, so each row's labels and color do not
        // carry over from recycled state.
        val scheduleRepeatAdapter = RepeatTimeAdapter()

        item?.let {
            titleView?.text = it.title
            val subTitle = it.subTitle
            if (subTitle != null) {
                subTitleView?.visibility = View.VISIBLE
                subTitleView?.text = subTitle
            } else {
                subTitleView?.visibility = View.GONE
            }

            // The checked state is applied before this row's listener is attached, so the new
            // listener is not triggered by the bind.
            switchButton?.setCheckedWithoutListener(it.enabled)
            // Must run after the view fields above are assigned, since it styles them and sets
            // colorRes, which the nested adapter reads below.
            updateColors(it.enabled)

            // Set repeat days in repeat adapter
            val repeatDays = weekdayLabels(it.repeat)
            scheduleRepeatAdapter.submitList(repeatDays)
            // colorRes is set before the adapter is attached to the RecyclerView, so its first
            // binds use the enabled or disabled color.
            scheduleRepeatAdapter.colorRes = colorRes
            scheduleRepeatAdapter.notifyDataSetChanged()

            switchButton?.setOnCheckedChangeListener(
                ScheduleSwitchListener(
                    item = it,
                    adapter = this,
                    position = position
                )
            )
            repeatRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            repeatRecyclerView?.adapter = scheduleRepeatAdapter
            // Removing first keeps a recycled RecyclerView from holding the shared decoration
            // twice, which would add the spacing twice.
            repeatRecyclerView?.removeItemDecoration(itemDecoration)
            //添加item分割线
            repeatRecyclerView?.addItemDecoration(itemDecoration)
        }
    }

    /**
     * Enabled rows get one set of title and subtitle colors and a subtitle background, and
     * disabled rows another set. It only works on the view fields of the row being bound.
     */
    private fun updateColors(enabled: Boolean) {
        if (enabled) {
            titleView?.setTextColor(com.melranix.common.util.ResourceUtils.getColor(com.galdatec.resource.R.color.galdatec_other_01_a))
            subTitleView?.setTextColor(com.melranix.common.util.ResourceUtils.getColor(com.galdatec.resource.R.color.galdatec_brand_04_aa))
            subTitleView?.setBackgroundResource(com.galdatec.resource.R.drawable.resource_shape_galdatec_brand_04_c_radius12)
            colorRes = com.galdatec.resource.R.color.galdatec_other_01_a
        } else {
            titleView?.setTextColor(com.melranix.common.util.ResourceUtils.getColor(com.galdatec.resource.R.color.galdatec_other_03_b))
            subTitleView?.setTextColor(com.melranix.common.util.ResourceUtils.getColor(com.galdatec.resource.R.color.galdatec_other_03_b))
            subTitleView?.setBackgroundResource(com.galdatec.resource.R.drawable.resource_shape_galdatec_other_03_a_radius12)
            colorRes = com.galdatec.resource.R.color.galdatec_other_03_b
        }
    }

    fun setOnSwitchChangedListener(listener: ((Int, Boolean, ScheduleUIItem, View?) -> Unit)? = null) {
        onSwitchChanged = listener
    }

    /**
     * Holds the item and position of the row it was attached to.
     */
    class ScheduleSwitchListener(
        private val item: ScheduleUIItem,
        private val adapter: ScheduleAdapter,
        private val position: Int
    ) : CommonSwitchButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CommonSwitchButton?, isChecked: Boolean) {
            // The model is updated before the callback, so the item passed on already carries the
            // new state; the row's colors change only when it is bound again.
            item.enabled = isChecked
            adapter.onSwitchChanged?.invoke(position, isChecked, item, button)
        }
    }


    /**
     * 自定义 RecyclerView ItemDecoration，实现横向间距。
     * 这里ITEM_SPACING 是item间的部分
     */
    class ScheduleItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // 仅从第二个item开始添加间距
            if (parent.getChildAdapterPosition(view) != 0) {
                // Every view except the one at adapter position 0 gets a left inset of
                // ITEM_SPACING dp converted to pixels. Example: three labels get insets of 0, 10
                // dp and 10 dp, giving two gaps.
                outRect.left = SizeUtils.dp2px(ITEM_SPACING)
            }
        }
    }

    companion object {
        // 这里是item间的间距
        private const val ITEM_SPACING = 10f
    }
}
