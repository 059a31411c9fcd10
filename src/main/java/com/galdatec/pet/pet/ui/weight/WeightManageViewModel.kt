/*
 * Loads, caches and publishes a pet's weight statistics as week, month and year charts.
 * `fetchChartData` builds a request for the current date type (`currType`). It either publishes a
 * cached chart or calls `loadWeightStats`. On a successful response, `storeResponse` builds the
 * chart model and caches it, then `publishChartData` reads the cache back to fill `chartList`,
 * `weightRange` and `weightStats`. `changeDateType` must run before a fetch for the new type,
 * because both the request and the cache lookup read `currType`. A response whose type no longer
 * matches `currType` is dropped.
 */
package com.galdatec.pet.pet.ui.weight

import com.melranix.widget.calendar.CalendarDateUtils
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.pet.base.BasePetVM
import com.galdatec.pet.pet.model.GetWeightDataStatsRequest
import com.galdatec.pet.pet.model.GetWeightDataStatsResponse
import com.galdatec.pet.pet.ui.chart.PetChartWeightModel
import com.galdatec.pet.pet.ui.chart.PetGraphsChartFactory
import com.galdatec.pet.pet.ui.chart.PetWeightGraphsUIModel
import com.melranix.widget.calendar.DateType
import com.melranix.widget.calendar.MonthModel
import com.melranix.widget.calendar.WeekModel
import com.melranix.widget.calendar.YearModel

class WeightManageViewModel(app: Application) : BasePetVM(app) {
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    // petId -> date type -> time range key -> cached chart
    private val chartCache =
        linkedMapOf<String?, LinkedHashMap<Int, LinkedHashMap<String, PetWeightGraphsUIModel>>>()
    var chartList: MutableLiveData<List<PetChartWeightModel>> = MutableLiveData()
    val weightRange: MutableLiveData<String> = MutableLiveData("")
    val weightStats = MutableLiveData<GetWeightDataStatsResponse?>()
    /**
     * Chooses which request is built and which default point count is used, and decides whether an
     * in-flight response is still wanted.
     */
    private var currType = DateType.WEEK_TYPE

    /**
     * The cache is keyed by the pet id as a string, so the Int is converted to match. A null id
     * leaves the cache unchanged.
     */
    fun clearChartCache(tmpPetId: Int?) {
        if (tmpPetId != null) {
            chartCache[tmpPetId.toString() + ""]?.clear()
        }
    }

    /**
     * Returns null if any level is missing: the pet, the date type, or the time range.
     */
    private fun getChartCacheModel(petId: String?, timeRange: String, dateType: DateType): PetWeightGraphsUIModel? {
        return chartCache[petId]?.get(dateType.type)?.get(timeRange)
    }

    private fun loadWeightStats(
        req: GetWeightDataStatsRequest,
        week: List<WeekModel>,
        month: MonthModel,
        year: YearModel,
        isRecentWeek: Boolean = false
    ) {
        showLoading()
        // Captures the type at request time. If the user switches type before the response
        // arrives, the stale data is neither cached nor published.
        val reqType = currType
        val disposable = petRepository
            .fetchWeightDataStats(req)
            .subscribe(
                { rsp ->
                    rsp?.let {
                        if (reqType == currType) {
                            storeResponse(req, it, isRecentWeek)
                            publishChartData(req.petId, week, month, year)
                        }
                        dismissLoading()
                    }
                },
                { throwable: Throwable ->
                    dismissLoading()
                    postError(throwable)
                }
            )
        (disposable).addDisposable()
    }

    /**
     * Success only closes the spinner. Nothing from the response is stored in this model.
     */
    fun getPetBaseInfoList() {
        showLoading()
        val disposable = petRepository.getPetInfoList()
            .subscribe(
                {
                    dismissLoading()
                },
                { throwable: Throwable ->
                    loading.value = false
                    dismissLoading()
                    postError(throwable)
                }
            )
        (disposable).addDisposable()
    }

    /**
     * Start and end timestamps joined by an underscore, e.g. 1000 and 2000 give "1000_2000".
     * Requests for the same range share one entry.
     */
    private fun buildCacheKey(req: GetWeightDataStatsRequest): String {
        return "${req.startTimestamp}_${req.endTimestamp}"
    }

    private fun storeResponse(
        req: GetWeightDataStatsRequest,
        rsp: GetWeightDataStatsResponse,
        isRecentWeek: Boolean = false
    ) {
        val weightGraphsUiModel = PetWeightGraphsUIModel()
        // Sets the default number of chart points: 7 days for a week, 31 for a month, and 12
        // (months) for a year or any other type.
        val defaultDataCount = when (currType) {
            DateType.WEEK_TYPE -> 7
            DateType.MONTH_TYPE -> 31
            else -> 12
        }
        weightGraphsUiModel.petChartModel =
            PetChartWeightModel(currType.type, emptyList(), defaultDataCount, rsp)
        PetGraphsChartFactory.fillWeightChartData(req.startTimestamp, currType.type, weightGraphsUiModel, rsp, isRecentWeek)
        val dateCache = LinkedHashMap<String, PetWeightGraphsUIModel>()
        dateCache[buildCacheKey(req)] = weightGraphsUiModel
        val typeTimeCache = LinkedHashMap<Int, LinkedHashMap<String, PetWeightGraphsUIModel>>()
        typeTimeCache[currType.type] = dateCache
        // Replaces the pet's whole entry with a new map that holds only this type and range.
        // Charts cached earlier for that pet are dropped.
        chartCache[req.petId] = typeTimeCache
    }

    private fun publishChartData(
        petId: String,
        week: List<WeekModel>,
        month: MonthModel,
        year: YearModel
    ) {
        // Looks up the week, month and year charts in that order and skips any that are not
        // cached. Because of how `storeResponse` replaces entries, usually only the current type's
        // chart is found.
        val displayList = mutableListOf<PetChartWeightModel>()
        val weekModel = getChartCacheModel(
            petId,
            buildCacheKey(
                PetGraphsChartFactory.buildWeekWeightRequestFromModels(week, petId),
            ),
            DateType.WEEK_TYPE,
        )
        weekModel?.petChartModel?.let { displayList.add(it) }
        val monthModel = getChartCacheModel(
            petId,
            buildCacheKey(PetGraphsChartFactory.buildMonthWeightRequest(month, petId)),
            DateType.MONTH_TYPE,
        )
        monthModel?.petChartModel?.let { displayList.add(it) }
        val yearModel = getChartCacheModel(
            petId,
            buildCacheKey(PetGraphsChartFactory.buildYearWeightRequest(year, petId)),
            DateType.YEAR_TYPE,
        )
        yearModel?.petChartModel?.let { displayList.add(it) }
        chartList.value = displayList
        weightRange.value = when (currType) {
            DateType.WEEK_TYPE -> CalendarDateUtils.formatWeekRange(week)
            DateType.MONTH_TYPE -> CalendarDateUtils.formatMonthInfo(month)
            else -> CalendarDateUtils.formatYearInfo(year)
        }
        // Stats come from the first chart in the list. An empty list sets them to null.
        weightStats.value = displayList.firstOrNull()?.dataModel
    }

    fun fetchChartData(
        useCache: Boolean = true,
        isRecentWeek: Boolean = false,
        petId: Int? = null,
        week: List<WeekModel>,
        month: MonthModel,
        year: YearModel,
    ) {
        // Does nothing when `petId` is null.
        petId?.let {
            val req: GetWeightDataStatsRequest = when (currType) {
                DateType.WEEK_TYPE ->
                    PetGraphsChartFactory.buildWeekWeightRequestFromModels(week, it.toString())
                DateType.YEAR_TYPE ->
                    PetGraphsChartFactory.buildYearWeightRequest(year, it.toString())
                else ->
                    PetGraphsChartFactory.buildMonthWeightRequest(month, it.toString())
            }
            // A cached chart counts only if its `dataModel` is non-null; otherwise the data is
            // fetched again.
            if (useCache) {
                if (getChartCacheModel(it.toString(), buildCacheKey(req), currType)?.petChartModel?.dataModel != null) {
                    publishChartData(it.toString(), week, month, year)
                } else {
                    loadWeightStats(req, week, month, year, isRecentWeek)
                }
            } else {
                // With `useCache` false, the data is always requested anew, and the response
                // overwrites the cached entry.
                loadWeightStats(req, week, month, year, isRecentWeek)
            }
        }
    }

    fun changeDateType(
        petId: Int? = null,
        isRecentWeek: Boolean = false,
        week: List<WeekModel>,
        month: MonthModel,
        year: YearModel,
        dateType: DateType,
    ) {
        // Set first so that the following fetch and any responses still in flight are judged
        // against the new type.
        currType = dateType
        petId?.let {
            fetchChartData(true, isRecentWeek, it, week, month, year)
        }
    }
}
