/*
 * Binds feeding plan rows, each showing the plan name, an optional daily food total, a horizontal
 * strip of weekday labels and an on/off switch. Every bind builds a fresh RepeatTimeAdapter for
 * the row's inner list, while one spacing decoration is shared by all rows. Toggling the switch
 * first writes the new state into the item's enable field, then passes it to the callback stored
 * through setCheckedChangeCallback.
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
import com.galdatec.pet.device.R
import com.galdatec.pet.device.model.feeder.FeedingPlanItem
import com.galdatec.pet.device.utils.planItemWeekdayLabels
import com.melranix.common.util.ResourceUtils
import com.melranix.widget.CommonSwitchButton
import app.settings.UnitConverter
import com.chad.library.adapter4.viewholder.QuickViewHolder as ViewHolder

class FeedingPlanAdapter : BaseQuickAdapter<FeedingPlanItem, ViewHolder>() {

    // 10dp 间距
    val spacingDecoration: FeedingPlanSpacingDecoration = FeedingPlanSpacingDecoration()

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        item: FeedingPlanItem?
    ) {

        val tvTitle = holder.getView<AppCompatTextView>(R.id.tv_title)
        val rvRepeat = holder.getView<RecyclerView>(R.id.rv_repeat)
        val cbSwitch = holder.getView<CommonSwitchButton>(R.id.feeding_plan_switch)
        val tvDailyAmount = holder.getView<AppCompatTextView>(R.id.tv_daily_amount)

        // A new adapter and layout manager are created on every bind, so the inner list only ever
        // holds the weekday labels submitted below for this item.
        val repeatAdapter = RepeatTimeAdapter()
        rvRepeat.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvRepeat.adapter = repeatAdapter

        // 添加间距前先移除已存在的间距装饰器，避免重复添加
        rvRepeat.removeItemDecoration(spacingDecoration)

        // 添加水平间距装饰器
        rvRepeat.addItemDecoration(spacingDecoration)

        item?.let { feedingPlan ->
            tvTitle.text = feedingPlan.planName
            // When dailyTotalWeightG is null the amount line is set to GONE so it takes no space;
            // otherwise the value is converted with toInt and formatted with a space between
            // number and unit.
            feedingPlan.dailyTotalWeightG?.let {
                // 显示食物总量并格式化
                tvDailyAmount.visibility = View.VISIBLE
                tvDailyAmount.text = ResourceUtils.formatString(
                    com.galdatec.resource.R.string.device_feedingPlan_list_04,
                    UnitConverter.formatFoodWeightWithUnit(it.toInt(), " ")
                )
            } ?: run {
                // 没有设置食物总量
                tvDailyAmount.visibility = View.GONE
            }

            // The state is set before this bind's listener is attached, and the listener is
            // replaced each time, so a click always acts on the item currently shown in the row.
            cbSwitch.setCheckedWithoutListener(feedingPlan.enabled())
            repeatAdapter.submitList(feedingPlan.planItemWeekdayLabels(feedingPlan.repeat))
            repeatAdapter.notifyDataSetChanged()
            cbSwitch.setOnCheckedChangeListener(object :
                CommonSwitchButton.OnCheckedChangeListener {
                override fun onCheckedChanged(view: CommonSwitchButton?, isChecked: Boolean) {
                    // Stored as 1 or 0 on the item itself, so the list data already matches the
                    // switch when the callback runs.
                    feedingPlan.enable = if (isChecked) 1 else 0
                    checkedChangeCallback?.invoke(isChecked, feedingPlan, view)
                }
            })
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(R.layout.device_item_feeding_plan, parent)

    }

    /**
     * Read at click time, so a callback set after rows are bound still receives changes; while it
     * is null only the item's enable field changes.
     */
    private var checkedChangeCallback: ((Boolean, FeedingPlanItem, View?) -> Unit)? = null

    fun setCheckedChangeCallback(callback: ((Boolean, FeedingPlanItem, View?) -> Unit)? = null) {
        this.checkedChangeCallback = callback
    }

// 间距装饰器
class FeedingPlanSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // 第一个 item 不添加左边距，其他 item 添加
        if (position != 0) {
            // Only children after the first get a 10dp left offset, so the gap falls between
            // labels and never before the first one.
            outRect.left = SizeUtils.dp2px(SPACING_DP)
        }
    }
}

companion object {
    // 10dp 间距
    private const val SPACING_DP = 10f
}
}
