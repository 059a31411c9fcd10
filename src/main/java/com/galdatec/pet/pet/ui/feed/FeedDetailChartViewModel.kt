/*
 * Fetches feeding-amount and eating-speed statistics for one pet from petRepository, turns each
 * response into a chart UI model and keeps it in a two-level cache, keyed first by DateType.type
 * and then by a "start_end" timestamp string. A load runs through loadAmountStats or
 * loadSpeedStats, or through initPageData for both kinds at once. Each result is stored with
 * cacheAmountStats or cacheSpeedStats, and then updateAmountCharts or updateSpeedCharts rebuilds
 * the chart list by reading back the week, month and year entries for the models passed in. The
 * selected amountDateType and speedDateType decide which entry feeds the date label and the stats
 * LiveData. petId must be set before initCaches, and initCaches must run before any load, because
 * a missing inner map turns every cache write into a no-op.
 */
package com.galdatec.pet.pet.ui.feed

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.galdatec.pet.pet.base.BasePetVM
import com.galdatec.pet.pet.model.GetFeedingDataStatsResponse
import com.galdatec.pet.pet.model.GetStatisticalDataRequest
import com.galdatec.pet.pet.model.GetTakenFoodSpeedStatsResponse
import com.galdatec.pet.pet.ui.chart.ChartLayeredDataModel
import com.galdatec.pet.pet.ui.chart.HeartDataModel
import com.galdatec.pet.pet.ui.chart.PetChartModel
import com.galdatec.pet.pet.ui.chart.PetGraphsChartFactory
import com.galdatec.pet.pet.ui.chart.PetGraphsSpeedUIModel
import com.galdatec.pet.pet.ui.chart.PetGraphsUIModel
import com.galdatec.resource.R

import com.melranix.common.util.ResourceUtils
import com.melranix.widget.calendar.CalendarDateUtils
import com.melranix.widget.calendar.DateType
import com.melranix.widget.calendar.MonthModel
import com.melranix.widget.calendar.WeekModel
import com.melranix.widget.calendar.YearModel

import pet.DateHelper

import io.reactivex.rxjava3.core.Observable

import app.settings.UnitConverter

import app.chart.CardStyle
import app.chart.LabelStyle

/**
 * Uses petRepository, showLoading, dismissLoading, postError and addDisposable from BasePetVM.
 * LiveData.value may only be set on the main thread, so every subscribe callback here has to be
 * delivered there.
 */
class FeedDetailChartViewModel(application: Application) : BasePetVM(application) {

    /**
     * Read at the start of every load, cache build and chart refresh. While it is null, those
     * calls return early, and nothing is requested, seeded or cached.
     */
    var petId: Int? = null

    /**
     * Holds the amount charts that were found, in week, month, year order. A range with no cache
     * entry is left out, so the list can have fewer than three items.
     */
    val amountChartsLiveData = MutableLiveData<List<PetChartModel>>()
    /**
     * Same order and omission rule as amountChartsLiveData, for speed charts.
     */
    val speedChartsLiveData = MutableLiveData<List<HeartDataModel>>()
    /**
     * Starts empty and is set by updateAmountCharts from the week, month or year formatter,
     * whichever matches amountDateType.
     */
    val amountDateLabel = MutableLiveData("")
    val speedDateLabel = MutableLiveData("")
    val amountStatsLiveData = MutableLiveData<GetFeedingDataStatsResponse?>()
    val speedStatsLiveData = MutableLiveData<GetTakenFoodSpeedStatsResponse?>()

    /**
     * brandColor becomes the shadow color of every amount chart, and chartColors holds its single
     * series color.
     */
    private val brandColor = ResourceUtils.getColor(R.color.galdatec_brand_01_b)
    private val chartColors = listOf(ResourceUtils.getColor(R.color.galdatec_brand_01_a))

    /**
     * The when blocks test only WEEK_TYPE and YEAR_TYPE, so any other DateType is handled as a
     * month.
     */
    private var amountDateType = DateType.WEEK_TYPE
    private var speedDateType = DateType.WEEK_TYPE

    /**
     * The inner map for a type is created only by buildAmountCache. Writes go through ?.put, so a
     * response for a type whose map was never built is dropped.
     */
    private val amountCache = mutableMapOf<Int, MutableMap<String, PetGraphsUIModel>>()
    private val speedCache = mutableMapOf<Int, MutableMap<String, PetGraphsSpeedUIModel>>()

    /**
     * Builds one inner map per DateType in both caches. If petId is still null, both builders
     * return at once and no maps exist. Calling it again replaces each map and discards any data
     * fetched so far.
     */
    fun initCaches() {
        DateType.values().forEach {
            buildAmountCache(it)
            buildSpeedCache(it)
        }
    }

    /**
     * Builds the request from the model that matches amountDateType: the week list, the month or
     * the year. The other two models are still passed on, so the later chart refresh can rebuild
     * all three cache keys.
     */
    fun loadAmountData(
        week: List<WeekModel>,
        isRecentWeek: Boolean = false,
        month: MonthModel,
        year: YearModel
    ) {
        val petId = petId ?: return
        val request = when (amountDateType) {
            DateType.WEEK_TYPE -> PetGraphsChartFactory.buildWeekRequestFromModels(week, petId)
            DateType.YEAR_TYPE -> PetGraphsChartFactory.buildYearRequest(year, petId)
            else -> PetGraphsChartFactory.buildMonthStatisticsRequest(month, petId)
        }
        loadAmountStats(request, isRecentWeek, year, week, month)
    }

    /**
     * The type is set before loading, so both the request and the cache slot follow the new
     * selection.
     */
    fun switchAmountDateType(
        week: List<WeekModel>,
        isRecentWeek: Boolean = false,
        month: MonthModel,
        year: YearModel,
        dateType: DateType
    ) {
        amountDateType = dateType
        loadAmountData(week, isRecentWeek, month, year)
    }

    /**
     * Mirror of loadAmountData for speed; switchSpeedDateType is its only caller.
     */
    private fun loadSpeedData(
        week: List<WeekModel>,
        isRecentWeek: Boolean = false,
        month: MonthModel,
        year: YearModel
    ) {
        val petId = petId ?: return
        val request = when (speedDateType) {
            DateType.WEEK_TYPE -> PetGraphsChartFactory.buildWeekRequestFromModels(week, petId)
            DateType.YEAR_TYPE -> PetGraphsChartFactory.buildYearRequest(year, petId)
            else -> PetGraphsChartFactory.buildMonthStatisticsRequest(month, petId)
        }
        loadSpeedStats(request, isRecentWeek, year, week, month)
    }

    fun switchSpeedDateType(
        week: List<WeekModel>,
        isRecentWeek: Boolean = false,
        month: MonthModel,
        year: YearModel,
        dateType: DateType
    ) {
        speedDateType = dateType
        loadSpeedData(week, isRecentWeek, month, year)
    }

    /**
     * The charts are refreshed from the cache, not from the response directly. The response only
     * shows if it replaced the entry whose key updateAmountCharts rebuilds from the same models.
     * amountDateType is captured before the call, so a switch made while the request is in flight
     * cannot move the response into another slot.
     */
    private fun loadAmountStats(
        request: GetStatisticalDataRequest,
        isRecentWeek: Boolean = false,
        year: YearModel,
        week: List<WeekModel>,
        month: MonthModel,
    ) {
        // The loading indicator shows until the response or the error arrives.
        val requestDateType = amountDateType
        showLoading()
        (
            petRepository.getFeedingDataStats(request).subscribe({ response ->
                response?.let {
                    // The response is cached under the date type it was requested for.
                    cacheAmountStats(requestDateType, request, isRecentWeek, it)
                    // petId is a var and is read again here. If it has become null, the data stays
                    // cached, but the charts are not refreshed.
                    petId?.let { petId ->
                        updateAmountCharts(year, week, month, petId)
                    }
                    dismissLoading()
                }
            }, {
                // On error nothing is cached, and the previous chart lists stay as they were.
                dismissLoading()
                postError(it)
            })
        ).addDisposable()
    }

    private fun loadSpeedStats(
        request: GetStatisticalDataRequest,
        isRecentWeek: Boolean = false,
        year: YearModel,
        week: List<WeekModel>,
        month: MonthModel
    ) {
        // Captured for the same reason as in loadAmountStats.
        val requestDateType = speedDateType
        showLoading()
        (
            petRepository.getTakenFoodSpeedStats(request).subscribe({ response ->
                response?.let {
                    // The response is cached under the date type it was requested for.
                    cacheSpeedStats(requestDateType, request, isRecentWeek, it)
                    petId?.let { petId ->
                        updateSpeedCharts(year, week, month, petId)
                    }
                    dismissLoading()
                }
            }, {
                dismissLoading()
                postError(it)
            })
        ).addDisposable()
    }

    /**
     * 同时请求本周的喂食量与进食速度数据，写入缓存并刷新两类图表。
     */
    fun initPageData() {
        // The week comes from DateHelper.getRecentWeekDays, while buildAmountCache seeds its week
        // placeholder from CalendarDateUtils.getCurrentWeekDays. The fetched data replaces that
        // placeholder only when both produce the same start and end timestamps.
        val week = DateHelper.getRecentWeekDays()
        val month = CalendarDateUtils.getCurrentMonth()
        val year = CalendarDateUtils.getCurrentYear()
        val petId = petId ?: return // 获取 petId

        // 构建周数据请求
        val request = PetGraphsChartFactory.buildWeekRequestFromModels(week, petId)

        showLoading()

        // 构建两个API请求，使用onErrorReturnItem为每个请求添加独立的默认值处理
        val amountObs: Observable<GetFeedingDataStatsResponse> =
            petRepository.getFeedingDataStats(request)
                .onErrorReturnItem(GetFeedingDataStatsResponse(null, null, null, null))

        // Because each source turns its own error into an all-null response, the error branch of
        // subscribe below only receives errors thrown inside the combiner.
        val speedObs: Observable<GetTakenFoodSpeedStatsResponse> =
            petRepository.getTakenFoodSpeedStats(request)
                .onErrorReturnItem(GetTakenFoodSpeedStatsResponse(null, null))

        // 请求API，并更新 Cache 和刷新 UI
        (
            Observable.combineLatest(amountObs, speedObs) { amount, speed ->
                // The week data is cached under the week type, whatever types are selected.
                cacheSpeedStats(DateType.WEEK_TYPE, request, true, speed)
                // Both week results are stored with isRecentWeek set to true, and the chart fill
                // functions receive that flag.
                cacheAmountStats(DateType.WEEK_TYPE, request, true, amount)
                // 刷新 UI
                this.petId?.let {
                    // Month and year entries show whatever is cached for them, which is the seeded
                    // placeholder until they are fetched.
                    updateAmountCharts(year, week, month, it)
                    updateSpeedCharts(year, week, month, it)
                } ?: {}
            }.subscribe({
                // combineLatest emits only after both sources have emitted, and dismissLoading
                // runs on each combined emission.
                dismissLoading()
            }, {
                dismissLoading()
                postError(it)
            })
        ).addDisposable()
    }

    /**
     * Replaces the cache entry for the request's range with a freshly built model. dateMaxValue is
     * the slot count: 7 for a week, 12 for a year and 31 otherwise. updateAmountCharts later
     * lowers the month value to the real length of the month.
     */
    private fun cacheAmountStats(
        cacheType: DateType,
        request: GetStatisticalDataRequest,
        isRecentWeek: Boolean = false,
        response: GetFeedingDataStatsResponse?
    ){
        val uiModel = PetGraphsUIModel()

        val dateMaxValue = when (cacheType) {
            DateType.WEEK_TYPE -> 7
            DateType.YEAR_TYPE -> 12
            else -> 31
        }

        // The average label is built only when the list has at least one item. A null response or
        // an empty list leaves avgData null, and a null averageIntake counts as 0.
        val hasAvg = response != null && !response.takeFoodAmountList.isNullOrEmpty()
        val areaText = if (hasAvg) {
            LabelStyle().apply {
                spacing = UnitConverter.toDisplayFoodWeight(response?.averageIntake ?: 0)
                textColor = ResourceUtils.getColor(R.color.galdatec_brand_01_a)
            }
        } else null
        uiModel.petChartModel = PetChartModel(
            dateType = cacheType.type,
            colorBarData = emptyList(),
            dateMaxValue = dateMaxValue,
            dataModel = response,
            avgData = areaText,
            shadowColor = brandColor,
            colors = chartColors,
            chartTip = createChartConfig(),
            yUnit = UnitConverter.getFoodWeightUnit()
        )
        // Each point keeps its timestamp. A null intake gives null entityData, but entityStr is
        // still formatted from it. A null list passes null in place of the points.
        PetGraphsChartFactory.fillIntakeChartData(
            request.startTimestamp,
            isRecentWeek,
            cacheType.type,
            uiModel,
            response?.takeFoodAmountList?.map {
                val intake = it.intake
                ChartLayeredDataModel(
                    timestamp = it.timestamp,
                    entityData = intake?.let { intake -> UnitConverter.toDisplayFoodWeight(intake) },
                    entityStr = UnitConverter.formatFoodWeightWithUnit(
                        intake, " "
                    )
                )
            }
        )
        // An existing entry with the same range key, such as a seeded placeholder, is overwritten.
        amountCache[cacheType.type]?.put(buildTimeRangeKey(request), uiModel)
    }

    /**
     * Speed counterpart of cacheAmountStats, with the same slot counts and the same cache write
     * rule.
     */
    private fun cacheSpeedStats(
        cacheType: DateType,
        request: GetStatisticalDataRequest,
        isRecentWeek: Boolean = false,
        response: GetTakenFoodSpeedStatsResponse?
    ){
        val uiModel = PetGraphsSpeedUIModel()

        val dateMaxValue = when (cacheType) {
            DateType.WEEK_TYPE -> 7
            DateType.YEAR_TYPE -> 12
            else -> 31
        }
        // Unlike the amount chart, this label is always built. A null response or a null
        // averageSpeed uses 0.
        val spacing = LabelStyle().apply {
            spacing = DateHelper.getSpeedSpacing(response?.averageSpeed ?: 0)
            textColor = ResourceUtils.getColor(R.color.galdatec_brand_04_aa)
        }
        uiModel.petChartModel = HeartDataModel(
            cacheType.type,
            emptyList(),
            emptyList(),
            dateMaxValue,
            response,
            spacing
        )
        PetGraphsChartFactory.fillSpeedChartData(
            request.startTimestamp,
            isRecentWeek,
            cacheType.type,
            uiModel,
            response
        )
        // Written only if buildSpeedCache created the map for this type.
        speedCache[cacheType.type]?.put(buildTimeRangeKey(request), uiModel)
    }

    /**
     * Builds a new style instance on each call; it is passed as chartTip to every amount chart.
     */
    fun createChartConfig(): CardStyle {
        return CardStyle().apply {
            label = ""
            visible = true
            shadowColor = ResourceUtils.getColor(R.color.galdatec_other_01_a)
            backgroundColor = ResourceUtils.getColor(R.color.galdatec_brand_01_a)
            valueColor = ResourceUtils.getColor(R.color.galdatec_other_01_a)
            accentColor = ResourceUtils.getColor(R.color.galdatec_brand_01_a)
        }
    }

    /**
     * Looks up each of the week, month and year keys in the map of its own DateType. Example: if
     * only the week and year entries exist, the list is [week, year], and a selected MONTH_TYPE
     * yields an empty month label source chart and a null stats value.
     */
    private fun updateAmountCharts(
        year: YearModel,
        week: List<WeekModel>,
        month: MonthModel,
        petId: Int
    ) {
        val charts = mutableListOf<PetChartModel>()
        var weekChart: PetChartModel? = null
        var monthChart: PetChartModel? = null
        var yearChart: PetChartModel? = null

        findAmountChart(
            buildTimeRangeKey(
                PetGraphsChartFactory.buildWeekRequestFromModels(
                    week,
                    petId
                )
            ), DateType.WEEK_TYPE
        )?.let { weekChart = it.petChartModel; charts.add(it.petChartModel) }

        findAmountChart(
            buildTimeRangeKey(
                PetGraphsChartFactory.buildMonthStatisticsRequest(
                    month,
                    petId
                )
            ), DateType.MONTH_TYPE
        )?.let {
            // Changes the cached model in place. The 31 is replaced by the month's real length,
            // for example 30 for a 30-day month, and later reads of that entry see the new value.
            it.petChartModel.dateMaxValue = DateHelper.getDaysInMonth(month.year, month.month)
            monthChart = it.petChartModel
            charts.add(it.petChartModel)
        }

        findAmountChart(
            buildTimeRangeKey(PetGraphsChartFactory.buildYearRequest(year, petId)),
            DateType.YEAR_TYPE
        )?.let { yearChart = it.petChartModel; charts.add(it.petChartModel) }

        amountChartsLiveData.value = charts

        // 图表按 周、月、年 的顺序放入列表
        val currentChart = when (amountDateType) {
            DateType.WEEK_TYPE -> {
                amountDateLabel.value = CalendarDateUtils.formatWeekRange(week)
                weekChart
            }

            DateType.YEAR_TYPE -> {
                amountDateLabel.value = CalendarDateUtils.formatYearInfo(
                    year
                )
                yearChart
            }

            else -> {
                amountDateLabel.value = CalendarDateUtils.formatMonthInfo(month)
                monthChart
            }
        }
        // The safe cast gives null when the selected chart is missing or its dataModel is not a
        // feeding response.
        amountStatsLiveData.value =
            currentChart?.dataModel as? GetFeedingDataStatsResponse?
    }

    /**
     * Speed counterpart of updateAmountCharts. Here the month's real length is written to extraMax
     * instead.
     */
    private fun updateSpeedCharts(
        year: YearModel,
        week: List<WeekModel>,
        month: MonthModel,
        petId: Int
    ) {
        val charts = mutableListOf<HeartDataModel>()
        var weekChart: HeartDataModel? = null
        var monthChart: HeartDataModel? = null
        var yearChart: HeartDataModel? = null

        findSpeedChart(
            buildTimeRangeKey(
                PetGraphsChartFactory.buildWeekRequestFromModels(
                    week,
                    petId
                )
            ), DateType.WEEK_TYPE
        )?.let { weekChart = it.petChartModel; charts.add(it.petChartModel) }
        findSpeedChart(
            buildTimeRangeKey(
                PetGraphsChartFactory.buildMonthStatisticsRequest(
                    month,
                    petId
                )
            ), DateType.MONTH_TYPE
        )?.let {
            it.petChartModel.extraMax = DateHelper.getDaysInMonth(month.year, month.month)
            monthChart = it.petChartModel
            charts.add(it.petChartModel)
        }
        findSpeedChart(
            buildTimeRangeKey(PetGraphsChartFactory.buildYearRequest(year, petId)),
            DateType.YEAR_TYPE
        )?.let { yearChart = it.petChartModel; charts.add(it.petChartModel) }

        speedChartsLiveData.value = charts

        // 图表按 周、月、年 的顺序放入列表
        val currentChart = when (speedDateType) {
            DateType.WEEK_TYPE -> {
                speedDateLabel.value = CalendarDateUtils.formatWeekRange(week)
                weekChart
            }

            DateType.YEAR_TYPE -> {
                speedDateLabel.value = CalendarDateUtils.formatYearInfo(
                    year
                )
                yearChart
            }

            else -> {
                speedDateLabel.value = CalendarDateUtils.formatMonthInfo(month)
                monthChart
            }
        }
        speedStatsLiveData.value =
            currentChart?.dataModel as? GetTakenFoodSpeedStatsResponse?
    }

    /**
     * Returns null when the type's map was never built, or when the range was neither seeded nor
     * fetched.
     */
    private fun findAmountChart(timeRange: String, dateType: DateType): PetGraphsUIModel? {
        return amountCache[dateType.type]?.get(timeRange)
    }

    private fun findSpeedChart(
        timeRange: String,
        dateType: DateType
    ): PetGraphsSpeedUIModel? {
        return speedCache[dateType.type]?.get(timeRange)
    }

    /**
     * Two requests share an entry only when both timestamps match; for example, start 1000 and end
     * 2000 give "1000_2000". The pet id is not part of the key.
     */
    private fun buildTimeRangeKey(request: GetStatisticalDataRequest): String {
        return "${request.startTimestamp}_${request.endTimestamp}"
    }

    /**
     * Seeds the map for one DateType with empty charts for the current week, month and year, with
     * dateMaxValue set to 7, 31 and 12. Running it replaces any map already stored for that type.
     */
    private fun buildAmountCache(dateType: DateType) {
        val petId = petId ?: return

        val monthChart = mutableMapOf<String, PetGraphsUIModel>()
        val yUnit = UnitConverter.getFoodWeightUnit()
        val weekChart = PetGraphsUIModel().apply {
            petChartModel = PetChartModel(
                dateType = dateType.type,
                dateMaxValue = 7,
                colorBarData = emptyList(),
                shadowColor = brandColor,
                colors = chartColors,
                yUnit = yUnit
            )
        }
        monthChart[buildTimeRangeKey(
            PetGraphsChartFactory.buildWeekRequestFromModels(
                CalendarDateUtils.getCurrentWeekDays(),
                petId
            )
        )] =
            weekChart

        val monthMonthData = PetGraphsUIModel().apply {
            petChartModel = PetChartModel(
                dateType = dateType.type,
                dateMaxValue = 31,
                colorBarData = emptyList(),
                shadowColor = brandColor,
                colors = chartColors,
                yUnit = yUnit
            )
        }
        monthChart[buildTimeRangeKey(
            PetGraphsChartFactory.buildMonthStatisticsRequest(
                CalendarDateUtils.getCurrentMonth(),
                petId
            )
        )] = monthMonthData

        val monthYearData = PetGraphsUIModel().apply {
            petChartModel = PetChartModel(
                dateType = dateType.type,
                dateMaxValue = 12,
                colorBarData = emptyList(),
                shadowColor = brandColor,
                colors = chartColors,
                yUnit = yUnit
            )
        }
        monthChart[buildTimeRangeKey(
            PetGraphsChartFactory.buildYearRequest(
                CalendarDateUtils.getCurrentYear(),
                petId
            )
        )] = monthYearData

        amountCache[dateType.type] = monthChart
    }

    /**
     * Speed version of buildAmountCache. The placeholders pass null as the response and get no
     * average label style.
     */
    private fun buildSpeedCache(dateType: DateType) {
        val petId = petId ?: return

        val monthChart = mutableMapOf<String, PetGraphsSpeedUIModel>()

        val weekChart = PetGraphsSpeedUIModel().apply {
            petChartModel = HeartDataModel(
                dateType.type,
                emptyList(),
                emptyList(),
                7,
                null
            )
        }
        monthChart[buildTimeRangeKey(
            PetGraphsChartFactory.buildWeekRequestFromModels(
                CalendarDateUtils.getCurrentWeekDays(),
                petId
            )
        )] = weekChart

        val monthData = PetGraphsSpeedUIModel().apply {
            petChartModel = HeartDataModel(
                dateType.type,
                emptyList(),
                emptyList(),
                31,
                null
            )
        }
        monthChart[buildTimeRangeKey(
            PetGraphsChartFactory.buildMonthStatisticsRequest(
                CalendarDateUtils.getCurrentMonth(),
                petId
            )
        )] = monthData

        val yearData = PetGraphsSpeedUIModel().apply {
            petChartModel = HeartDataModel(
                dateType.type,
                emptyList(),
                emptyList(),
                12,
                null
            )
        }
        monthChart[buildTimeRangeKey(
            PetGraphsChartFactory.buildYearRequest(
                CalendarDateUtils.getCurrentYear(),
                petId
            )
        )] = yearData

        speedCache[dateType.type] = monthChart
    }

}
