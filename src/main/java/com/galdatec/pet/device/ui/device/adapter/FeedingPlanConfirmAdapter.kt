/*
 * Binds rows for confirming recalibrated feeding plans. On each bind, calculateTotalWeight rounds
 * every meal to whole portions of the current feeder's single weight and sums them. The schedule
 * is then sorted by time, and the row shows the stored daily total next to the new one. A nested
 * ConfirmMealAdapter receives the difference between the two totals and reports weight changes
 * back, which are added to a running total and redrawn in the same text. The edit button expands
 * or collapses the meal list, and the switch logs a tracking event before calling the stored
 * callback.
 */
package com.galdatec.pet.device.ui.device.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.feeder.Feeder
import com.galdatec.pet.device.model.feeder.FeedingPlanConfirmItem
import com.galdatec.pet.device.model.feeder.Schedule
import com.galdatec.pet.device.utils.confirmItemWeekdayLabels
import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils
import com.melranix.widget.CommonSwitchButton
import app.settings.UnitConverter
import app.tracking.SensorsTracker
import com.chad.library.adapter4.viewholder.QuickViewHolder as ViewHolder
import com.galdatec.pet.device.R as DeviceR

/**
 * 喂食计划确认 adapter
 */
class FeedingPlanConfirmAdapter : BaseQuickAdapter<FeedingPlanConfirmItem, ViewHolder>() {

    // 10dp 间距
    val spacingDecoration: FeedingPlanConfirmSpacingDecoration =
        FeedingPlanConfirmSpacingDecoration()

    /**
     * 计算给定喂食计划项目的总重量，并调整每餐的重量以符合要求。
     *
     * 按设备的单份重量校准每餐重量：份数限制在 1 到 maxPortionPerMeal 之间，
     * 每餐重量为单份重量的整数倍。
     *
     * @param item 餐重计算目标 FeedingPlanConfirmItem 对象。
     * @return 每餐重量总和的总重量（克）。
     */
    private fun calculateTotalWeight(item: FeedingPlanConfirmItem): Int {
        // 获取设备的单一重量设置，默认为 1 克
        val singleWeight = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
            ?.deviceStatus?.singleWeightG ?: 1

        var totalWeight = 0
        // 遍历计划每餐的重量，每餐调整为单一重量的倍数
        item.schedule.forEach { schedule ->
            // 校正重量为单一重量的倍数，确保尊重最大和最小份数限制
            schedule.weight = schedule.weight.div(singleWeight)
                .coerceAtMost(maxPortionPerMeal)
                .coerceAtLeast(1)
                .times(singleWeight)
            totalWeight += schedule.weight
        }
        return totalWeight
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        item: FeedingPlanConfirmItem?,
    ) {
        val tvTitle = holder.getView<AppCompatTextView>(DeviceR.id.tv_title)
        val rvRepeat = holder.getView<RecyclerView>(DeviceR.id.rv_repeat)
        val cbSwitch = holder.getView<CommonSwitchButton>(DeviceR.id.feeding_plan_switch)
        val tvDailyAmountBefore = holder.getView<AppCompatTextView>(DeviceR.id.tv_daily_amount_before)
        val rvMeals = holder.getView<RecyclerView>(DeviceR.id.rv_meals) // 获取新的RecyclerView
        val tvEdit = holder.getView<TextView>(DeviceR.id.tv_edit)

        // Computed before sorting and before any text is set; a null item yields 0.
        var currentTotalWeight = item?.let { calculateTotalWeight(it) } ?: 0
        val initialTotalWeight = currentTotalWeight
        val weightBeforeRemoval = item?.dailyTotalWeightG ?: 0
        // Rounded total minus stored daily total, e.g. a stored 60 g rounded down to 50 g gives
        // -10. It is passed to the meals adapter and also goes into the switch's tracking content.
        val remainingMeals = initialTotalWeight - weightBeforeRemoval

        val repeatAdapter = RepeatTimeAdapter()
        val mealsAdapter = ConfirmMealAdapter(remainingMeals) { weight ->
            currentTotalWeight += weight

            val textPlaceHolder00 = R.string.device_feedingPlan_weightUpdate_08
            tvDailyAmountBefore.text = ResourceUtils.formatString(
                textPlaceHolder00,
                UnitConverter.formatFoodWeightWithUnit(item?.dailyTotalWeightG ?: 0),
                UnitConverter.formatFoodWeightWithUnit(currentTotalWeight)
            )
        }

        rvRepeat.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvRepeat.adapter = repeatAdapter

        // 添加间距前先移除已存在的间距装饰器，避免重复添加
        rvRepeat.removeItemDecoration(spacingDecoration)

        // 添加水平间距装饰器
        rvRepeat.addItemDecoration(spacingDecoration)

        rvMeals.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvMeals.adapter = mealsAdapter

        // The listener is replaced on every bind. Whether the meals are expanded is kept only in
        // rvMeals' visibility, so a recycled row keeps the state of whatever item it showed
        // before.
        tvEdit.setOnClickListener {
            toggleMealsVisibility(rvMeals, tvEdit, this, it)
        }

        item?.let { confirm ->
            confirm.schedule = confirm.schedule.sortedWith(ScheduleTimeComparator())
            tvTitle.text = confirm.planName
            tvDailyAmountBefore.text = ResourceUtils.formatString(
                R.string.device_feedingPlan_weightUpdate_08,
                UnitConverter.formatFoodWeightWithUnit(confirm.dailyTotalWeightG ?: 0),
                UnitConverter.formatFoodWeightWithUnit(currentTotalWeight)
            )
            repeatAdapter.submitList(confirm.confirmItemWeekdayLabels(confirm.repeat))
            mealsAdapter.submitList(confirm.schedule)
            // Only an enable value of exactly 1 counts as on.
            cbSwitch.setCheckedWithoutListener(confirm.enable == 1)
            cbSwitch.setOnCheckedChangeListener(object :
                CommonSwitchButton.OnCheckedChangeListener {
                override fun onCheckedChanged(view: CommonSwitchButton?, isChecked: Boolean) {
                    // The element id carries the feeder's singleWeightG, or 0 without a feeder.
                    // The content carries a prefix chosen by isChecked, followed by
                    // remainingMeals.
                    val itemCount =
                        DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceStatus?.singleWeightG
                            ?: 0
                    SensorsTracker.trackElementClick(
                        view = cbSwitch,
                        elementId = "switch_$itemCount",
                        screenName = "recalibrate_feeding_plan_page",
                        elementContent = "${if (isChecked) "off_" else "on_"}$remainingMeals"
                    )
                    // Unlike FeedingPlanAdapter, this leaves the item's enable field untouched;
                    // only the callback learns the new state.
                    checkedChangeCallback?.invoke(isChecked, confirm, view)
                }
            })
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        return ViewHolder(DeviceR.layout.device_item_feeding_plan_confirm, parent)
    }

    private var checkedChangeCallback: ((Boolean, FeedingPlanConfirmItem, View?) -> Unit)? = null

    fun setCheckedChangeCallback(callback: ((Boolean, FeedingPlanConfirmItem, View?) -> Unit)? = null) {
        this.checkedChangeCallback = callback
    }

    /**
     * Orders meals by ascending timeSec.
     */
    class ScheduleTimeComparator : Comparator<Schedule> {
        override fun compare(o1: Schedule, o2: Schedule): Int {
            return compareValues(o1.timeSec, o2.timeSec)
        }
    }

    // 间距装饰器
    class FeedingPlanConfirmSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            val position = parent.getChildAdapterPosition(view)
            // 第一个 item 不添加左边距，其他 item 添加
            if (position != 0) {
                outRect.left = SizeUtils.dp2px(SPACING_DP)
            }
        }
    }

    companion object {
        // 10dp 间距
        private const val SPACING_DP = 10f
        // 默认的每餐最大量
        private const val DEFAULT_MAX_PORTION = 10

        @JvmStatic @Suppress("UNUSED_PARAMETER")
        private fun toggleMealsVisibility(rvMeals: RecyclerView, tvEdit: TextView, adapter: FeedingPlanConfirmAdapter, it: View?) {
            // Any visibility other than VISIBLE, including INVISIBLE, is treated as collapsed and
            // gets expanded. The arrow goes in the left drawable slot, pointing down when
            // collapsed and up when expanded. The last parameter is never read.
            if (rvMeals.visibility == View.VISIBLE) {
                // 隐藏 rv_meals
                rvMeals.visibility = View.GONE
                tvEdit.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(adapter.context, R.drawable.icon_arrow_down_3_20),
                    null, null, null
                )
            } else {
                // 显示 rv_meals
                rvMeals.visibility = View.VISIBLE
                tvEdit.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(adapter.context, R.drawable.icon_arrow_up_3_20),
                    null, null, null
                )
            }
        }
    }

    /**
     * 每餐最大份数，取自设备喂食计划配置，缺省为 DEFAULT_MAX_PORTION
     */
    private val maxPortionPerMeal: Int =
        DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.function?.feedingPlan?.maxPortionPerMeal ?: DEFAULT_MAX_PORTION


}
