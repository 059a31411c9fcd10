/*
 * Backs a feeder's feeding-plan screen: it loads, deletes and toggles plans through a repository
 * whose list LiveData the UI observes, and answers whether the plan limit is reached and whether
 * to show the balance-mode tip. Each network call shows loading first, dismisses it on success or
 * failure, passes failures to postError, and adds its subscription to disposables. Deletion edits
 * the current list in place, while a status update replaces it with a sorted copy. Dismissing the
 * balance tip stores a per-device flag that shouldShowBalanceTip reads back.
 */
package com.galdatec.pet.device.ui.device.feeder.feedingplan

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.ApiFactory
import app.cloud.CloudError
import app.cloud.CloudErrorCode
import com.google.gson.Gson
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.feeder.DeleteFeedingPlanRequest
import com.galdatec.pet.device.model.feeder.Feeder
import com.galdatec.pet.device.model.feeder.FeederFunctionType
import com.galdatec.pet.device.model.feeder.FeedingPlanItem
import com.galdatec.pet.device.model.feeder.UpdateFeedingPlanStatusRequest
import com.galdatec.pet.device.model.feeder.UpdateFeedingPlanStatusResponse
import com.galdatec.pet.device.repository.FeederRepository
import com.galdatec.pet.device.utils.FeedingPlanComparator
import com.melranix.cloud.common.CloudPassException
import com.melranix.common.framework.mvvm.BaseViewModel
import app.logging.LogHelper
import state.UiState
import app.storage2.StorageManager

class FeedingPlanViewModel(application: Application) : BaseViewModel(application) {

    val tag = "FeedingPlanViewModel"

    /**
     * The repository is shared; each request names the feeder current when it is sent.
     */
    private val repository =
        ApiFactory.create(FeederRepository::class.java)

    /*喂食列表数据*/
    val planList = repository.planListLiveData

    /*开关状态*/
    val switchState = MutableLiveData<UiState>()

    /*当前操作的 planId*/
    var selectedPlanId: Int? = null

    /*平衡模式*/
    var balanceTip = MutableLiveData(true)


    /**
     * 删除喂食计划
     */
    fun deleteFeedingPlan2(planId: Int) {
        showLoading()
        val request = DeleteFeedingPlanRequest(planId)

        val subscribe = repository.deleteFeedingPlan(request)
            .subscribe({
                // The success path relies on removePlanById to dismiss the loading indicator.
                removePlanById(planId)
            }, {
                dismissLoading()
                postError(it)
            })

        disposables.add(subscribe)
    }


    /**
     * 删除计划
     */
    private fun removePlanById(planId: Int) {
        dismissLoading()
        planList.value?.let { currentList ->
            val planToRemove = planList.value?.find { it.planId == planId } ?: return

            // The list instance held by the LiveData is mutated and then posted again, so
            // observers receive the same object.
            currentList.remove(planToRemove)  // 移除匹配的条目
            planList.postValue(currentList)
        }
    }

    /**
     * 加载计划列表
     */
    fun loadFeedingPlanList() {
        showLoading()
        // The success handler leaves planList alone; only the failure handler below changes it.
        val subscribe = repository.getFeedingPlanList(ArrayList())
            .subscribe({
                dismissLoading()
            }, {
                // Failure resets the list to empty, so isPlanCountFull then counts 0 plans.
                planList.value = ArrayList()
                dismissLoading()
                postError(it)
            })
        disposables.add(subscribe)
    }

    /**
     * 计划数量是否已满
     */
    fun isPlanCountFull(): Boolean {
        val planCount = planList.value?.size ?: 0

        val defaultCount = 7
        // The limit is the current feeder's plan count, or 7 when there is no feeder; for example,
        // 7 plans with no feeder gives 7 >= 7, which is full.
        val limitCount = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.getPlanCount() ?: defaultCount

        return planCount >= limitCount
    }

    /**
     * 关闭平衡模式提示
     */
    fun dismissBalanceModeTip() {
        DeviceManager.currentDevice?.deviceId?.let {
            // The flag is stored under the device id in the same storage and key that
            // shouldShowBalanceTip reads, where a missing value defaults to true.
            StorageManager.createStorage("showBalanceModeTip", false).putBoolean(it, false)
        }
    }

    /**
     * 该计划是否应该提示平衡模式
     */
    fun shouldShowBalanceTip(planId: Int?): Boolean {

        // A null or non-positive planId returns false; beyond this gate, the id plays no part in
        // the result.
        planId ?: return false
        if (planId <= 0) {
            return false
        }

        val minDailyPortions = 4
        //用户是否点击了关闭
        val showBalanceModeTip = StorageManager.createStorage("showBalanceModeTip", false).let { storage ->
            DeviceManager.currentDevice?.deviceId?.let { storage.getBoolean(it, true) } ?: true
        }

        // Without a feeder status, the single portion weight defaults to 1, so portions then equal
        // the daily weight.
        val singleWeightG =
            DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceStatus?.singleWeightG
                ?: 1
        val deviceSupportAccurateFeed = DeviceManager.currentDevice?.isSupportFunction(
            FeederFunctionType.AccurateFeeding.type
        ) ?: false

        val planList = planList.value ?: return false

        // The result is true if any plan in the list qualifies. For example, 40 g daily at 10 g
        // per portion gives 4 portions, which meets the minimum of 4 as long as the tip was not
        // dismissed, accurate feeding is not enabled (any value other than 1, null included), and
        // the device supports it.
        return planList.any { plan ->
            val portions = plan.dailyTotalWeightG?.div(singleWeightG) ?: 0

            portions >= minDailyPortions &&
                    showBalanceModeTip &&
                    DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceStatus?.accurateFeeding?.enable != 1 &&
                    deviceSupportAccurateFeed
        }

    }


    /**
     * 更新喂食⭐️
     */
    fun updatePlanInfo(planInfo: FeedingPlanItem) {
        showLoading()

        val request =
            UpdateFeedingPlanStatusRequest(planInfo.planId, planInfo.enable)
        val subscribe = repository.updateFeedingPlanStatus(request)
            .subscribe({ response ->
                dismissLoading()

                // On success, the server's list replaces the local one, sorted with
                // FeedingPlanComparator.
                planList.postValue(response.planList.sortedWith(FeedingPlanComparator()).toMutableList())

                //平衡模式
                if (response.state == 1) {
                    balanceTip.postValue(false)
                }

            }, {
                // Posts a UiState built from the inverse of planInfo.enabled() together with the
                // plan name.
                switchState.value = UiState(!planInfo.enabled(), true, planInfo.planName)

                val cloudError = CloudError.fromThrowable(it)
                // For this error code, the exception's response result is converted through Gson
                // into an update response, and its plan list is still applied.
                if (cloudError.code == CloudErrorCode.BYPASS_PARAMETER_INVALID) {
                    try {
                        val cloudPassException = it as? CloudPassException
                        cloudPassException?.let { e ->
                            val json = Gson().toJson(e.response.result)
                            val temp =
                                Gson().fromJson(json, UpdateFeedingPlanStatusResponse::class.java)

                            planList.postValue(temp.planList.sortedWith(FeedingPlanComparator()).toMutableList())
                        }

                    } catch (e: Exception) {
                        LogHelper.logErrorNoTag(e.message, e)
                    }
                }

                dismissLoading()
                postError(it)
            })

        disposables.add(subscribe)
    }

    companion object {
        const val defaultPlanCount = 7
        const val minDailyPortions = 4

    }

}
