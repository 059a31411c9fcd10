/*
 * Backs a drink detail screen with two parallel charts, water amount and drink frequency, each
 * able to show a week, a month or a year. buildAllChartCaches first creates a slot in each cache
 * for every DateType, holding placeholder charts keyed by the current period's start and end
 * timestamps. Later fetches only replace entries in slots that already exist, so it must run after
 * selectedDay is set and before data arrives. loadPageData fetches both week series together,
 * while setAmountDateTypeAndLoad and setFrequencyDateTypeAndLoad record a type and fetch one
 * series. Each response becomes a PetGraphsUIModel in its cache, and the update methods read the
 * week, month and year entries back to post pages, a title and stats to LiveData.
 */
package com.galdatec.pet.pet.ui.drink.chart

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.chart.CardStyle
import app.chart.LabelStyle
import com.galdatec.pet.pet.base.BasePetVM
import com.galdatec.pet.pet.model.GetStatisticalDataRequest
import com.galdatec.pet.pet.model.GetWaterDataStatsResponse
import com.galdatec.pet.pet.model.GetWaterFrequencyResponse
import com.galdatec.pet.pet.ui.chart.ChartLayeredDataModel
import com.galdatec.pet.pet.ui.chart.PetChartModel
import com.galdatec.pet.pet.ui.chart.PetGraphsChartFactory
import com.galdatec.pet.pet.ui.chart.PetGraphsUIModel
import com.galdatec.resource.R as ResR
import com.melranix.common.util.ResourceUtils
import com.melranix.widget.calendar.CalendarDateUtils
import com.melranix.widget.calendar.DateType
import com.melranix.widget.calendar.MonthModel
import com.melranix.widget.calendar.WeekModel
import com.melranix.widget.calendar.YearModel
import pet.DateHelper
import io.reactivex.rxjava3.core.Observable
import app.settings.UnitConverter

class DrinkDetailChartViewModel(application: Application) : BasePetVM(application) {
    val tag: String = "DrinkDetailChartViewModel"
    /**
     * Three tab captions, read from string resources when the view model is built.
     */
    val tabLabels = arrayListOf(
        ResourceUtils.getString(ResR.string.pet_chart_chart_08),
        ResourceUtils.getString(ResR.string.pet_chart_chart_09),
        ResourceUtils.getString(ResR.string.pet_chart_chart_10)
    )

    /**
     * The pages that the screen's pagers show; the screen refills them from the LiveData fields
     * below.
     */
    val amountItems: MutableList<PetChartModel> = ArrayList()
    val frequencyItems: MutableList<PetChartModel> = ArrayList()
    var dateType: DateType = DateType.WEEK_TYPE
    var lastDateType: DateType = DateType.WEEK_TYPE
    /**
     * The outer key is DateType.type and the inner key is the "start_end" string from
     * buildCacheKey. LinkedHashMap keeps insertion order, so a slot lists week, month and year as
     * buildChartCache added them, and replacing an existing key keeps its place.
     */
    private val amountCache: LinkedHashMap<Int, LinkedHashMap<String, PetGraphsUIModel>> =
        linkedMapOf()
    /**
     * Same layout as amountCache, holding frequency charts.
     */
    private val frequencyCache: LinkedHashMap<Int, LinkedHashMap<String, PetGraphsUIModel>> =
        linkedMapOf()
    /**
     * Posted with up to three pages in week, month, year order. A period missing from the cache is
     * left out, so the list can be shorter than three.
     */
    val amountChartData: MutableLiveData<List<PetChartModel>> = MutableLiveData()
    val frequencyChartData: MutableLiveData<List<PetChartModel>> = MutableLiveData()
    /**
     * Both titles start as empty strings until the first update posts a formatted period.
     */
    val amountTitleData: MutableLiveData<String> = MutableLiveData("")
    val frequencyTitleData: MutableLiveData<String> = MutableLiveData("")
    /**
     * Null when the selected period has no cached chart, or when that chart's dataModel is not a
     * response of this type.
     */
    val amountStatsData: MutableLiveData<GetWaterDataStatsResponse?> = MutableLiveData()
    val frequencyStatsData: MutableLiveData<GetWaterFrequencyResponse?> = MutableLiveData()
    /**
     * Decides which request loadAmountData builds and which period the title and stats describe.
     * It is set only through setAmountDateTypeAndLoad and is separate from the public dateType
     * field.
     */
    private var amountDateType: DateType = DateType.WEEK_TYPE
    private var frequencyDateType: DateType = DateType.WEEK_TYPE
    /**
     * Every loading and cache-building path is skipped while this is null.
     */
    var selectedDay: Int? = null
    /**
     * Shadow and bar colors given to amount placeholders and amount charts; the frequency pair
     * below is used the same way.
     */
    private val amountColor = ResourceUtils.getColor(ResR.color.galdatec_brand_02_e)
    private val amountColors = listOf(ResourceUtils.getColor(ResR.color.galdatec_brand_03_aa))
    private val frequencyColor = ResourceUtils.getColor(ResR.color.galdatec_brand_04_b)
    private val frequencyColors = listOf(ResourceUtils.getColor(ResR.color.galdatec_brand_04_aa))

    /**
     * Fetches amount and frequency for the recent week in one pass and then refreshes both sets of
     * pages.
     */
    fun loadPageData() {
        val weekDays = DateHelper.getRecentWeekDays()
        val month = CalendarDateUtils.getCurrentMonth()
        val year = CalendarDateUtils.getCurrentYear()
        selectedDay?.let { day ->
            val request = PetGraphsChartFactory.buildWeekRequestFromModels(weekDays, day)
            showLoading()
            // Errors are turned into responses with every field null, so one failed call still
            // lets combineLatest emit, and the week charts are built from empty data instead of
            // the page failing.
            val amountStats = petRepository.getWaterDataStats(request)
                .onErrorReturnItem(GetWaterDataStatsResponse(null, null, null, null))
            val frequencyStats = petRepository.getWaterFrequency(request)
                .onErrorReturnItem(GetWaterFrequencyResponse(null, null))
            // combineLatest runs the combiner only after each source has emitted at least once,
            // and again on every later emission from either source.
            val combined = Observable.combineLatest(amountStats, frequencyStats) { amount: GetWaterDataStatsResponse,
                                                 frequency: GetWaterFrequencyResponse ->
                // The week data is cached under the week type, whatever types are selected.
                buildFrequencyChart(DateType.WEEK_TYPE, request, true, frequency)
                buildAmountChart(DateType.WEEK_TYPE, request, true, amount)
                // Reads selectedDay again at response time and skips the refresh if it has become
                // null.
                selectedDay?.let { curDay ->
                    updateAmountChartData(year, weekDays, month, curDay)
                    updateFrequencyChartData(year, weekDays, month, curDay)
                } ?: {}
            }
            (
                combined.subscribe({
                    // Runs once per emission of the combined stream, and the error branch runs
                    // once on failure, so loading is dismissed on both paths.
                    dismissLoading()
                }, { error ->
                    dismissLoading()
                    postError(error)
                })
            ).addDisposable()
        }
    }

    /**
     * Needs selectedDay to be set. Otherwise buildChartCache does nothing, and every later
     * buildAmountChart or buildFrequencyChart result is dropped because no slot exists.
     */
    fun buildAllChartCaches() {
        // Every DateType value gets both caches. Amount charts use the water volume unit on the y
        // axis; frequency charts have no unit text.
        DateType.values().forEach { type ->
            buildChartCache(type, amountCache, amountColor, amountColors, UnitConverter.getWaterBulkUnit())
            buildChartCache(type, frequencyCache, frequencyColor, frequencyColors, "")
        }
    }

    /**
     * Replaces the slot for dateType with a new map of three empty placeholder charts, one each
     * for the current week, month and year, all tagged with dateType.type. The keys come from the
     * same factory request builders that the update methods use, so a lookup with matching periods
     * finds the placeholder until a fetch replaces it.
     */
    private fun buildChartCache(
        dateType: DateType,
        chartCache: LinkedHashMap<Int, LinkedHashMap<String, PetGraphsUIModel>>,
        shadowColor: Int,
        colors: List<Int>,
        yUnit: String
    ) {
        selectedDay?.let { cacheDay ->
            val thisMonthCache = linkedMapOf<String, PetGraphsUIModel>()
            // 一周
            val thisWeek = PetGraphsUIModel().apply {
                // dateMaxValue 7 matches the days of a week; the month and year placeholders below
                // use 31 and 12.
                this.petChartModel = PetChartModel(
                    dateType = dateType.type,
                    colorBarData = emptyList(),
                    dateMaxValue = 7,
                    shadowColor = shadowColor,
                    colors = colors,
                    yUnit = yUnit
                )
            }
            thisMonthCache.put(
                buildCacheKey(
                    PetGraphsChartFactory.buildWeekRequestFromModels(
                        CalendarDateUtils.getCurrentWeekDays(),
                        cacheDay
                    )
                ), thisWeek
            )

            // 一个月
            val nextMonth = PetGraphsUIModel().apply {
                this.petChartModel = PetChartModel(
                    dateType = dateType.type,
                    colorBarData = emptyList(),
                    dateMaxValue = 31,
                    shadowColor = shadowColor,
                    colors = colors,
                    yUnit = yUnit
                )
            }
            thisMonthCache.put(
                buildCacheKey(
                    PetGraphsChartFactory.buildMonthStatisticsRequest(
                        CalendarDateUtils.getCurrentMonth(),
                        cacheDay
                    )
                ), nextMonth
            )

            // 今年
            val thisYear = PetGraphsUIModel().apply {
                this.petChartModel = PetChartModel(
                    dateType = dateType.type,
                    colorBarData = emptyList(),
                    dateMaxValue = 12,
                    shadowColor = shadowColor,
                    colors = colors,
                    yUnit = yUnit
                )
            }
            thisMonthCache.put(
                buildCacheKey(
                    PetGraphsChartFactory.buildYearRequest(
                        CalendarDateUtils.getCurrentYear(),
                        cacheDay
                    )
                ), thisYear
            )

            // Assigning replaces any earlier slot, so rebuilding discards charts already fetched
            // for this type.
            chartCache[dateType.type] = thisMonthCache
        }
    }

    /**
     * Collects the cached frequency charts for the given week, month and year, posts them, then
     * posts a title and stats chosen by frequencyDateType.
     */
    private fun updateFrequencyChartData(
        year: YearModel,
        week: List<WeekModel>,
        month: MonthModel,
        day: Int
    ) {
        val cacheDataList = arrayListOf<PetChartModel>()
        // The week is looked up in the WEEK_TYPE slot, the month in MONTH_TYPE and the year in
        // YEAR_TYPE, matching the type each fetch stored its period under.
        val thisWeek = findFrequencyChart(
            buildCacheKey(
                PetGraphsChartFactory.buildWeekRequestFromModels(week, day)
            ),
            DateType.WEEK_TYPE
        )
        if (thisWeek != null) {
            cacheDataList.add(thisWeek.petChartModel)
        }

        val nextMonth = findFrequencyChart(
            buildCacheKey(
                PetGraphsChartFactory.buildMonthStatisticsRequest(month, day)
            ),
            DateType.MONTH_TYPE
        )
        nextMonth?.apply {
            // Replaces the 31 set when the chart was built with DateHelper.getDaysInMonth for
            // month.year and month.month. This changes the cached model itself, so the value
            // persists.
            petChartModel.dateMaxValue = DateHelper.getDaysInMonth(month.year, month.month)
            cacheDataList.add(this.petChartModel)
        }

        val thisYear = findFrequencyChart(
            buildCacheKey(
                PetGraphsChartFactory.buildYearRequest(year, day)
            ),
            DateType.YEAR_TYPE
        )
        if (thisYear != null) {
            cacheDataList.add(thisYear.petChartModel)
        }

        frequencyChartData.value = cacheDataList
        // Any type other than year or week, month included, gets the month title.
        val title = when (frequencyDateType) {
            DateType.YEAR_TYPE -> CalendarDateUtils.formatYearInfo(year)
            DateType.WEEK_TYPE -> CalendarDateUtils.formatWeekRange(week)
            else -> CalendarDateUtils.formatMonthInfo(month)
        }
        frequencyTitleData.value = title
        val statsData = when (frequencyDateType) {
            DateType.YEAR_TYPE -> {
                // Each period reads the stats of its own cached chart, so a missing entry gives
                // null for that period only.
                thisYear?.petChartModel?.dataModel as? GetWaterFrequencyResponse
            }

            DateType.WEEK_TYPE -> {
                thisWeek?.petChartModel?.dataModel as? GetWaterFrequencyResponse
            }

            else -> {
                nextMonth?.petChartModel?.dataModel as? GetWaterFrequencyResponse
            }
        }
        frequencyStatsData.value = statsData
    }

    /**
     * Amount counterpart of updateFrequencyChartData, with the same lookups, page order and
     * posting order.
     */
    private fun updateAmountChartData(
        year: YearModel,
        week: List<WeekModel>,
        month: MonthModel,
        day: Int
    ) {
        val cacheDataList = arrayListOf<PetChartModel>()

        val thisWeek = findAmountChart(
            buildCacheKey(
                PetGraphsChartFactory.buildWeekRequestFromModels(week, day)
            ),
            DateType.WEEK_TYPE
        )
        if (thisWeek != null) {
            cacheDataList.add(thisWeek.petChartModel)
        }

        val nextMonth = findAmountChart(
            buildCacheKey(
                PetGraphsChartFactory.buildMonthStatisticsRequest(month, day)
            ),
            DateType.MONTH_TYPE
        )
        // Same month-length adjustment as for frequency, applied to the cached amount chart.
        nextMonth?.apply {
            petChartModel.dateMaxValue = DateHelper.getDaysInMonth(month.year, month.month)
            cacheDataList.add(this.petChartModel)
        }

        val thisYear = findAmountChart(
            buildCacheKey(
                PetGraphsChartFactory.buildYearRequest(year, day)
            ),
            DateType.YEAR_TYPE
        )
        if (thisYear != null) {
            cacheDataList.add(thisYear.petChartModel)
        }

        amountChartData.value = cacheDataList

        val title = when (amountDateType) {
            DateType.YEAR_TYPE -> CalendarDateUtils.formatYearInfo(year)
            DateType.WEEK_TYPE -> CalendarDateUtils.formatWeekRange(week)
            else -> CalendarDateUtils.formatMonthInfo(month)
        }
        amountTitleData.value = title
        val statsData = when (amountDateType) {
            DateType.YEAR_TYPE -> {
                // As with frequency, each period reads its own cached chart. The safe cast yields
                // null when dataModel is a placeholder without a response.
                thisYear?.petChartModel?.dataModel as? GetWaterDataStatsResponse
            }

            DateType.WEEK_TYPE -> {
                thisWeek?.petChartModel?.dataModel as? GetWaterDataStatsResponse
            }

            else -> {
                nextMonth?.petChartModel?.dataModel as? GetWaterDataStatsResponse
            }
        }
        amountStatsData.value = statsData
    }

    /**
     * Builds the request for the current amountDateType from whichever of week, month and year
     * fits, then fetches it. Any type other than year or week falls to the month request, and
     * nothing happens while selectedDay is null.
     */
    fun loadAmountData(
        week: List<WeekModel>,
        clearCache: Boolean = false,
        month: MonthModel,
        year: YearModel
    ) {
        selectedDay?.let { day ->
            val request = when (amountDateType) {
                DateType.YEAR_TYPE -> {
                    PetGraphsChartFactory.buildYearRequest(year, day)
                }

                DateType.WEEK_TYPE -> {
                    PetGraphsChartFactory.buildWeekRequestFromModels(week, day)
                }

                else -> {
                    PetGraphsChartFactory.buildMonthStatisticsRequest(month, day)
                }
            }
            fetchAmountData(request, clearCache, year, week, month)
        }
    }

    /**
     * The type must be stored before loading because loadAmountData and fetchAmountData read
     * amountDateType rather than a parameter.
     */
    fun setAmountDateTypeAndLoad(
        week: List<WeekModel>,
        clearCache: Boolean = false,
        month: MonthModel,
        year: YearModel,
        dateType: DateType
    ) {
        amountDateType = dateType
        loadAmountData(week, clearCache, month, year)
    }

    /**
     * Frequency counterpart of loadAmountData, driven by frequencyDateType.
     */
    private fun loadFrequencyData(
        week: List<WeekModel>,
        clearCache: Boolean = false,
        month: MonthModel,
        year: YearModel
    ) {
        selectedDay?.let { day ->
            val request = when (frequencyDateType) {
                DateType.YEAR_TYPE -> {
                    PetGraphsChartFactory.buildYearRequest(year, day)
                }

                DateType.WEEK_TYPE -> {
                    PetGraphsChartFactory.buildWeekRequestFromModels(week, day)
                }

                else -> {
                    PetGraphsChartFactory.buildMonthStatisticsRequest(month, day)
                }
            }
            fetchFrequencyData(request, clearCache, year, week, month)
        }
    }

    /**
     * Stores the type first for the same reason as setAmountDateTypeAndLoad.
     */
    fun setFrequencyDateTypeAndLoad(
        week: List<WeekModel>,
        clearCache: Boolean = false,
        month: MonthModel,
        year: YearModel,
        dateType: DateType
    ) {
        frequencyDateType = dateType
        loadFrequencyData(week, clearCache, month, year)
    }

    /**
     * This style is handed to frequency charts as chartTip, while createFrequencyChartStyle is
     * handed to amount charts.
     */
    private fun createAmountChartStyle(): CardStyle {
        val style = CardStyle()
        style.label = ""
        style.visible = true
        style.shadowColor = ResourceUtils.getColor(ResR.color.galdatec_brand_02_a)
        style.backgroundColor = ResourceUtils.getColor(ResR.color.galdatec_brand_04_a)
        style.valueColor = ResourceUtils.getColor(ResR.color.galdatec_brand_02_a)
        style.accentColor = ResourceUtils.getColor(ResR.color.galdatec_brand_04_aa)
        return style
    }

    /**
     * Differs from createAmountChartStyle only in its colors.
     */
    private fun createFrequencyChartStyle(): CardStyle {
        val style = CardStyle()
        style.label = ""
        style.visible = true
        style.shadowColor = ResourceUtils.getColor(ResR.color.galdatec_other_02_a)
        style.backgroundColor = ResourceUtils.getColor(ResR.color.galdatec_brand_03_aa)
        style.valueColor = ResourceUtils.getColor(ResR.color.galdatec_other_02_a)
        style.accentColor = ResourceUtils.getColor(ResR.color.galdatec_brand_03_a)
        return style
    }

    /**
     * Returns null both when no slot exists for dateType and when the slot has no entry for
     * timeRange.
     */
    private fun findAmountChart(timeRange: String, dateType: DateType): PetGraphsUIModel? {
        val monthlyCache = amountCache[dateType.type]
        monthlyCache?.let {
            return it[timeRange]
        }
        return null
    }

    private fun findFrequencyChart(timeRange: String, dateType: DateType): PetGraphsUIModel? {
        val monthlyCache = frequencyCache[dateType.type]
        monthlyCache?.let {
            return it[timeRange]
        }
        return null
    }

    /**
     * Fetches one amount response, caches it and refreshes the amount pages. forceRefresh is
     * passed through to the chart factory as useTimeBucket.
     */
    private fun fetchAmountData(
        request: GetStatisticalDataRequest,
        forceRefresh: Boolean = false,
        year: YearModel,
        week: List<WeekModel>,
        month: MonthModel
    ) {
        // Captured before subscribing, so the response is filed under the type active when it was
        // requested, even if the type changes before it arrives.
        val requestDateType = amountDateType
        showLoading()
        val d = petRepository.getWaterDataStats(request)
        (
            d.subscribe({
                it?.let {
                    // The response is cached under the date type it was requested for.
                    buildAmountChart(requestDateType, request, forceRefresh, it)
                    selectedDay?.let { day ->
                        updateAmountChartData(year, week, month, day)
                    }
                    dismissLoading()
                }
            }, { error ->
                dismissLoading()
                // On error, the cache and LiveData stay as they were.
                postError(error)
            })
        ).addDisposable()
    }

    private fun fetchFrequencyData(
        request: GetStatisticalDataRequest,
        forceRefresh: Boolean = false,
        year: YearModel,
        week: List<WeekModel>,
        month: MonthModel
    ) {
        val requestDateType = frequencyDateType
        showLoading()
        val d = petRepository.getWaterFrequency(request)
        (
            d.subscribe({
                it?.let {
                    // The response is cached under the date type it was requested for.
                    buildFrequencyChart(requestDateType, request, forceRefresh, it)
                    selectedDay?.let { day ->
                        updateFrequencyChartData(year, week, month, day)
                    }
                    dismissLoading()
                }
            }, { error ->
                dismissLoading()
                postError(error)
            })
        ).addDisposable()
    }

    /**
     * The key comes from the request's time range alone: start 1000 and end 2000 give "1000_2000",
     * so requests with the same range share one entry.
     */
    private fun buildCacheKey(request: GetStatisticalDataRequest): String {
        return "${request.startTimestamp}_${request.endTimestamp}"
    }

    /**
     * Turns an amount response into a chart model, fills its points through PetGraphsChartFactory,
     * and stores it under the request's key in the cacheType slot.
     */
    private fun buildAmountChart(
        cacheType: DateType,
        request: GetStatisticalDataRequest,
        forceRefresh: Boolean = false,
        response: GetWaterDataStatsResponse?
    ) {
        val thisMonth = PetGraphsUIModel()
        // Month is the fallback for any type other than year or week, giving 31 positions.
        val maxValue = when (cacheType) {
            DateType.YEAR_TYPE -> 12
            DateType.WEEK_TYPE -> 7
            else -> 31
        }
        // The average label appears only when there is at least one point; a null response or an
        // empty list gives no label.
        val tip = if (!response?.takeWaterAmountList.isNullOrEmpty()) {
            LabelStyle().apply {
                // spacing carries the average intake converted to the display volume unit, or 0
                // when the average is null.
                spacing = UnitConverter.displayWaterBulk(response?.averageIntake?.toFloat() ?: 0f)
                textColor = ResourceUtils.getColor(ResR.color.galdatec_brand_03_a)
            }
        } else {
            null
        }
        thisMonth.petChartModel = PetChartModel(
            dateType = cacheType.type,
            colorBarData = emptyList(),
            dateMaxValue = maxValue,
            dataModel = response,
            avgData = tip,
            shadowColor = amountColor,
            colors = amountColors,
            chartTip = createFrequencyChartStyle(),
            yUnit = UnitConverter.getWaterBulkUnit()
        )
        // Each point keeps its timestamp. A null intake gives null entityData, while entityStr is
        // still formatted from that value.
        val rawIntakePoints = response?.takeWaterAmountList?.map { point ->
            ChartLayeredDataModel(
                timestamp = point.timestamp,
                entityData = point.intake?.let { UnitConverter.displayWaterBulk(it.toFloat()) },
                entityStr = UnitConverter.formatFoodWeightWithUnit(point.intake)
            )
        }
        // The factory receives the request's start timestamp as dateType and the cache type as
        // latestType, and it fills thisMonth in place before the chart is cached.
        PetGraphsChartFactory.fillIntakeChartData(
            dateType = request.startTimestamp,
            useTimeBucket = forceRefresh,
            latestType = cacheType.type,
            uiModel = thisMonth,
            detailList = rawIntakePoints
        )
        // If buildAllChartCaches has not made the slot, the built chart is discarded.
        amountCache[cacheType.type]?.put(
            buildCacheKey(request),
            thisMonth
        )
    }

    private fun buildFrequencyChart(
        cacheType: DateType,
        request: GetStatisticalDataRequest,
        forceRefresh: Boolean = false,
        response: GetWaterFrequencyResponse?
    ) {
        val thisMonth = PetGraphsUIModel()
        val maxValue = when (cacheType) {
            DateType.YEAR_TYPE -> 12
            DateType.WEEK_TYPE -> 7
            else -> 31
        }
        // Same rule as for amount: the label appears only when the list has points, and spacing
        // holds the raw average count with no unit conversion.
        val tip = if (!response?.takeWaterFrequencyList.isNullOrEmpty()) {
            LabelStyle().apply {
                spacing = response?.averageIntakeTimes?.toFloat() ?: 0f
                textColor = ResourceUtils.getColor(ResR.color.galdatec_brand_04_aa)
            }
        } else {
            null
        }
        thisMonth.petChartModel = PetChartModel(
            dateType = cacheType.type,
            colorBarData = emptyList(),
            dateMaxValue = maxValue,
            dataModel = response,
            avgData = tip,
            shadowColor = frequencyColor,
            colors = frequencyColors,
            chartTip = createAmountChartStyle(),
            yUnit = ResourceUtils.getString(ResR.string.pet_chart_drink_06)
        )
        // Text for a point: a count of 1 uses the singular string pet_chart_drink_09. Any other
        // count, for example 3, is formatted into pet_chart_drink_08, and a null count shows "--".
        val rawFrequencyPoints = response?.takeWaterFrequencyList?.map { point ->
            ChartLayeredDataModel(
                timestamp = point.timestamp,
                entityData = point.intakeTimes?.toFloat(),
                entityStr = if (point.intakeTimes == 1) {
                    ResourceUtils.formatString(ResR.string.pet_chart_drink_09, 1)
                } else {
                    ResourceUtils.formatString(
                        ResR.string.pet_chart_drink_08,
                        point.intakeTimes ?: "--"
                    )
                }
            )
        }
        PetGraphsChartFactory.fillIntakeChartData(
            dateType = request.startTimestamp,
            useTimeBucket = forceRefresh,
            latestType = cacheType.type,
            uiModel = thisMonth,
            detailList = rawFrequencyPoints
        )
        // As with amount, the result is stored only if buildChartCache has already made the slot
        // for cacheType.
        frequencyCache[cacheType.type]?.put(
            buildCacheKey(request),
            thisMonth
        )
    }
}
