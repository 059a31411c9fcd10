/*
 * Turns pet statistics for intake, eating speed and weight into chart entries, y-axis labels and
 * request time ranges for day, week, month and year views. The fill* methods walk one slot per day
 * or month and match a record to each slot. A record matches either by calendar bucket or by
 * whole-day distance from the anchor timestamp, and the built entries go onto the UI model
 * together with the slot count. The setup* methods then read those models, remap x positions where
 * needed, size the y axis so the largest value fits in two thirds of it, and push everything into
 * the chart views. Request builders compute start and end epoch seconds, where the end is the last
 * second of the range. The object's only fields are constants, label lists and a colour array, and
 * it hands these out without copying.
 */
package com.galdatec.pet.pet.ui.chart

import android.content.Context
import android.graphics.Color
import app.chart.CandleEntry
import app.chart.CardStyle
import app.chart.LabelStyle
import app.chart.PieSlice
import app.chart.PointBase
import app.chart.RectRegion
import app.settings.AppLanguageUtil
import app.settings.UnitConverter
import app.chart.WeightMarker
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.FoodWeightUnitType
import com.galdatec.pet.databus.model.PetWeightUnitType
import com.galdatec.pet.databus.model.WaterBulkUnitType
import com.galdatec.pet.pet.model.ChartDataItem
import com.galdatec.pet.pet.model.GetStatisticalDataRequest
import com.galdatec.pet.pet.model.GetTakenFoodSpeedStatsResponse
import com.galdatec.pet.pet.model.GetWeightDataStatsRequest
import com.galdatec.pet.pet.model.GetWeightDataStatsResponse
import com.galdatec.pet.pet.model.SpeedStatsItem
import com.galdatec.pet.pet.model.TakenFoodData
import com.galdatec.pet.pet.model.WeighDataDetail
import com.galdatec.pet.pet.model.WeightData
import com.galdatec.pet.pet.ui.chart.view.ChartLayeredView
import com.galdatec.pet.pet.ui.chart.view.IntakeSpeedView
import com.galdatec.pet.pet.ui.chart.view.WeightLineView
import com.galdatec.resource.R
import com.melranix.common.util.BestPatternDateFormatUtil
import com.melranix.common.util.ResourceUtils
import com.melranix.util.SpeedRangeUtil
import com.melranix.widget.calendar.CalendarDateUtils
import com.melranix.widget.calendar.DateType
import com.melranix.widget.calendar.DayModel
import com.melranix.widget.calendar.MonthModel
import com.melranix.widget.calendar.WeekModel
import com.melranix.widget.calendar.YearModel
import com.melranix.widget.chart.AxisLabels.LabelMode
import com.melranix.widget.chart.BarChart
import pet.DateHelper
import pet.PetInfoFormatter
import java.util.Locale
import kotlin.math.abs

/**
 * Week and year charts place slot i at x = i * 2 + 1, the middle of a two-unit cell. Month charts
 * use i + 0.7 or i + 1. The x-axis maxima in setupXAxis are sized to match these positions.
 */
internal object PetGraphsChartFactory {
    private const val MAJOR_STEP_5 = 5f
    private const val MINOR_STEP_3 = 3f
    private const val UNIT_STEP_1 = 1f
    private const val SPAN_2 = 2
    private const val MONTHS_PER_YEAR = 12
    private const val DAYS_PER_WEEK = 7
    private const val MAX_DAYS_PER_MONTH = 31
    /**
     * sumValues stores this in place of a missing value, so an empty slot gets y = -1 and a single
     * -1 offset.
     */
    private const val NO_VALUE = -1f

    private const val WEEK_RANGE_DAYS = 7
    /**
     * Seconds in one day. Request ranges end at a day's start plus this minus one, and time-bucket
     * matching splits distances from the anchor into slots of this size.
     */
    private const val ONE_DAY_SECONDS = 24 * 60 * 60L
    private const val STAT_TYPE_WEEK = "week"
    private const val STAT_TYPE_MONTH = "month"
    private const val STAT_TYPE_YEAR = "year"
    private const val X_AXIS_LABEL_COUNT = 7
    private const val WEEK_BAR_COUNT = 7
    private const val YEAR_BAR_COUNT = 12
    private const val WEEK_X_AXIS_MAX = 14f
    private const val Y_AXIS_LABEL_COUNT = 6
    private const val DAY_BAR_WIDTH = 15f
    private const val WEEK_BAR_WIDTH = 20f
    private const val MONTH_BAR_WIDTH = 6f
    private const val MINUTES_PER_DAY = 1440
    private const val MINUTES_06_00 = 360
    private const val MINUTES_12_00 = 720
    private const val MINUTES_18_00 = 1080
    private const val MINUTES_LAST = 1439
    private const val Y_AXIS_SEGMENTS = 5
    /**
     * An axis maximum is accepted only when the largest data value is at most this share of it,
     * which leaves head room above the tallest bar or point.
     */
    private const val AXIS_FILL_RATIO = 0.6666667f
    private const val WEIGHT_STEP_5 = 5f
    private const val AXIS_FACTOR_2 = 2f
    private const val OZ_STEP_1 = 1f
    private const val ML_STEP_30 = 30f
    private const val STEP_10 = 10f

    /**
     * Minute-of-day values for the day-view x labels, formatted in this order by getXAxisLabels.
     * Their positions matter, because entries 1 and 3 are treated differently there.
     */
    private val TIME_LABELS = listOf(MINUTES_PER_DAY, MINUTES_06_00, MINUTES_12_00, MINUTES_18_00, MINUTES_LAST)

    private val MONTH_LABELS_28 = arrayListOf("1", "5", "10", "15", "20", "25", "28")
    private val MONTH_LABELS_29 = arrayListOf("1", "5", "10", "15", "20", "25", "29")
    private val MONTH_LABELS_30 = arrayListOf("1", "5", "10", "15", "20", "25", "30")
    private val MONTH_LABELS_31 = arrayListOf("1", "5", "10", "15", "20", "25", "31")
    private val MONTH_NUMBER_LABELS = arrayListOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12")

    private val COLOR_PALETTE = intArrayOf(Color.parseColor("#e5bc89"))
    /**
     * Keyed by month length. getXAxisLabels falls back to the 30-day list for any other count and
     * returns these shared instances directly.
     */
    private val MONTH_LABELS_BY_DAYS = hashMapOf(
        28 to MONTH_LABELS_28,
        29 to MONTH_LABELS_29,
        30 to MONTH_LABELS_30,
        31 to MONTH_LABELS_31
    )

    /**
     * Builds a fresh list of the seven weekday strings on each call, in resource order.
     * getXAxisLabels rotates it when the week starts on another index.
     */
    fun getWeekCopywriter(): ArrayList<String> {
        return arrayListOf(
            ResourceUtils.getString(R.string.pet_chart_weightchart_14),
            ResourceUtils.getString(R.string.pet_chart_weightchart_15),
            ResourceUtils.getString(R.string.pet_chart_weightchart_16),
            ResourceUtils.getString(R.string.pet_chart_weightchart_17),
            ResourceUtils.getString(R.string.pet_chart_weightchart_18),
            ResourceUtils.getString(R.string.pet_chart_weightchart_19),
            ResourceUtils.getString(R.string.pet_chart_weightchart_20)
        )
    }

    /**
     * Returns the shared array itself, so a caller that writes into it changes what later callers
     * get.
     */
    fun getColorPalette(): IntArray = COLOR_PALETTE

    /**
     * The converted intake is both the bar height and its only offset, and x follows the week
     * layout, so weekday index 2 gives x = 5. The raw weekday index is returned alongside the
     * slice.
     */
    fun buildFeedingEntry(feedingData: TakenFoodData): Pair<PieSlice, Int> {
        val dataEntry = PieSlice()
        val intake = UnitConverter.toDisplayFoodWeight(feedingData.intakeG)
        dataEntry.offsets = floatArrayOf(intake)
        val weekday = DateHelper.getWeekdayIndex(feedingData.timestamp)
        dataEntry.x = weekday.toFloat() * SPAN_2 + 1
        dataEntry.y = intake
        return Pair(dataEntry, weekday)
    }

    /**
     * Builds one candle per index. Each candle uses the first record whose week bucket equals the
     * index; when none matches, it uses a placeholder with null speeds, dated weekDate plus that
     * many days.
     */
    fun buildWeekSpeedBars(feedingData: List<SpeedStatsItem>, weekDate: Long): List<CandleEntry> {
        val bars = ArrayList<CandleEntry>()
        // Runs DAYS_PER_WEEK + 1 times, so the result holds eight entries.
        for (i in 0 until DAYS_PER_WEEK + 1) {
            val matchingItem =
                feedingData.firstOrNull { petGraphsTimeBucket(DateType.WEEK_TYPE.type, it.timestamp) == i }
            // Matched bars have their tip cleared after building, while placeholders keep the tip
            // from createSpeedTip.
            if (matchingItem != null) {
                bars.add(
                    buildCandleEntry(
                        DateType.fromType(DateType.WEEK_TYPE.type),
                        matchingItem,
                        i
                    ).apply { this.cardStyle = null }
                )
            } else {
                val emptyItem = SpeedStatsItem(null, null, offsetTimestamp(weekDate, i, DateType.WEEK_TYPE.type))
                bars.add(
                    buildCandleEntry(
                        DateType.fromType(DateType.WEEK_TYPE.type),
                        emptyItem,
                        i
                    )
                )
            }
        }
        return bars
    }

    /**
     * x follows the week slot layout, and y is the weight converted by UnitConverter into the
     * user's pet-weight unit.
     */
    fun buildWeightEntry(weightData: WeightData): RectRegion {
        val rectRegion = RectRegion()
        rectRegion.x = DateHelper.getWeekdayIndex(weightData.timestamp).toFloat() * SPAN_2 + 1
        rectRegion.y = UnitConverter.toPetWeightValue(weightData.weightG)
        return rectRegion
    }

    /**
     * Covers the days returned by CalendarDateUtils.getYearRange, from the start of the first day
     * to the last second of the last day.
     */
    fun buildYearRequest(
        dayInfoModel: YearModel,
        recordType: Int
    ): GetStatisticalDataRequest {
        val yearCalenderData = CalendarDateUtils.getYearRange(dayInfoModel)

        val startTime = yearCalenderData.first()
        val endTime = yearCalenderData.last()

        val startTimestemp = CalendarDateUtils.toEpochSeconds(
            startTime.year, startTime.month, startTime.day
        )

        // 获取这一年结束的时间戳
        val endTimestemp = CalendarDateUtils.toEpochSeconds(
            endTime.year, endTime.month, endTime.day
        )

        // Adding a day minus one second turns the last day's start into its final second, so
        // records from that whole day fall inside the range.
        return GetStatisticalDataRequest(
            recordType, startTimestemp, endTimestemp + (24 * 60 * 60) - 1, "year"
        )
    }

    /**
     * Same range as buildYearRequest, for the weight statistics call keyed by pet id.
     */
    fun buildYearWeightRequest(
        dayInfoModel: YearModel,
        petId: String
    ): GetWeightDataStatsRequest {
        val yearCalenderData = CalendarDateUtils.getYearRange(dayInfoModel)

        val startTime = yearCalenderData.first()
        val endTime = yearCalenderData.last()

        val startTimestemp = CalendarDateUtils.toEpochSeconds(
            startTime.year, startTime.month, startTime.day
        )

        // 获取这一年结束的时间戳
        val endTimestemp = CalendarDateUtils.toEpochSeconds(
            endTime.year, endTime.month, endTime.day
        )

        return GetWeightDataStatsRequest(
            petId, startTimestemp, endTimestemp + ONE_DAY_SECONDS - 1L, "year"
        )
    }

    fun buildWeekWeightRequest(
        dayInfoModel: DayModel,
        petId: String
    ): GetWeightDataStatsRequest {
        // Last second of the selected day.
        val endTimestemp = CalendarDateUtils.getDayEpoch(dayInfoModel) + ONE_DAY_SECONDS - 1L
        // Start is one second after the value DateHelper.previousBoundary returns for a seven-day
        // span ending at the end time. The end is passed as an Int, so it must fit that type.
        val startTimestemp = DateHelper.previousBoundary(endTimestemp.toInt(), WEEK_RANGE_DAYS) + 1L

        return GetWeightDataStatsRequest(petId, startTimestemp, endTimestemp, "week")
    }

    /**
     * Year views show month and year in the tip, and other views use the formatter's default
     * pattern for the app locale.
     */
    private fun createSpeedTip(speedStatItem: SpeedStatsItem, dateType: DateType): CardStyle {
        val label = CardStyle()
        label.label = ""
        label.visible = true
        label.shadowColor = ResourceUtils.getColor(R.color.galdatec_brand_02_a)
        label.backgroundColor = ResourceUtils.getColor(R.color.galdatec_brand_04_a)
        label.valueColor = ResourceUtils.getColor(R.color.galdatec_brand_02_a)
        label.labelColor = ResourceUtils.getColor(R.color.galdatec_other_02_a)
        label.accentColor = ResourceUtils.getColor(R.color.galdatec_brand_04_aa)
        label.timeText = if (dateType == DateType.YEAR_TYPE) {
            BestPatternDateFormatUtil.formatEpochSeconds(
                speedStatItem.timestamp,
                AppLanguageUtil.resolveLocale(), "MM/yyyy"
            )
        } else {
            BestPatternDateFormatUtil.formatEpochSeconds(
                speedStatItem.timestamp,
                AppLanguageUtil.resolveLocale()
            )
        }

        // Only maxSpeed decides the empty case. When it is set, minSpeed is formatted as well, and
        // the string resource receives max first and min second.
        label.value = if (speedStatItem.maxSpeed == null) {
            "-- / --"
        } else {
            val maxSpeed = DateHelper.formatSpeed(speedStatItem.maxSpeed, true)
            val minSpeed = DateHelper.formatSpeed(speedStatItem.minSpeed, true)
            String.format(ResourceUtils.getString(R.string.pet_chart_speed_04), maxSpeed, minSpeed)
        }

        return label
    }

    /**
     * Maps a timestamp to a slot index for the given view type. Any type other than week or month
     * is bucketed by month, like the year view.
     */
    fun petGraphsTimeBucket(type: Int, timestamp: Long): Int {
        return when (type) {
            DateType.YEAR_TYPE.type -> DateHelper.monthIndex(timestamp)
            DateType.WEEK_TYPE.type -> DateHelper.getWeekdayIndex(timestamp)
            DateType.MONTH_TYPE.type -> DateHelper.dayOfMonthIndex(timestamp)
            else -> DateHelper.monthIndex(timestamp)
        }
    }

    /**
     * Adds points only for slots that have a record and leaves gaps elsewhere. The slot count is
     * then stored as dateMaxValue for the x axis.
     */
    fun fillWeightChartData(
        dateType: Long,
        latestType: Int,
        uiModel: PetWeightGraphsUIModel,
        calenderResultData: GetWeightDataStatsResponse?,
        useTimeBucket: Boolean = false
    ) {
        val weightChartList = ArrayList<RectRegion>()
        // The slot count is the number of days in the anchor's month for month views, seven for
        // week views and twelve otherwise.
        val size = when (latestType) {
            DateType.MONTH_TYPE.type -> {
                val info = DateHelper.dayModelFromEpoch(dateType)
                DateHelper.getDaysInMonth(info.year, info.month)
            }

            DateType.WEEK_TYPE.type -> DAYS_PER_WEEK
            else -> MONTHS_PER_YEAR
        }
        // With time buckets, startWeek is the anchor's own bucket, which getXAxisLabels uses to
        // rotate the weekday labels.
        if (useTimeBucket) uiModel.petChartModel.startWeek =
            petGraphsTimeBucket(latestType, dateType)
        if (size >= 0) {
            // Indices run from 0 to size inclusive.
            for (i in 0..size) {
                // With time buckets, a record falls in slot i when its distance from the anchor is
                // at least i days and under i + 1 days; for example, a record 100000 seconds away
                // lands in slot 1. Without time buckets, the record's calendar bucket must equal
                // i.
                val weightDataItem = if (useTimeBucket) {
                    calenderResultData?.weightList?.firstOrNull {
                        val diff = abs(dateType - it.timestamp)
                        diff >= i * ONE_DAY_SECONDS && diff < (i + 1) * ONE_DAY_SECONDS
                    }
                } else {
                    calenderResultData?.weightList?.firstOrNull {
                        petGraphsTimeBucket(latestType, it.timestamp) == i
                    }
                }
                if (weightDataItem != null) {
                    weightChartList.add(buildWeightEntryFromDetail(latestType, weightDataItem, i))
                }
            }
        }

        uiModel.petChartModel.colorBarData = weightChartList
        uiModel.petChartModel.dateMaxValue = size
    }

    /**
     * Month range for weight statistics, from the first day's start to one second before the
     * month's boundary.
     */
    fun buildMonthWeightRequest(
        monthInfoModel: MonthModel,
        petId: String
    ): GetWeightDataStatsRequest {
        // Writes day 1 into the caller's model, which keeps that value afterwards.
        monthInfoModel.day = 1
        val dayStartTimestemp = CalendarDateUtils.getDayEpoch(monthInfoModel)
        val monthDays = DateHelper.getDaysInMonth(monthInfoModel.year, monthInfoModel.month)
        // The end is one second before the value DateHelper.nextBoundary returns for the month's
        // day count from that start.
        val endTimestemp = DateHelper.nextBoundary(dayStartTimestemp.toInt(), monthDays) - 1L

        return GetWeightDataStatsRequest(petId, dayStartTimestemp, endTimestemp, "month")
    }

    /**
     * Returns six labels for 0, 1/5, 2/5, up to 5/5 of the maximum; for example, 15 gives 0, 3, 6,
     * 9, 12, 15.
     */
    private fun buildYAxisLabels(yMaxVal: Int): MutableList<String> {
        val labels = mutableListOf<String>()
        // Below 5 the fifths are fractional, so labels are formatted with the %.1f pattern instead
        // of being truncated to whole numbers; a maximum of 2 steps by 0.4.
        var useInt = yMaxVal >= 5
        var mod = yMaxVal.toFloat() / MAJOR_STEP_5
        for (ind in 0..5) {
            labels.add(
                if (useInt) {
                    (mod * ind).toInt().toString()
                } else {
                    PetInfoFormatter.formatFloat("%.1f", mod * ind)
                }
            )
        }
        return labels
    }

    // statistics
    fun buildWeekStatisticsRequest(
        dayInfoModel: DayModel,
        recordType: Int
    ): GetStatisticalDataRequest {
        // Same seven-day range as buildWeekWeightRequest, for the statistics call keyed by record
        // type.
        val endTimestemp = CalendarDateUtils.getDayEpoch(dayInfoModel) + ONE_DAY_SECONDS - 1L
        val startTimestemp = DateHelper.previousBoundary(endTimestemp.toInt(), WEEK_RANGE_DAYS) + 1L

        return GetStatisticalDataRequest(
            recordType,
            startTimestemp,
            endTimestemp,
            "week"
        )
    }

    /**
     * Through sumValues, the item's single value, or -1 when it is missing, becomes both the sum
     * and the one-element value list.
     */
    private fun buildChartDataItem(calenderResultItem: ChartLayeredDataModel): ChartDataItem {
        val entityData = ArrayList<Float>()
        val sumValue = sumValues(calenderResultItem, 0f, entityData)
        return ChartDataItem(sumValue, entityData)
    }

    /**
     * Like buildMonthWeightRequest, this writes day 1 into the caller's model before taking the
     * month's start.
     */
    fun buildMonthStatisticsRequest(
        monthInfoModel: MonthModel,
        recordType: Int
    ): GetStatisticalDataRequest {
        monthInfoModel.day = 1
        val dayStartTimestemp = CalendarDateUtils.getDayEpoch(monthInfoModel)
        val daysInMonth = DateHelper.getDaysInMonth(monthInfoModel.year, monthInfoModel.month)
        val endTimestemp = DateHelper.nextBoundary(dayStartTimestemp.toInt(), daysInMonth) - 1L

        return GetStatisticalDataRequest(
            recordType,
            dayStartTimestemp,
            endTimestemp,
            "month"
        )
    }

    /**
     * Highest y among the points. An empty list yields 1, so the axis builders still get a
     * positive size.
     */
    private fun maxValue(list: List<PointBase>): Float {
        if (list.isEmpty()) return 1f
        val maxData = list.maxBy { item ->
            item.y
        }.y
        return maxData
    }

    private fun buildWeightMarker(weightG: Float, maxValue: Float): WeightMarker {
        val weightMarker = WeightMarker()
        weightMarker.unit = DataBusManager.getAccountInfoDataBus().getUserUnitInfo().petWeightUnit
        // The marker height is capped at the axis maximum so it stays within the plotted range.
        // The label below still shows the real converted weight, and grams are truncated to an Int
        // before conversion.
        if (UnitConverter.toPetWeightValue(weightG.toInt()) > maxValue) {
            weightMarker.weightValue = maxValue
        } else {
            weightMarker.weightValue = UnitConverter.toPetWeightValue(weightG.toInt())
        }
        weightMarker.label =
            UnitConverter.toPetWeightValue(weightG.toInt()).toString() + " " + weightMarker.unit
        return weightMarker
    }

    /**
     * Picks the food y-axis maximum from a ladder of 1, 2, 5 and 10 base steps, then grows it by a
     * fixed increment. The oz unit uses base 1 and increment 10; other units use base 30 and
     * increment 30.
     */
    fun buildFoodAxis(data: List<PieSlice>): Pair<List<String>, Float> {
        val maxY = maxValue(data)
        val firstStep =
            if (UnitConverter.getFoodWeightUnit() == FoodWeightUnitType.FOOD_WEIGHT_UNIT_OZ.raw) OZ_STEP_1 else ML_STEP_30
        val baseStep =
            if (UnitConverter.getFoodWeightUnit() == FoodWeightUnitType.FOOD_WEIGHT_UNIT_OZ.raw) OZ_STEP_1 else ML_STEP_30
        val increment =
            if (UnitConverter.getFoodWeightUnit() == FoodWeightUnitType.FOOD_WEIGHT_UNIT_OZ.raw) STEP_10 else ML_STEP_30
        // Each rung is taken when maxY is at most two thirds of it. With base 30, maxY 15 gives
        // 30, 35 gives 60, 90 gives 150 and 190 gives 300.
        val yMaxVal = when {
            maxY <= firstStep * AXIS_FILL_RATIO -> firstStep
            maxY <= AXIS_FACTOR_2 * baseStep * AXIS_FILL_RATIO -> AXIS_FACTOR_2 * baseStep
            maxY <= WEIGHT_STEP_5 * baseStep * AXIS_FILL_RATIO -> WEIGHT_STEP_5 * baseStep
            maxY <= baseStep * STEP_10 * AXIS_FILL_RATIO -> baseStep * STEP_10
            else -> {
                // Past ten steps, the value grows until maxY fits. For example, maxY 250 goes 300,
                // 330, 360 and stops at 390, since 250 <= 260.
                var value = baseStep * STEP_10
                while (maxY > value * AXIS_FILL_RATIO) {
                    value += increment
                }
                value
            }
        }
        val labelValues = mutableListOf<String>()
        // Labels use the integer part of the maximum. In oz, a maximum of 1 or 2 is below 5, so
        // its labels carry one decimal.
        labelValues.addAll(buildYAxisLabels(yMaxVal.toInt()))
        return Pair(labelValues, yMaxVal)
    }

    /**
     * The weight axis starts at 5, or 10 for lb, and grows by the same step until the heaviest
     * point fits in two thirds of it. An empty list keeps the starting value.
     */
    fun buildWeightAxis(itemData: MutableList<RectRegion>): Pair<List<String>, Float> {
        var offset =
            if (UnitConverter.getPetWeightUnit() == PetWeightUnitType.PET_WEIGHT_UNIT_LB.raw) STEP_10 else WEIGHT_STEP_5
        val unitStep =
            if (UnitConverter.getPetWeightUnit() == PetWeightUnitType.PET_WEIGHT_UNIT_LB.raw) STEP_10 else WEIGHT_STEP_5
        val labelValues = mutableListOf<String>()
        if (itemData.isNotEmpty()) {
            val maxData: Float = itemData.maxBy { item ->
                item.y
            }.y
            // grow the axis until the highest point fits into two thirds of it
            if (!(maxData <= offset * AXIS_FILL_RATIO)) {
                // For example, in kg with a top point of 4: 4 > 3.33, so the axis grows to 10,
                // where 4 <= 6.67 ends the loop.
                do {
                    offset += unitStep
                } while (maxData > offset * AXIS_FILL_RATIO)
            }
        }
        // One fifth of the maximum. Labels are truncated to whole numbers, so a maximum of 10
        // gives 0, 2, 4, 6, 8, 10.
        val result = offset / Y_AXIS_SEGMENTS

        for (ind in 0..5) {
            labelValues.add((ind * result).toInt().toString())
        }
        return Pair(labelValues, offset)
    }

    /**
     * Same ladder and labels as buildFoodAxis, with the unit choice taken from the water volume
     * setting.
     */
    fun buildWaterAxis(data: List<PieSlice>): Pair<List<String>, Float> {
        val maxY = maxValue(data)
        val firstStep =
            if (UnitConverter.getWaterBulkUnit() == WaterBulkUnitType.WATER_BULK_UNIT_OZ.raw) OZ_STEP_1 else ML_STEP_30
        val baseStep =
            if (UnitConverter.getWaterBulkUnit() == WaterBulkUnitType.WATER_BULK_UNIT_OZ.raw) OZ_STEP_1 else ML_STEP_30
        val increment =
            if (UnitConverter.getWaterBulkUnit() == WaterBulkUnitType.WATER_BULK_UNIT_OZ.raw) STEP_10 else ML_STEP_30
        val yMaxVal = when {
            maxY <= firstStep * AXIS_FILL_RATIO -> firstStep
            maxY <= AXIS_FACTOR_2 * baseStep * AXIS_FILL_RATIO -> AXIS_FACTOR_2 * baseStep
            maxY <= WEIGHT_STEP_5 * baseStep * AXIS_FILL_RATIO -> WEIGHT_STEP_5 * baseStep
            maxY <= baseStep * STEP_10 * AXIS_FILL_RATIO -> baseStep * STEP_10
            else -> {
                var value = baseStep * STEP_10
                while (maxY > value * AXIS_FILL_RATIO) {
                    value += increment
                }
                value
            }
        }
        val labelValues = mutableListOf<String>()
        labelValues.addAll(buildYAxisLabels(yMaxVal.toInt()))
        return Pair(labelValues, yMaxVal)
    }

    /**
     * Default axis sizing grows in steps of 5 until maxY fits within two thirds. For example, maxY
     * 7 passes 5 and 10 and stops at 15, giving labels 0, 3, 6, 9, 12, 15.
     */
    fun buildAxisLabels(maxY: Float): Pair<List<String>, Float> {
        val labelValues = mutableListOf<String>()
        var offset = MAJOR_STEP_5
        while (maxY > AXIS_FILL_RATIO * offset) {
            offset += MAJOR_STEP_5
        }

        labelValues.addAll(buildYAxisLabels(offset.toInt()))
        return Pair(labelValues, offset)
    }

    /**
     * Configures the candle chart from entries built by fillSpeedChartData or buildWeekSpeedBars.
     * The entries are copied field by field, so the view holds its own objects.
     */
    fun setupIntakeSpeedChart(
        dateType: DateType,
        startWeek: Int,
        monthDays: Int,
        color: Int,
        intakeSpeedView: IntakeSpeedView,
        candleData: MutableList<CandleEntry>,
        autoWeekMode: Boolean,
        focusConfig: LabelStyle? = null
    ) {
        val activity: Context = intakeSpeedView.context

        // binding daily intake
        val todayIntakeList = ArrayList<CandleEntry>(candleData.size)
        for (dailyIntakeItem in candleData) {
            val dataItem = CandleEntry()
            dataItem.cardStyle = dailyIntakeItem.cardStyle
            dataItem.y = dailyIntakeItem.y
            dataItem.x = dailyIntakeItem.x
            dataItem.high = dailyIntakeItem.high
            dataItem.low = dailyIntakeItem.low
            // buildCandleEntry gives year candles x = month index + 1, and this line moves them to
            // the two-unit layout; for example, x 5 becomes 9.
            if (dateType == DateType.YEAR_TYPE) {
                dataItem.x = (dailyIntakeItem.x - 1) * SPAN_2 + 1
            }
            todayIntakeList.add(dataItem)
        }
        // new xAxis
        val xAxis = intakeSpeedView.xAxis
        setupXAxis(xAxis, startWeek, dateType, monthDays, activity)

        // new yAxis
        val yAxis = intakeSpeedView.yAxis
        yAxis.visibleLabels = false
        yAxis.labelCount = 6

        // The y axis is sized from the highest high value. With no entries, maxY is null and the
        // y-axis range is left as it was.
        val maxY =
            todayIntakeList.maxByOrNull { it.high }

        maxY?.let {
            val pairAxisResult = buildAxisLabels(it.high)
            yAxis.maxValue = pairAxisResult.second
            // The axis's own label list is emptied, and the computed label texts are handed to
            // setYLeftAxisName instead.
            yAxis.labels = ArrayList<String>()
            intakeSpeedView.setYLeftAxisName(pairAxisResult.first)
        }

        // candle bar
        val candle = intakeSpeedView.candleBar
        candle.borderWidth = 3f
        candle.barWidth = getBarWidth(dateType)
        candle.color = ResourceUtils.getColor(R.color.galdatec_brand_03_aa)
        candle.borderColor = color
        // Items are replaced, not appended.
        candle.items.clear()
        candle.items.addAll(todayIntakeList)

        candle.setAutoWeekMode(autoWeekMode)
        candle.labelStyle = focusConfig
    }

    /**
     * Month views use NORMAL label alignment, and every other view uses CENTER.
     */
    private fun getXAxisAlignment(dateType: DateType): LabelMode {
        return when (dateType) {
            DateType.WEEK_TYPE -> LabelMode.CENTER
            DateType.DAY_TYPE -> LabelMode.CENTER
            DateType.MONTH_TYPE -> LabelMode.NORMAL
            else -> LabelMode.CENTER
        }
    }

    /**
     * Sets the labels and range of the x axis. The maximum matches how each view places its slots.
     */
    fun setupXAxis(
        xAxis: BarChart,
        startWeek: Int = 0,
        dateType: DateType,
        monthDays: Int,
        activity: Context
    ) {
        xAxis.labels = getXAxisLabels(dateType, startWeek, monthDays, activity)
        when (dateType) {
            // Seven slots at x = 1, 3, up to 13 need a range of 14.
            DateType.WEEK_TYPE -> {
                xAxis.labelCount = DAYS_PER_WEEK
                xAxis.maxValue = 14f
            }

            // The day-view range is (monthDays + 1) * 2; with monthDays 30 this is 62.
            DateType.DAY_TYPE -> {
                xAxis.labelCount = DAYS_PER_WEEK
                xAxis.maxValue = ((monthDays + 1) * SPAN_2).toFloat()
            }

            // Month slots sit at i + 0.7 or i + 1, so the range equals the day count.
            DateType.MONTH_TYPE -> {
                xAxis.labelCount = DAYS_PER_WEEK
                xAxis.maxValue = monthDays.toFloat()
            }

            else -> {
                // Year views and any other type get twelve slots at x = 1 to 23, within a range of
                // 24.
                xAxis.labelCount = DAYS_PER_WEEK
                xAxis.maxValue = 24f
            }
        }
        xAxis.visibleLabels = false
        xAxis.labelMode = getXAxisAlignment(dateType)
    }

    /**
     * Entries from petChartModel are copied and their x values remapped from slot indices to chart
     * positions before they reach the layered bar.
     */
    fun setupPetChart(
        activity: Context,
        view: ChartLayeredView,
        dateType: DateType,
        petChartModel: PetChartModel,
        axisBuilder: ((List<PieSlice>) -> Pair<List<String>, Float>)? = null
    ) {
        val dataList = petChartModel.colorBarData
        val entityData = ArrayList<PieSlice>(dataList.size)
        for (dataItem in dataList) {
            val dataEntity = dataItem.copy()
            dataEntity.cardStyle = dataItem.cardStyle
            dataEntity.y = dataItem.y
            // buildChartEntry stores x as the raw slot index, so the mapping happens only here.
            // For example, week slot 3 becomes 7, and month slot 3 becomes 3.7.
            when (dateType) {
                DateType.WEEK_TYPE -> dataEntity.x = (dataItem.x * SPAN_2 + 1)
                DateType.YEAR_TYPE -> dataEntity.x = (dataItem.x * SPAN_2 + 1)
                else -> dataEntity.x = dataItem.x + 0.7f
            }

            entityData.add(dataEntity)
        }

        val shadowColor = petChartModel.shadowColor
        // The shadow colour is applied only when the model has one.
        shadowColor?.let {
            view.setShadowColor(shadowColor)
        }

        val layerBar = view.colorBar
        layerBar.stops.clear()
        layerBar.stops.addAll(entityData)
        layerBar.colors = petChartModel.colors.toIntArray()
        layerBar.borderWidth = 3f
        layerBar.barWidth = getBarWidth(dateType)

        view.setYLeftAxisUnit(petChartModel.yUnit)

        // new xAxis
        setupXAxis(
            view.xAxis,
            petChartModel.startWeek,
            dateType,
            petChartModel.dateMaxValue,
            activity
        )

        //build y axis
        val maxY =
            axisBuilder?.invoke(petChartModel.colorBarData)
                ?: buildAxisLabels(maxValue(petChartModel.colorBarData))

        // new yAxis
        val yAxis = view.yAxis
        // The range above comes from axisBuilder when one is given. Otherwise it comes from
        // buildAxisLabels on the highest bar, where an empty list gives 1 and so a maximum of 5.
        // The axis always starts at zero.
        yAxis.minValue = 0
        yAxis.maxValue = maxY.second
        yAxis.visibleLabels = false
        yAxis.labelCount = 6
        // The view receives a new mutable list holding the label texts.
        view.yLeftAxisName = maxY.first.toMutableList()

        // average line
        view.colorBar.averageData = petChartModel.avgData
    }

    /**
     * The x axis is set up as for the bar charts, and the y axis comes from buildWeightAxis over
     * the points' y values.
     */
    fun setupLineChart(
        scrollLineView: WeightLineView,
        startWeek: Int,
        lineData: MutableList<RectRegion>,
        dateType: DateType,
        monthDays: Int,
        weightG: Float?,
        context: Context
    ) {
        // The y-axis title is the unit value returned by UnitConverter.getPetWeightUnit.
        scrollLineView.setChartLeftYTitle(UnitConverter.getPetWeightUnit())
        setupXAxis(
            scrollLineView.xAxis,
            startWeek,
            dateType,
            monthDays,
            context
        )

        val pairAxisResult = buildWeightAxis(lineData)

        val leftAxis = scrollLineView.yAxis
        leftAxis.labels = ArrayList<String>()
        leftAxis.showLine = true
        leftAxis.maxValue = pairAxisResult.second
        leftAxis.labelCount = 6
        leftAxis.visibleLabels = false
        scrollLineView.hasTitleUnit = false
        scrollLineView.setYLeftAxisName(pairAxisResult.first)

        // line
        val lineMarker = scrollLineView.line
        // The existing points are cleared, and the given list is added afterwards.
        lineMarker.points.clear()
        lineMarker.lineMode = 2
        lineMarker.lineColor = ResourceUtils.getColor(R.color.galdatec_brand_04_a)
        lineMarker.pointColor = ResourceUtils.getColor(R.color.galdatec_brand_04_b)
        lineMarker.shadowColor = ResourceUtils.getColor(R.color.galdatec_brand_04_aa)
        lineMarker.showPoints = true
        lineMarker.pointRadius = 4f
        lineMarker.points.addAll(lineData)

        // 默认显示
        if (weightG != null) {
            // The marker is set only when a weight is given. Otherwise the line's current marker
            // is left as it is.
            val marker = buildWeightMarker(weightG, pairAxisResult.second)
            scrollLineView.line.marker = marker
        }

        scrollLineView.baseChartAdjust.offset = 0f
    }

    /**
     * Weeks model
     *
     * @param weekInfoModel date time
     * @param recordType    record type
     * @return calendar data
     */
    fun buildWeekRequestFromModels(
        weekInfoModel: List<WeekModel>,
        recordType: Int
    ): GetStatisticalDataRequest {
        // An empty list starts the range at epoch 0.
        val dayStartTimestemp =
            weekInfoModel.firstOrNull()?.let { CalendarDateUtils.getDayEpoch(it) } ?: 0L
        // The end is one second before the value DateHelper.nextBoundary returns for seven days
        // from the start.
        val endTimestemp = DateHelper.nextBoundary(dayStartTimestemp.toInt(), WEEK_RANGE_DAYS) - 1L
        return GetStatisticalDataRequest(recordType, dayStartTimestemp, endTimestemp, "week")
    }

    /**
     * Same range as buildWeekRequestFromModels, for the weight statistics call keyed by pet id.
     */
    fun buildWeekWeightRequestFromModels(
        weekInfoModel: List<WeekModel>,
        petId: String
    ): GetWeightDataStatsRequest {
        val dayStartTimestemp =
            weekInfoModel.firstOrNull()?.let { CalendarDateUtils.getDayEpoch(it) } ?: 0L
        val endTimestemp = DateHelper.nextBoundary(dayStartTimestemp.toInt(), WEEK_RANGE_DAYS) - 1L

        return GetWeightDataStatsRequest(petId, dayStartTimestemp, endTimestemp, "week")
    }

    /**
     * Picks the x-axis texts per view type: weekday names, formatted hour labels, day-of-month
     * marks, or month numbers for year and other views.
     */
    private fun getXAxisLabels(
        dateType: DateType,
        startWeekIndex: Int = 0,
        monthDays: Int,
        context: Context
    ): List<String> {
        return when (dateType) {
            DateType.WEEK_TYPE -> {
                // A non-zero start rotates the seven names so the start index comes first; for
                // example, start 3 gives names 3 to 6 and then 0 to 2. The index must be within
                // 0..7, or subList throws.
                if (startWeekIndex == 0) {
                    getWeekCopywriter()
                } else {
                    val xAxisLabels = ArrayList<String>()
                    xAxisLabels.addAll(
                        getWeekCopywriter().subList(
                            startWeekIndex,
                            getWeekCopywriter().size
                        )
                    )
                    xAxisLabels.addAll(getWeekCopywriter().subList(0, startWeekIndex))
                    xAxisLabels
                }
            }

            DateType.DAY_TYPE -> {
                //切换时间格式这里也需要处理 限定12小时和24小时
                val xAxisLabels = ArrayList<String>()
                // 12-hour and 24-hour formats label the same minutes. Entries 1 and 3
                // keep their period marker, and all the others strip it.
                TIME_LABELS.forEachIndexed { index, minutes ->
                    val stripPeriodIndex = when (index) {
                        1, 3 -> false
                        else -> true
                    }
                    xAxisLabels.add(
                        DateHelper.formatHourLabel(minutes, stripPeriodIndex, context)
                            .uppercase(Locale.ROOT)
                    )
                }
                xAxisLabels
            }

            // Any day count other than 28 to 31 falls back to the 30-day labels.
            DateType.MONTH_TYPE -> MONTH_LABELS_BY_DAYS[monthDays]
                ?: MONTH_LABELS_30

            else -> {
                MONTH_NUMBER_LABELS
            }
        }
    }

    /**
     * Day views and unknown types get 15, week views 20 and month views 6.
     */
    fun getBarWidth(dateType: DateType): Float {
        val barWidth: Float
        when (dateType) {
            DateType.DAY_TYPE -> barWidth = 15f
            DateType.WEEK_TYPE -> barWidth = 20f
            DateType.MONTH_TYPE -> barWidth = 6f
            else -> barWidth = 15f
        }
        return barWidth
    }

    /**
     * Adds exactly one entry per slot, placeholders included, so bar positions line up with the x
     * axis.
     */
    fun fillIntakeChartData(
        dateType: Long,
        useTimeBucket: Boolean = false,
        latestType: Int,
        uiModel: PetGraphsUIModel,
        detailList: List<ChartLayeredDataModel>?
    ) {
        val todayIntakeModel = uiModel.petChartModel
        val intakeDataItemList = ArrayList<PieSlice>()
        // Year views use twelve slots, week views seven, and any other type the number of days in
        // the anchor's month.
        val dataRange = when (latestType) {
            DateType.YEAR_TYPE.type -> MONTHS_PER_YEAR

            DateType.WEEK_TYPE.type -> DAYS_PER_WEEK

            else -> {
                val info = DateHelper.dayModelFromEpoch(dateType)
                DateHelper.getDaysInMonth(info.year, info.month)
            }
        }
        // The anchor's bucket becomes startWeek, which rotates the weekday labels.
        if (useTimeBucket) todayIntakeModel.startWeek = petGraphsTimeBucket(latestType, dateType)
        for (i in 0 until dataRange) {
            // Matching works as in fillWeightChartData: by whole-day distance from the anchor when
            // useTimeBucket is set, and by calendar bucket otherwise. When several records fit a
            // slot, the first one wins.
            val calenderResultData = if (useTimeBucket) {
                detailList?.firstOrNull {
                    val diff = abs(dateType - it.timestamp)
                    diff >= i * ONE_DAY_SECONDS && diff < (i + 1) * ONE_DAY_SECONDS
                }
            } else {
                detailList?.firstOrNull { petGraphsTimeBucket(latestType, it.timestamp) == i }
            }

            val dataSource = calenderResultData
            // A missing slot gets a placeholder dated from the anchor by offsetTimestamp. Its tip
            // text is "-- " plus the unit, and it carries no value, which sumValues turns into -1.
            val calendarItem =
                dataSource ?: ChartLayeredDataModel(
                    offsetTimestamp(dateType, i, latestType),
                    entityStr = "-- " + todayIntakeModel.yUnit
                )
            // The model's tip, or a default one, is passed through cloneChartTip for each slot
            // before buildChartEntry writes the time and value into it.
            val label = todayIntakeModel.chartTip
                ?: PetChartModel.createDefaultChartTip()
            intakeDataItemList.add(
                buildChartEntry(
                    latestType,
                    calendarItem,
                    i,
                    todayIntakeModel.cloneChartTip(label)
                )
            )
        }
        // dateMaxValue later reaches setupXAxis as monthDays.
        todayIntakeModel.dateMaxValue = dataRange
        todayIntakeModel.colorBarData = intakeDataItemList
    }

    /**
     * Speed counterpart of fillIntakeChartData. It builds one candle per slot with the same
     * matching rules and stores the slot count as extraMax.
     */
    fun fillSpeedChartData(
        dateType: Long,
        useTimeBucket: Boolean = false,
        latestType: Int,
        uiModel: PetGraphsSpeedUIModel,
        calendarResultSpeedData: GetTakenFoodSpeedStatsResponse?
    ) {
        val intakeCandleEntry = ArrayList<CandleEntry>()
        val dataRange = when (latestType) {
            DateType.YEAR_TYPE.type -> MONTHS_PER_YEAR

            DateType.WEEK_TYPE.type -> DAYS_PER_WEEK

            else -> {
                val info = DateHelper.dayModelFromEpoch(dateType)
                DateHelper.getDaysInMonth(info.year, info.month)
            }
        }
        if (useTimeBucket) uiModel.petChartModel.startWeek =
            petGraphsTimeBucket(latestType, dateType)
        for (i in 0 until dataRange) {
            val resultData =
                if (useTimeBucket) calendarResultSpeedData?.takeFoodSpeedList?.firstOrNull {
                    val diff = abs(dateType - it.timestamp)
                    diff >= i * ONE_DAY_SECONDS && diff < (i + 1) * ONE_DAY_SECONDS
                } else calendarResultSpeedData?.takeFoodSpeedList?.firstOrNull {
                    petGraphsTimeBucket(
                        latestType,
                        it.timestamp
                    ) == i
                }
            val dataSource = resultData
            val candleEntry = if (dataSource != null) {
                buildCandleEntry(
                    DateType.fromType(latestType),
                    dataSource,
                    i
                )
            } else {
                // The placeholder has null speeds, so its tip reads "-- / --".
                val calendarItem = SpeedStatsItem(
                    null, null,
                    offsetTimestamp(dateType, i, latestType)
                )
                buildCandleEntry(
                    DateType.fromType(latestType),
                    calendarItem,
                    i
                )
            }

            intakeCandleEntry.add(candleEntry)
        }
        uiModel.petChartModel.extraMax = dataRange
        uiModel.petChartModel.candleData = intakeCandleEntry
    }

    /**
     * Week candles sit at 2i + 1, month candles at i + 0.7, and other types at i + 1;
     * setupIntakeSpeedChart remaps year candles afterwards.
     */
    private fun buildCandleEntry(type: DateType, speedStatItem: SpeedStatsItem, i: Int): CandleEntry {
        val colorBarData = CandleEntry()
        colorBarData.cardStyle = null
        when (type) {
            DateType.WEEK_TYPE -> colorBarData.x = (i * SPAN_2 + 1).toFloat()
            DateType.MONTH_TYPE -> colorBarData.x = (i + 0.7f)
            else -> colorBarData.x = (i + 1).toFloat()
        }
        // This tip replaces the null assigned above, so every candle leaves this method with a
        // tip.
        colorBarData.cardStyle = createSpeedTip(speedStatItem, type)

        // SpeedRangeUtil.applyRange supplies the chart values through the callback. y and low come
        // from chartMax and chartMin through DateHelper.speedAt.
        SpeedRangeUtil.applyRange(speedStatItem.maxSpeed, speedStatItem.minSpeed) { chartMax, chartMin ->
            colorBarData.y = DateHelper.speedAt(chartMax)
            colorBarData.low = DateHelper.speedAt(chartMin)
            // When max equals min and is non-zero, high is computed from max + 10, which gives the
            // candle a span above its low. When both are zero, high is speedAt of zero.
            if (chartMax == chartMin && chartMin != 0) {
                colorBarData.high = DateHelper.speedAt(chartMax + 10)
            } else {
                colorBarData.high = DateHelper.speedAt(chartMax)
            }
        }
        return colorBarData
    }

    /**
     * For week and month views, the offset counts whole days, so offset 3 adds 259200 seconds.
     * Other types delegate to DateHelper.addYears.
     */
    private fun offsetTimestamp(timestamp: Long, offset: Int, type: Int): Long {
        return if (type == DateType.WEEK_TYPE.type || type == DateType.MONTH_TYPE.type) {
            timestamp + offset * ONE_DAY_SECONDS
        } else {
            DateHelper.addYears(timestamp, offset)
        }
    }

    /**
     * build chart tip
     *
     * @param timeText   time
     * @param statsValue statistic texts
     */
    private fun createTip(timeText: String, statsValue: String = ""): CardStyle {
        // Tip for weight points, holding the caller's time and value texts with an empty label and
        // fixed colours.
        val tip = CardStyle()
        tip.timeText = timeText
        tip.label = ""
        tip.value = statsValue
        tip.visible = true
        tip.shadowColor = ResourceUtils.getColor(R.color.galdatec_other_02_a)
        tip.backgroundColor =
            ResourceUtils.getColor(R.color.galdatec_brand_04_aa)
        tip.valueColor = ResourceUtils.getColor(R.color.galdatec_other_02_a)
        tip.labelColor = ResourceUtils.getColor(R.color.galdatec_other_02_a)
        tip.accentColor = ResourceUtils.getColor(R.color.galdatec_brand_04_aa)
        return tip
    }

    /**
     * Places the intake bar at x = slot index, which setupPetChart remaps later. The given tip is
     * filled with the formatted date and the item's entity text, then attached to the bar.
     */
    private fun buildChartEntry(
        dateType: Int,
        calendarResultItem: ChartLayeredDataModel,
        i: Int,
        chartTip: CardStyle
    ): PieSlice {
        val dataEntry = PieSlice()
        val dateVm = buildChartDataItem(calendarResultItem)
        dataEntry.offsets = dateVm.itemValues.toFloatArray()
        dataEntry.y = dateVm.sumValue
        // Year views show month/year; other views show month/day/year. Both use the app's resolved
        // locale.
        chartTip.timeText = if (dateType == DateType.YEAR_TYPE.type) {
            BestPatternDateFormatUtil.formatEpochSeconds(
                calendarResultItem.timestamp,
                AppLanguageUtil.resolveLocale(), "MM/yyyy"
            )
        } else {
            BestPatternDateFormatUtil.formatEpochSeconds(
                calendarResultItem.timestamp,
                AppLanguageUtil.resolveLocale(), "MM/dd/yyyy"
            )
        }
        chartTip.value = calendarResultItem.entityStr
        dataEntry.cardStyle = chartTip
        dataEntry.x = i.toFloat()
        return dataEntry
    }

    /**
     * Adds the item's single value, or -1 when it is null, to valueSum and appends the same value
     * to entityData. For example, valueSum 0 with a value of 12.5 returns 12.5 and leaves the list
     * as [12.5].
     */
    private fun sumValues(
        calenderResultItem: ChartLayeredDataModel,
        valueSum: Float,
        entityData: MutableList<Float>
    ): Float {
        val entityVal = calenderResultItem.entityData

        val newSum = valueSum + (entityVal ?: NO_VALUE)
        entityData.add(entityVal ?: NO_VALUE)
        return newSum
    }

    /**
     * 构建体重图表数据实体
     *
     * @param calendarResult 日历结果数据实体
     * @param i              当前索引
     * @return 构建后的图表数据实体
     */
    fun buildWeightEntryFromDetail(
        logType: Int,
        calendarResult: WeighDataDetail?,
        i: Int
    ): RectRegion {
        // 创建矩形区域对象
        val rectRegion = RectRegion()
        // 判断日历结果是否为空
        if (calendarResult != null) {
            // 设置矩形区域的 X 轴位置
            rectRegion.x =  i.toFloat()
            // Month points sit at i + 1, and week and year points at 2i + 1, matching the x ranges
            // in setupXAxis. A null result skips all of this and returns a RectRegion with default
            // fields and no tip.
            if (logType == DateType.MONTH_TYPE.type) {
                rectRegion.x = rectRegion.x + 1
            } else if (logType == DateType.YEAR_TYPE.type) {
                rectRegion.x = (rectRegion.x * SPAN_2) + 1
            } else {
                rectRegion.x = (rectRegion.x * SPAN_2) + 1
            }
            // 设置矩形区域的 Y 轴位置
            rectRegion.y = UnitConverter.toPetWeightValue(calendarResult.weightInG)
            // 设置卡片标签
            val label = if (logType == DateType.WEEK_TYPE.type || logType == DateType.MONTH_TYPE.type) {
                BestPatternDateFormatUtil.formatEpochSeconds(
                    calendarResult.timestamp,
                    AppLanguageUtil.resolveLocale(),
                    "MM/dd/yyyy"
                )
            } else {
                BestPatternDateFormatUtil.formatEpochSeconds(
                    calendarResult.timestamp,
                    AppLanguageUtil.resolveLocale(),
                    "MM/yyyy"
                )
            }

            // The tip value comes from UnitConverter.formatPetWeightWithUnit with a space between
            // number and unit.
            rectRegion.cardStyle = createTip(
                label,
                UnitConverter.formatPetWeightWithUnit(calendarResult.weightInG, " ")
            )
        }
        // 返回构建后的矩形区域对象
        return rectRegion
    }

    /**
     * Restyles an existing tip in place: it is made visible and gets new shadow, background,
     * accent and value colours. Its texts and label colour are left untouched.
     */
    fun styleChartTip(chartTip: CardStyle) {
        chartTip.visible = true
        chartTip.shadowColor = ResourceUtils.getColor(R.color.galdatec_other_02_a)
        chartTip.backgroundColor =
            ResourceUtils.getColor(R.color.galdatec_brand_02_a)
        chartTip.accentColor =
            ResourceUtils.getColor(R.color.galdatec_brand_02_a)
        chartTip.valueColor = ResourceUtils.getColor(R.color.galdatec_other_02_a)
    }

}
