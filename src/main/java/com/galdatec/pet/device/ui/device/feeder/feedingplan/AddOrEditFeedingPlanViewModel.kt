/*
 * Holds the editing state for one feeding plan of the current feeder (repeat days, meal times with
 * weights, plan name) and sends create, update, delete and mode-switch requests through a
 * FeederRepository built by ApiFactory. A new plan starts with reloadPlanData, which selects all
 * seven days, clears the meals and loads the pet bound to the feeder. updateDefaultPlanName reads
 * that pet and the repository's plan list, so it is meant to run after petInfo arrives. An
 * existing plan is filled in by loadPlanDetail. Meal edits change the list in place and then
 * reassign mealItems. Every request shows loading, reports through LiveData or a callback, and
 * adds its subscription to disposables.
 */
package com.galdatec.pet.device.ui.device.feeder.feedingplan

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.ApiFactory
import app.cloud.CloudError
import app.cloud.CloudErrorCode
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.DeviceIdRequest
import com.galdatec.pet.databus.model.GetPetByDeviceIdResponse
import com.galdatec.pet.databus.model.UpdateUnitRequest
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.SwitchRequest
import com.galdatec.pet.device.model.feeder.AccurateFeeding
import com.galdatec.pet.device.model.feeder.CreateFeedingPlanRequest
import com.galdatec.pet.device.model.feeder.DeleteFeedingPlanRequest
import com.galdatec.pet.device.model.feeder.FeedUnitModel
import com.galdatec.pet.device.model.feeder.Feeder
import com.galdatec.pet.device.model.feeder.MealItem
import com.galdatec.pet.device.model.feeder.RepeatDateItem
import com.galdatec.pet.device.model.feeder.Schedule
import com.galdatec.pet.device.model.feeder.UpdateFeedingPlanRequest
import com.galdatec.pet.device.repository.FeederRepository
import com.galdatec.pet.device.utils.RepeatDateUtil
import com.melranix.common.framework.mvvm.BaseViewModel
import com.melranix.common.util.ResourceUtils
import kotlin.math.abs

//Description: 新建或者编辑喂食计划页面的ViewModel，处理计划数据加载、创建、更新、删除和时间冲突检测等逻辑
class AddOrEditFeedingPlanViewModel(application: Application) : BaseViewModel(application) {
    val TAG = "AddOrEditFeedingPlanViewModel"
    private val planService = run {
        // The repository is shared; each request names the feeder current when it is sent.
        val deviceId = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceId ?: ""
        ApiFactory.create(FeederRepository::class.java)
    }

    // 计划保存状态（100=成功，200=加喂次数上限，300=失败）
    val saveStatus = MutableLiveData<Int>()
    // 重复日期列表
    val repeatDates = MutableLiveData<List<RepeatDateItem>>()
    // 喂食餐次列表
    val mealItems = MutableLiveData<MutableList<MealItem>>()
    // 计划名称
    val planName = MutableLiveData<String>()
    // 计划ID
    private var planId: Int? = null
    // 删除计划结果
    val loading = MutableLiveData<Boolean>(false)
    // 宠物信息
    val petInfo = MutableLiveData<GetPetByDeviceIdResponse>()
    companion object {
        // 状态：成功
        const val STATUS_SUCCESS = 100
        // 状态：失败
        const val STATUS_ERROR = 300
        // 状态：最大加喂次数
        const val STATUS_BYPASS_MAX = 200
        // 时间冲突阈值（5分钟=300秒）
        const val CONFLICT_WINDOW_SEC = 300

        // 计划名后缀（当前宠物计划列表中没重复就使用）
        private val NAME_SUFFIXES = listOf("", "(1)", "(2)", "(3)", "(4)", "(5)", "(6)")
    }

    /**
     * 构建不重复的计划名：从带后缀的候选名中按顺序返回第一个未被占用的
     */
    private fun buildUniquePlanName(petDefaultName: String): String {
        // If the repository has no plan list yet, nothing counts as taken, so the bare prefix
        // wins.
        val currentPlans = planService.planListLiveData.value ?: emptyList()
        // An empty nickname falls back to a fixed string resource instead of the formatted
        // pet-name resource.
        val prefix = if (petDefaultName.isEmpty()) {
            ResourceUtils.getString(com.galdatec.resource.R.string.device_feedingPlan_edit01_07)
        } else {
            ResourceUtils.formatString(com.galdatec.resource.R.string.device_feedingPlan_edit01_01, petDefaultName)
        }
        // Candidates are tried in order: if "prefix" and "prefix(1)" already exist, "prefix(2)" is
        // returned. If all seven are taken, the bare prefix is returned even though it duplicates.
        return NAME_SUFFIXES.firstOrNull { suffix ->
            currentPlans.none { it.planName == "$prefix$suffix" }
        }?.let { "$prefix$it" } ?: "$prefix"
    }

    fun reloadPlanData() {
        // 重置重复日期
        resetRepeatDates()
        // 获取宠物信息
        loadPetInfo()
    }

    private fun resetRepeatDates() {
        val defaultRepeatDates = mutableListOf<RepeatDateItem>().apply {
            // 默认一周七天全部选中
            repeat(7) { index ->
                val type = RepeatDateUtil.getWeekdayPrefix(index)
                // Indexes 0 to 6 go to getWeekdayPrefix, and every day starts selected.
                add(RepeatDateItem(type, true))
            }
        }
        // postValue delivers later, while the mealItems assignment below takes effect at once, so
        // observers can see the cleared meals before the new days.
        repeatDates.postValue(defaultRepeatDates)
        // 清空时间列表
        mealItems.value = mutableListOf()
    }

    fun updateDefaultPlanName() {
        val petName = petInfo.value?.nickName ?: ""
        val newPlanName = buildUniquePlanName(petName)
        planName.value = newPlanName
    }

    /**
     * 设置计划ID
     * @param id 计划ID
     */
    fun setPlanId(id: Int?) {
        planId = id
    }

    fun getPlanId(): Int? = planId

    /**
     * position -1 checks a new meal against all meals; any other position skips that index so an
     * edited meal does not clash with itself.
     */
    fun isTimeConflict(position: Int, seconds: Int): Boolean {
        // A null list means no conflict.
        val list = mealItems.value ?: return false
        return list.withIndex().any { (index, meal) ->
            val diff = abs(seconds - (meal.schedule?.timeSec ?: 0))
            // The window is inclusive: against a meal at 28800 s (08:00), 29100 s conflicts (diff
            // 300), 29101 s does not. A meal with no schedule counts as time 0.
            if (position == -1) diff in 0..CONFLICT_WINDOW_SEC
            else diff in 0..CONFLICT_WINDOW_SEC && position != index
        }
    }

    fun addMeal(timeSec: Int, weight: FeedUnitModel) {
        // viewType 1 matches the items built in loadPlanDetail, and the weight is stored in grams
        // via gValue.
        val newItem = MealItem(
            viewType = 1,
            schedule = Schedule(
                weight = weight.gValue,
                timeSec = timeSec
            )
        )
        // If mealItems is null, the add is skipped.
        mealItems.value?.add(newItem)
        // Reassigning the same list is what notifies observers, since the in-place mutation alone
        // does not.
        mealItems.value = mealItems.value
    }

    fun removeMeal(index: Int) {
        // removeAt throws for an index outside the list.
        mealItems.value?.removeAt(index)
        mealItems.value = mealItems.value
    }

    fun updateMeal(index: Int, timeSec: Int, weight: FeedUnitModel) {
        mealItems.value?.let { list ->
            val old = list[index]
            // copy keeps the item's other fields and replaces the whole schedule.
            list[index] = old.copy(
                schedule = Schedule(
                    weight = weight.gValue,
                    timeSec = timeSec
                )
            )
        }
        // As in addMeal, the reassignment triggers observers.
        mealItems.value = mealItems.value
    }

    /**
     * 创建喂食计划
     * @param repeat 重复日期
     * @param currentPlanName 计划名称
     */
    fun createPlan(repeat: Int, currentPlanName: String) {
        showLoading()

        // Meals without a schedule are dropped from the request.
        val newSchedules = mealItems.value?.mapNotNull { it.schedule } ?: emptyList()
        val request = CreateFeedingPlanRequest(currentPlanName, newSchedules, repeat)

        planService.createFeedingPlan(request)
            .subscribe({ response ->
                // 成功回调
                planId = response.planId
                // The server-assigned id is kept so getPlanId returns it after a create.
                saveStatus.postValue(STATUS_SUCCESS)
                dismissLoading()
            }, { throwable ->
                dismissLoading()
                // The error is posted for every failure, then mapped to a status.
                postError(throwable)
                // 错误判断逻辑
                val err = CloudError.fromThrowable(throwable)
                // Only the bypass-limit code yields 200; every other failure yields 300.
                if (err.code == CloudErrorCode.BYPASS_SCHEDULE_MAX) { // 加喂次数已达上限
                    saveStatus.postValue(STATUS_BYPASS_MAX) // 200
                } else {
                    saveStatus.postValue(STATUS_ERROR) // 300
                }
            }).apply { disposables.add(this) }
    }

    fun updatePlan(urlPlanId: Int, urlRepeatData: Int, currentPlanName: String) {
        showLoading()
        val newSchedules = mealItems.value?.mapNotNull { it.schedule } ?: emptyList()
        val request = UpdateFeedingPlanRequest(urlPlanId, currentPlanName, newSchedules, urlRepeatData)

        planService.updateFeedingPlan(request).subscribe({
            saveStatus.postValue(STATUS_SUCCESS)
            // planId is set only after the update succeeds.
            planId = urlPlanId
            dismissLoading()
        }, { err ->
            saveStatus.postValue(STATUS_ERROR)
            dismissLoading()
            postError(err)
        }).apply { disposables.add(this) }
    }

    fun deletePlan(planId: Int) {
        showLoading()
        val request = DeleteFeedingPlanRequest(
            planId = planId
        )
        planService.deleteFeedingPlan(request).subscribe({
            dismissLoading()
            // loading carries the delete result here: true on success, false on failure. The
            // spinner is handled separately by showLoading and dismissLoading.
            loading.postValue(true)
        }, {
            loading.postValue(false)
            dismissLoading()
            postError(it)
        }).apply { disposables.add(this) }
    }

    /**
     * 编辑用户默认重量单位
     * @param unit 单位
     */
    fun editPetFoodUnit(unit: String) {
        showLoading()
        // Only the food weight unit is sent; the other two units are passed as null.
        DataBusManager.getAccountInfoDataBus().editUserUnit(UpdateUnitRequest(petWeightUnit = null, foodWeightUnit = unit, waterBulkUnit = null))
            .subscribe({
                // Success updates no LiveData in this class.
                dismissLoading()
            }, {
                dismissLoading()
                postError(it)
            }).apply {
                disposables.add(this)
            }
    }

    /**
     * 获取宠物信息
     */
    fun loadPetInfo() {
        showLoading()
        // 获取宠物信息
        val deviceRepository = DataBusManager.getDeviceInfoDataBus().deviceRepository
        // With no current feeder, an empty device id is sent.
        val pet = deviceRepository.getPetByDeviceId(DeviceIdRequest(deviceId = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceId?: ""))
        pet.subscribe({
            dismissLoading()
            // Assigned with value instead of postValue, so this callback has to run on the main
            // thread.
            petInfo.value = it
        },
            {
                dismissLoading()
                postError(it)
            }).apply {
                disposables.add(this)
            }
    }
    

    /**
     * 加载计划详情
     * @param planId 计划ID
     */
    fun loadPlanDetail(planId: Int) {
        showLoading()

        planService.fetchPlanDetail(planId)
            .subscribe({ detail ->
                // 转换 schedules 为 MealItem 列表
                val mealList = detail.scheduleList.map { schedule ->
                    MealItem(
                        viewType = 1, schedule = Schedule(weight = schedule.weight, timeSec = schedule.timeSec)
                    )
                }

                // The server's repeat value is expanded into day items by RepeatDateUtil.
                repeatDates.postValue(RepeatDateUtil.buildRepeatDates(detail.repeat))
                // Converted to a mutable list so addMeal, removeMeal and updateMeal can change it
                // in place.
                mealItems.value = mealList.toMutableList()
                planName.value = detail.planName
                dismissLoading()
            }, {
                postError(it)
                dismissLoading()
            }).apply {
                disposables.add(this)
            }
    }

    /**
     * 设置是否精准投喂模式
     * @param enabled 是否启用精准投喂模式
     */
    fun setAccurateFeedingMode(enabled: Boolean, requestCallBack: ((Boolean) -> Unit)? = null) {
        showLoading()
        // The mode is sent as 1 for enabled, 0 for disabled.
        val accurateFeeding = AccurateFeeding(if (enabled) 1 else 0)
        planService.setAccurateFeedingMode(accurateFeeding).subscribe({
            dismissLoading()
            requestCallBack?.invoke(true)
            // The cached feeder's balance mode is updated only after the server accepts the
            // change, after the callback has run.
            DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.updateBalanceMode(accurateFeeding)
        }, {
            dismissLoading()
            // The callback receives false on failure, as in setPetSlowFeedMode2.
            requestCallBack?.invoke(false)
            postError(it)
        }).apply {
            disposables.add(this)
        }
    }

    /**
     * 设置宠物慢食模式
     */
    fun setPetSlowFeedMode2(request: SwitchRequest, requestCallBack: ((Boolean) -> Unit)? = null) {
        showLoading()
        planService.setSlowFeedMode(request).subscribe({
            dismissLoading()
            requestCallBack?.invoke(true)
            // As with accurate feeding, the local feeder state follows only a successful request.
            DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.updateSlowFeed(request)
        }, {
            requestCallBack?.invoke(false)
            dismissLoading()
            postError(it)
        }).apply {
            disposables.add(this)
        }
    }
}
