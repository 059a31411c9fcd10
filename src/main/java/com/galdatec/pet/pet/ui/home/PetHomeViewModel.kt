/*
 * Keeps the home screen's state for one selected pet in LiveData fields: pet availability, today's
 * abnormal alerts, popup visibility, habits and trend cards. Each fetch subscribes to a repository
 * or data-bus stream, publishes the result on success and passes failures to postError,
 * registering the subscription with addDisposable. selectedPetId must be set before
 * closePetTodayAbnormal, getSelectedPetName and buildGoalViewItems can do anything. getTrends
 * combines three week-long stats requests into the cards that trendItem builds, one for each
 * visible card type.
 */
package com.galdatec.pet.pet.ui.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.AppConfigCategoryEnum
import com.galdatec.pet.databus.model.PetSpecies
import com.galdatec.pet.databus.model.SecondaryCategory
import com.galdatec.pet.pet.base.BasePetVM
import com.galdatec.pet.pet.model.Abnormal
import com.galdatec.pet.pet.model.GoalCardEnum
import com.galdatec.pet.pet.model.GoalCardTypeEnum
import com.galdatec.pet.pet.model.GoalViewItem
import com.galdatec.pet.pet.model.FeedIntakeAmountItem
import com.galdatec.pet.pet.model.FeedIntakeSpeedItem
import com.galdatec.pet.pet.model.GetFeedingDataStatsResponse
import com.galdatec.pet.pet.model.GetTakenFoodSpeedStatsResponse
import com.galdatec.pet.pet.model.GetWeightDataStatsResponse
import com.galdatec.pet.pet.model.HabitsModel
import com.galdatec.pet.pet.model.TrendViewItem
import com.galdatec.pet.pet.model.TrendsCardEnum
import com.galdatec.pet.pet.ui.chart.PetGraphsChartFactory
import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils
import com.melranix.widget.calendar.DateType
import app.settings.UnitConverter
import io.reactivex.rxjava3.core.Observable
import pet.DateHelper
import pet.storage.EditTrendsSortStorage

class PetHomeViewModel(application: Application) : BasePetVM(application) {



    /**
     * While this is null, closePetTodayAbnormal returns without a request and buildGoalViewItems
     * returns an empty list.
     */
    var selectedPetId: Int? = null

    /**
     * Set by getPetInfoList to true or false from the repository list after a successful fetch, or
     * null if that list is null; it is not updated on failure.
     */
    var petsAvailable = MutableLiveData<Boolean>()

    val abnormalListLiveData = MutableLiveData<MutableList<Abnormal>>()

    val popupVisible = MutableLiveData<Boolean>()

    /**
     * Holds one of the MODE_ constants and starts at MODE_ALL.
     */
    val modeLiveData = MutableLiveData(MODE_ALL)

    val habitsLiveData = MutableLiveData<HabitsModel>()

    /** The trend cards that the user keeps visible, in the order that the trends page stored. */
    val trendsLiveData = MutableLiveData<List<TrendViewItem>>()

    fun closePetTodayAbnormal(abnormalId: Int) {
        val tempId = selectedPetId ?: return
        showLoading()
        (petRepository.closePetTodayAbnormalNotify(tempId, abnormalId).subscribe({
            // Drop the closed entry locally and republish the list
            abnormalListLiveData.value?.removeIf { it.abnormalId == abnormalId }
            // removeIf changes the list object already held, and that change alone notifies no
            // observer, so the same instance is posted again.
            abnormalListLiveData.postValue(abnormalListLiveData.value)
            dismissLoading()
        }, {
            dismissLoading()
            postError(it)
        })).addDisposable()
    }

    fun getBrandList() {
        // Categories already loaded: show the popup right away
        if (petRepository.loadCategories().isNotEmpty()) {
            popupVisible.value = true
            return
        }
        // Only reached when no categories are loaded yet; an error here leaves the popup closed.
        val disposable = DataBusManager.getAppConfigDataBus().getAppConfigByCategoryParam(AppConfigCategoryEnum.PET)
            .subscribe(
                {
                    petRepository.loadCategories()
                    popupVisible.value = true
                },
                {
                    postError(it)
                }
            )
        (disposable).addDisposable()
    }

    /**
     * Returns null when the pet list is missing, no pet is selected or no pet matches
     * selectedPetId.
     */
    fun getSelectedPetName(): String? {
        return petRepository.petListData.value?.firstOrNull { it.petId == selectedPetId }?.petName
    }

    /**
     * Builds one item per card type that GoalCardEnum matches for the selected pet. DRINK items
     * read the water target, intake and times, and every other type reads the food fields.
     * Example: if the types are DRINK and one other and the fountain is unsupported, one food item
     * remains.
     */
    fun buildGoalViewItems(): List<GoalViewItem> {
        val petList = petRepository.petListData.value
        val selectedId = selectedPetId
        val selectedPet = petList?.firstOrNull { it.petId == selectedId } ?: return emptyList()
        val types = GoalCardEnum.matchCardTypeList(selectedPet).toMutableList()
        // Without fountain support the drink goal card is hidden
        if (!DataBusManager.getAppConfigDataBus().isSupportFountain) {
            types.removeIf { it.type == GoalCardTypeEnum.DRINK }
        }
        return types.map {
            GoalViewItem(
                petId = selectedPet.petId,
                goal = if (it.type == GoalCardTypeEnum.DRINK) selectedPet.targetDrinkInML else selectedPet.targetFoodIntakeInG,
                intake = if (it.type == GoalCardTypeEnum.DRINK) selectedPet.todayWaterIntakeInML else selectedPet.todayFoodIntakeInG,
                frequency = (if (it.type == GoalCardTypeEnum.DRINK) selectedPet.todayWaterIntakeTimes else selectedPet.todayFoodIntakeTimes),
                petSpecies = selectedPet.species ?: PetSpecies.OTHER.species,
                type = it,
            )
        }
    }

    /**
     * Walks every device id of the pet and keeps the last one that is also a local device of the
     * target category. Example: ids a and b are both local feeders, so a non-DRINK type gives b.
     * With no pet, no ids or no match, the result stays an empty string.
     */
    fun findDeviceIdForGoal(petId: Int, type: GoalCardTypeEnum): String {
        val targetCategory = when (type) {
            GoalCardTypeEnum.DRINK -> SecondaryCategory.FOUNTAIN
            else -> SecondaryCategory.FEEDER
        }

        val ids = findPetById(petId)?.deviceIdList
        val localDeviceList = DataBusManager.getDeviceInfoDataBus().getLocalDeviceList()
        var deviceId = ""
        ids?.forEach {
            val firstOrNull = localDeviceList.firstOrNull { item ->
                item.secondaryCategory == targetCategory.type && item.deviceId == it
            }
            if (firstOrNull != null) {
                deviceId = firstOrNull.deviceId
            }
        }
        return deviceId
    }


    fun getHabits(petId: Int) {
        (
            petRepository.fetchPetHabits(petId)
                .subscribe({
                    // LiveData.setValue is only allowed on the main thread, and the value is set
                    // directly here.
                    habitsLiveData.value = it
                }, {
                    postError(it)
                })
        ).addDisposable()
    }

    /**
     * The same flag guards dismissLoading, so a call made without loading leaves the loading state
     * untouched.
     */
    fun getPetInfoList(showLoading: Boolean = true) {
        if (showLoading) showLoading()
        (
            petRepository.getPetInfoList().subscribe({
                // Reads the repository's list instead of the emitted value.
                val listValue = petRepository.petListData.value
                petsAvailable.postValue(listValue?.isNotEmpty())
                if (showLoading) dismissLoading()
            }, {
                // Fall back to the locally cached pet list
                petRepository.petListData.postValue(DataBusManager.getPetInfoDataBus().getPetList().toMutableList())
                if (showLoading) dismissLoading()
                postError(it)
            })
        ).addDisposable()
    }



    /** Fills the visible trend cards from the pet's figures of the last seven days. */
    fun getTrends(petId: Int) {
        val week = DateHelper.getRecentWeekDays()
        // startTimestamp in this request is also the day 0 that trendItem counts from. The weight
        // request is built from the same week but takes the pet id as a string.
        val request = PetGraphsChartFactory.buildWeekRequestFromModels(week, petId)
        // Card order and visibility are read once, before the requests start. zip combines one
        // emission from each of the three streams. A failure in any of them posts the error and
        // leaves trendsLiveData as it was.
        val cards = EditTrendsSortStorage.getTrendsSortList().filter { it.visible }.map { it.cardType }
        (
            Observable.zip(
                petRepository.getFeedingDataStats(request),
                petRepository.getTakenFoodSpeedStats(request),
                petRepository.fetchWeightDataStats(PetGraphsChartFactory.buildWeekWeightRequestFromModels(week, petId.toString())),
            ) { amount, speed, weight -> cards.map { trendItem(it, request.startTimestamp, amount, speed, weight) } }
                .subscribe({ trendsLiveData.value = it }, { postError(it) })
        ).addDisposable()
    }

    /**
     * One card as TrendCardAdapter reads it: the week's average (the latest weight) as detail and
     * unit, and as trendData a bar a day, in shares of the week's most, or the weight points.
     */
    private fun trendItem(
        type: TrendsCardEnum,
        start: Long,
        amount: GetFeedingDataStatsResponse,
        speed: GetTakenFoodSpeedStatsResponse,
        weight: GetWeightDataStatsResponse,
    ): TrendViewItem {
        val item = TrendViewItem(type, TrendsCardEnum.getTrendsCardCopywriter(type))
        // Treats timestamps as seconds and truncates. Example: start + 216000 is 2.5 days later
        // and maps to day 2. A time less than a day before start also maps to 0.
        fun dayOf(timestamp: Long) = ((timestamp - start) / SECONDS_PER_DAY).toInt()
        when (type) {
            TrendsCardEnum.CARD_FOOD_INTAKE_AMOUNT -> {
                // Each bar is the day's intake divided by the week's maximum, raised to at least 1
                // to avoid dividing by zero. Example: maximum 80 and intake 40 give 0.5. A day
                // without an entry gives 0, and only a day's first entry counts.
                val most = (amount.maxIntake ?: 0).coerceAtLeast(1).toFloat()
                item.detail = amount.averageIntake?.let { UnitConverter.formatFoodWeight(it) } ?: "--"
                item.unit = UnitConverter.getFoodWeightUnit()
                item.trendData = (0 until WEEK_DAYS).map { day ->
                    FeedIntakeAmountItem((amount.takeFoodAmountList?.firstOrNull { dayOf(it.timestamp) == day }?.intake ?: 0) / most)
                }
            }
            TrendsCardEnum.CARD_FOOD_INTAKE_SPEED -> {
                // The scale is the largest maxSpeed of any day, at least 1. This card sets no
                // unit.
                val most = (speed.takeFoodSpeedList?.maxOfOrNull { it.maxSpeed ?: 0 } ?: 0).coerceAtLeast(1).toFloat()
                // As the card splits it: minutes before the minute word, seconds before "s".
                item.detail = speed.averageSpeed?.let {
                    // Example: 135 gives 2, the minute word, then "15s"; 45 gives "45s".
                    if (it >= 60) "${it / 60}${ResourceUtils.getString(R.string.pet_home_home_20)}${it % 60}s" else "${it}s"
                } ?: ""
                item.trendData = (0 until WEEK_DAYS).map { day ->
                    // A bar from the day's fastest meal to its slowest; a day of one meal still shows one.
                    val stats = speed.takeFoodSpeedList?.firstOrNull { dayOf(it.timestamp) == day }
                    val fastest = stats?.minSpeed ?: 0
                    // Example: with a scale of 120, a day of min 30 and max 30 has a span of 0,
                    // which is raised to 0.05 and drawn from offset 0.25. A day without stats gets
                    // span 0 and offset 0.
                    val span = ((stats?.maxSpeed ?: 0) - fastest) / most
                    FeedIntakeSpeedItem(if (stats != null) span.coerceAtLeast(MIN_SPEED_BAR) else 0f, fastest / most)
                }
            }
            TrendsCardEnum.CARD_WEIGHT -> {
                // Shows the latest weight, not an average, or "--" when it is missing.
                item.detail = weight.lastWeightInG?.let { UnitConverter.formatPetWeight(it) } ?: "--"
                item.unit = UnitConverter.getPetWeightUnit()
                // One entry per weight point, with no filling of empty days; a null list gives no
                // entries.
                item.trendData = weight.weightList.orEmpty()
                    .map { PetGraphsChartFactory.buildWeightEntryFromDetail(DateType.WEEK_TYPE.type, it, dayOf(it.timestamp)) }
                    .toMutableList()
            }
        }
        return item
    }

    fun getPetTodayAbnormalList(petId: Int) {
        (petRepository.fetchPetTodayAbnormalList(petId).subscribe({
            // Copied into a mutable list so that closePetTodayAbnormal can remove entries from it
            // in place.
            abnormalListLiveData.value = it.abnormalList.toMutableList()
        }, {
            postError(it)
        })).addDisposable()
    }

    companion object {
        const val MODE_NONE = 0
        const val MODE_ONE = 1
        const val MODE_ALL = 2
        private const val WEEK_DAYS = 7
        private const val SECONDS_PER_DAY = 24 * 60 * 60L
        /**
         * The smallest bar height, as a share of the week's top speed, for a day that has any
         * speed stats.
         */
        private const val MIN_SPEED_BAR = 0.05f
    }

}
