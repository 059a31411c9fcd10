/*
 * Loads a pet's weekly report for the current Monday-to-Sunday range and turns it into four chart
 * views plus LiveData for the screen. loadWeeklyReport fetches the report, stores it in
 * weeklyReport, then fills the feeding, intake-speed, weight and water charts in turn and finally
 * builds the suggestion list. The feeding, speed and water charts put weekday i at x = 2i + 1, so
 * each day sits in the middle of a slot two units wide. The water chart works out its own y-axis
 * range, while the other charts get their axes from PetGraphsChartFactory. On any request failure
 * the loading indicator is dismissed and the error is posted.
 */
package com.galdatec.pet.pet.ui.report

import android.app.Application

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import com.galdatec.pet.databus.model.WaterBulkUnitType
import com.galdatec.pet.pet.base.BasePetVM
import com.galdatec.pet.pet.model.GetPetWeeklyReportReq
import com.galdatec.pet.pet.model.PetWeeklyReport
import com.galdatec.pet.pet.model.SpeedStatsItem
import com.galdatec.pet.pet.model.SuggestionItem
import com.galdatec.pet.pet.model.SuggestionType
import com.galdatec.pet.pet.model.TakenFoodData
import com.galdatec.pet.pet.model.WaterIntakeData
import com.galdatec.pet.pet.model.WeightData
import com.galdatec.pet.pet.ui.chart.PetGraphsChartFactory
import com.galdatec.pet.pet.ui.chart.view.ChartLayeredView
import com.galdatec.pet.pet.ui.chart.view.IntakeSpeedView
import com.galdatec.pet.pet.ui.chart.view.WeightLineView
import com.galdatec.pet.widget.chart.MultiLineChart
import com.melranix.common.util.ResourceUtils
import com.melranix.widget.calendar.DateType
import com.melranix.widget.chart.AxisLabels

import pet.DateHelper

import app.settings.AppLanguageUtil
import app.settings.UnitConverter

import app.chart.LabelStyle
import app.chart.CandleEntry
import app.chart.PointBase
import app.chart.PieSlice
import app.chart.RectRegion

import app.chart.LineSeries

import com.galdatec.resource.R

import kotlin.math.max

class PetReportViewModel(application: Application) :
    BasePetVM(application) {

    //    weekly report LiveData
    val suggestions = MutableLiveData<MutableList<SuggestionItem>>()
    /**
     * Assigned before any chart is updated, so observers see the report even though the charts are
     * still being filled.
     */
    val weeklyReport = MutableLiveData<PetWeeklyReport>()

    /**
     * Always seven slices, one per weekday, posted only after the feeding chart's axes are set.
     */
    val foodSlices = MutableLiveData<MutableList<PieSlice>>()

    /**
     * Fixed to weekly mode and passed to every factory call that builds axes or bar widths.
     */
    val dateType = DateType.WEEK_TYPE

    /**
     * Y_STEPS intervals produce Y_LABEL_COUNT = Y_STEPS + 1 labels. MIN_Y_STEP is converted to the
     * water display unit before use. Values at or above K_THRESHOLD are shortened, for example
     * 1500 becomes "1.5k".
     */
    companion object {
        const val WEEK_DAYS = 7
        const val MIN_Y_STEP = 20f
        const val Y_STEPS = 5
        const val Y_LABEL_COUNT = 6
        const val K_THRESHOLD = 1000
        const val Y_AXIS_TEXT_SIZE = 14f
    }

    /**
     * The success handler only hides the loading indicator; the returned list is not stored here.
     */
    fun loadPetBaseInfoList() {
        showLoading()
        petRepository.getPetInfoList()
            .subscribe({
                dismissLoading()
            }, {
                dismissLoading()
                postError(it)
            }).addDisposable()
    }

    fun loadWeeklyReport(
        petId: Int,
        feedingPlanChart: ChartLayeredView,
        eatingChart: IntakeSpeedView,
        weightChart: WeightLineView,
        drinkTrendsChart: MultiLineChart,
    ) {
        showLoading()
        // Monday is also passed to the speed chart so bars can be matched to days of this week.
        val (monday, sunday) = DateHelper.getThisWeek()
        petRepository.getPetWeeklyReport(GetPetWeeklyReportReq(petId, monday, sunday))
            .subscribe({
                weeklyReport.value = it

                updateFeedingChart(it.takeFoodAmountDataList, feedingPlanChart)
                updateSpeedChart(it.takeFoodSpeedDataList, eatingChart, monday)
                updateWeightChart(it.weightDataList, weightChart)
                updateWaterChart(
                    it.takeWaterAmountDataListThisWeek,
                    it.takeWaterAmountDataListLastWeek,
                    drinkTrendsChart
                )
                updateSuggestions(it)

                dismissLoading()
            }, {
                dismissLoading()
                postError(it)
            }).addDisposable()
    }

    /**
     * The thousands branch is checked first, so it applies in any unit. Below 1000, oz values keep
     * one decimal (12.5 gives "12.5") and other units are truncated (37.8 gives "37").
     */
    fun formatValue(value: Float): String = when {
        value >= K_THRESHOLD -> String.format(
            AppLanguageUtil.resolveLocale(),
            "%.1fk",
            value / K_THRESHOLD.toDouble()
        )

        UnitConverter.getWaterBulkUnit() == WaterBulkUnitType.WATER_BULK_UNIT_OZ.raw ->
            String.format(AppLanguageUtil.resolveLocale(), "%.1f", value)

        else -> value.toInt().toString()
    }

    /**
     * list1 is this week and list2 is last week. Worked example with display values, a step of 20,
     * a maximum of 130 and a minimum of 45: the top becomes 140, the bottom 40, the step (140 -
     * 40) / 5 = 20, and the labels read 40, 60, and so on up to 140. With both lists empty, the
     * top is 20, the bottom 0, the step 4, and the labels run from 0 to 20.
     */
    fun updateWaterChart(
        list1: List<WaterIntakeData>?,
        list2: List<WaterIntakeData>?,
        waterChart: MultiLineChart,
    ) {
        // 1. 提取并计算本周、上周的数据最小值及最大值
        val max1 = list1?.maxOfOrNull { it.intakeML } ?: 0
        // The minimum stays null for a null or empty list, so pickMinValue can skip a week with no
        // data, while the maximum falls back to 0.
        val min1 = list1?.minOfOrNull { it.intakeML }
        val max2 = list2?.maxOfOrNull { it.intakeML } ?: 0
        val min2 = list2?.minOfOrNull { it.intakeML }
        val minY = UnitConverter.displayWaterBulk(MIN_Y_STEP)
        // 2. 计算并得到最终的纵坐标轴范围
        val rawMax = UnitConverter.displayWaterBulk(max(max1, max2).toFloat())
        val maxPosaY = rawMax.ceilToStep(minY)
        val minPosaY = UnitConverter.displayWaterBulk(pickMinValue(min1, min2).toFloat()).floorToStep(minY)
        // If the range is inverted, the chart is left unchanged.
        if (maxPosaY < minPosaY) {
            return
        }
        // 3. 设置纵坐标轴范围
        val stepPosaY = when {
            maxPosaY <= minY -> minY / Y_STEPS
            maxPosaY == minPosaY -> (maxPosaY / Y_STEPS).ceilToStep(minY)
            else -> (maxPosaY - minPosaY) / Y_STEPS
        }
        val posaYList = MutableList(Y_LABEL_COUNT) {
            formatValue(minPosaY + it * stepPosaY)
        }
        waterChart.yAxis.apply {
            labels = posaYList
            // This uses minPosaY plus five steps rather than maxPosaY, so in the equal-bounds case
            // the axis top follows the rounded step.
            maxValue = minPosaY + (Y_STEPS * stepPosaY)
            textSize = Y_AXIS_TEXT_SIZE
            gridCount = labels.size - 1
            textColor = ResourceUtils.getColor(R.color.galdatec_other_03_b)
        }
        // 4. 设置横坐标轴范围
        waterChart.xAxis.apply {
            labels = PetGraphsChartFactory.getWeekCopywriter()
            textSize = Y_AXIS_TEXT_SIZE
            // Doubling the label count gives each weekday a slot of width 2 with its centre at an
            // odd x, which matches x = index * 2 + 1 below.
            maxValue = labels.size * 2f
            gridCount = labels.size
            labelMode = AxisLabels.LabelMode.CENTER
            textColor = ResourceUtils.getColor(R.color.galdatec_other_03_b)
        }
        // 5. 手动构建数据点，key为星期几
        val dataPoints1 = mutableListOf<PointBase>()
        val dataPoints2 = mutableListOf<PointBase>()
        // Only the first record whose timestamp maps to each weekday index is used. Days with no
        // record get y = -1.
        PetGraphsChartFactory.getWeekCopywriter().forEachIndexed { index, _ ->
            val waterIntakeData1 = list1?.find {
                index == DateHelper.getWeekdayIndex(it.timestamp)
            }
            val waterIntakeData2 = list2?.find {
                index == DateHelper.getWeekdayIndex(it.timestamp)
            }
            // For example, index 3 gives x = 7.
            val x = index * 2 + 1f
            val y1 = when {
                waterIntakeData1 != null -> UnitConverter.displayWaterBulk(waterIntakeData1.intakeML.toFloat())
                else -> -1f
            }
            val y2 = when {
                waterIntakeData2 != null -> UnitConverter.displayWaterBulk(waterIntakeData2.intakeML.toFloat())
                else -> -1f
            }
            dataPoints1.add(RectRegion().apply {
                this.x = x
                this.y = y1
            })
            dataPoints2.add(RectRegion().apply {
                this.x = x
                this.y = y2
            })
        }
        // 6. 第1条线 - 上周趋势
        val line1 = LineSeries().apply {
            color = ResourceUtils.getColor(R.color.galdatec_brand_02_g)
            points.apply {
                clear()
                addAll(dataPoints2)
            }
        }
        // 7. 第2条线 - 本周趋势
        val line2 = LineSeries().apply {
            color = ResourceUtils.getColor(R.color.galdatec_brand_03_aa)
            points.apply {
                clear()
                addAll(dataPoints1)
            }
        }
        // 8. 绘制图表
        waterChart.run {
            setLineDataList(listOf(line1, line2))
            invalidate()
        }
    }

    /**
     * Divides and truncates toward zero, then multiplies back; 45 with a step of 20 gives 40.
     */
    fun Float.floorToStep(minY: Float): Float {
        return (this / minY).toInt() * minY
    }

    /**
     * This always adds a full step, even on an exact multiple: 140 with a step of 20 gives 160,
     * and 0 gives 20.
     */
    fun Float.ceilToStep(minY: Float): Float {
        return ((this / minY).toInt() + 1) * minY
    }

    /**
     * A null means that week had no data. If both are null the result is 0, so the axis starts at
     * zero.
     */
    fun pickMinValue(min1: Int?, min2: Int?): Int {
        return when {
            min1 == null && min2 == null -> 0
            min1 == null -> min2!!
            min2 == null -> min1
            else -> minOf(min1, min2)
        }
    }

    /**
     * The seven placeholders with empty offsets keep every weekday slot present. buildFeedingEntry
     * returns a slice and a day index, and the slice's offsets and position are copied into that
     * slot. A later record for the same day overwrites an earlier one.
     */
    fun updateFeedingChart(
        data: List<TakenFoodData>?,
        foodChart: ChartLayeredView,
    ) {
        val pieSlices = MutableList(WEEK_DAYS) {
            PieSlice().apply {
                x = it * 2 + 1f
                offsets = floatArrayOf()
            }
        }

        data?.forEach {
            PetGraphsChartFactory.buildFeedingEntry(it).let {
                pieSlices[it.second].apply {
                    offsets = it.first.offsets
                    x = it.first.x
                    y = it.first.y
                }
            }
        }

        foodChart.colorBar.run {
            colors = PetGraphsChartFactory.getColorPalette()
            borderWidth = 3f
            barWidth = PetGraphsChartFactory.getBarWidth(dateType)
        }
        PetGraphsChartFactory.setupXAxis(foodChart.xAxis, 0, dateType, WEEK_DAYS, foodChart.context)
        // buildFoodAxis returns a pair: the first value holds the left-axis labels and the second
        // is the y-axis maximum.
        PetGraphsChartFactory.buildFoodAxis(pieSlices).run {
            foodChart.yAxis.run {
                maxValue = second
                gridEnabled = false
                gridCount = Y_LABEL_COUNT
            }
            foodChart.yLeftAxisName = first.toMutableList()
        }

        foodSlices.value = pieSlices
    }

    /**
     * The empty candles at x = 2i + 1 are used only when the list is null. A non-null list, even
     * an empty one, is turned into bars by buildWeekSpeedBars relative to monday.
     */
    fun updateSpeedChart(
        list: List<SpeedStatsItem>?,
        speedChart: IntakeSpeedView,
        monday: Long,
    ) {
        val labelStyle = LabelStyle()
        val dailyMeals = mutableListOf<CandleEntry>()
        val background = ResourceUtils.getColor(R.color.galdatec_brand_04_aa)

        for (i in 0 until WEEK_DAYS) {
            dailyMeals.add(CandleEntry().apply {
                val step = 2f
                val offset = 1f
                this.x = i * step + offset
            })
        }

        labelStyle.textColor = speedChart.context
            .getColor(R.color.galdatec_brand_02_b)

        when {
            list != null -> PetGraphsChartFactory.buildWeekSpeedBars(list, monday).let {
                PetGraphsChartFactory.setupIntakeSpeedChart(
                    dateType,
                    0,
                    WEEK_DAYS,
                    background,
                    speedChart,
                    it.toMutableList(),
                    false
                )
            }

            else -> PetGraphsChartFactory.setupIntakeSpeedChart(
                dateType,
                0,
                WEEK_DAYS,
                background,
                speedChart,
                dailyMeals,
                false
            )
        }
        // The label style is cleared after setup, and then a redraw is requested.
        speedChart.candleBar.labelStyle = null
        speedChart.invalidate()
    }

    /**
     * One entry is built per record, in list order. A null list still sets up the axes but leaves
     * the line with no points.
     */
    fun updateWeightChart(
        weightAdapter: List<WeightData>?,
        weightChart: WeightLineView,
    ) {
        val dataList = mutableListOf<RectRegion>()
        weightAdapter?.forEach {
            PetGraphsChartFactory.buildWeightEntry(it).let(dataList::add)
        }

        PetGraphsChartFactory.setupXAxis(weightChart.xAxis, 0, dateType, WEEK_DAYS, weightChart.context)
        weightChart.hasTitleUnit = false
        PetGraphsChartFactory.buildWeightAxis(dataList).run {
            weightChart.yAxis.run {
                maxValue = second
                axisLineEnabled = false
                gridEnabled = false
                gridCount = Y_LABEL_COUNT
            }
            weightChart.setYLeftAxisName(first)
        }

        weightChart.line.run {
            // Clearing the points first keeps repeated loads from adding to the previous week's
            // points.
            points.clear()
            lineWidth = 2f
            lineColor = ContextCompat.getColor(weightChart.context, R.color.galdatec_brand_04_a)
            shadowColor = ContextCompat.getColor(weightChart.context, R.color.galdatec_brand_04_b)
            pointColor = ContextCompat.getColor(weightChart.context, R.color.galdatec_brand_04_aa)
            lineMode = 2
            showPoints = false
            points.addAll(dataList)
        }
        weightChart.baseChartAdjust.offset = 0f
        weightChart.invalidate()
    }

    /**
     * The time suggestion is added before the amount suggestion, and each is added only when its
     * text is non-null and non-empty. The list is always posted, even when empty, so old
     * suggestions are replaced.
     */
    fun updateSuggestions(petWeeklyReport: PetWeeklyReport) {
        val suggestions: MutableList<SuggestionItem> = mutableListOf()
        petWeeklyReport.feedingPlanTimeSuggest.takeIf {
            !it.isNullOrEmpty()
        }?.let {
            suggestions.add(
                SuggestionItem(
                    SuggestionType.FEEDING_PLAN_TIME_SUGGEST.value,
                    it
                )
            )
        }
        petWeeklyReport.feedingPlanAmountSuggest.takeIf {
            !it.isNullOrEmpty()
        }?.let {
            suggestions.add(
                SuggestionItem(
                    SuggestionType.FEEDING_PLAN_AMOUNT_SUGGEST.value,
                    it
                )
            )
        }
        this.suggestions.value = suggestions
    }
}
