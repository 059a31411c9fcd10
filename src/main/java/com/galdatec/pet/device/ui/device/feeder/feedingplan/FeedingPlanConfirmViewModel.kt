/*
 * Loads, confirms and toggles the current feeder's feeding plans, and fetches a recommended
 * feeding weight. Each operation starts a repository or data-bus stream, adds it to the shared
 * disposables, and reports its outcome through its own LiveData: confirmPlans for loaded details,
 * loading for the batch update result, updateStatus for a single toggle and recommendedWeight for
 * the recommendation. getAllFeedingPlanDetail reuses the plan list cached when the view model was
 * built and only asks the server when that list is null or empty.
 */
package com.galdatec.pet.device.ui.device.feeder.feedingplan

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.feeder.BatchUpdateFeedingPlan
import com.galdatec.pet.device.model.feeder.BatchUpdateFeedingPlanRequest
import com.galdatec.pet.device.model.feeder.Feeder
import com.galdatec.pet.device.model.feeder.FeederStatus
import com.galdatec.pet.device.model.feeder.FeedingPlanConfirmItem
import com.galdatec.pet.device.model.feeder.FeedingPlanItem
import com.galdatec.pet.device.model.feeder.UpdateFeedingPlanStatusRequest
import com.galdatec.pet.device.repository.FeederRepository
import com.melranix.common.framework.mvvm.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import api.ApiFactory
import io.reactivex.rxjava3.schedulers.Schedulers

class FeedingPlanConfirmViewModel(application: Application) : BaseViewModel(application) {

    val tag = "FeedingPlanConfirmViewModel"

    val loading = MutableLiveData<Boolean>()

    /**
     * Holds the built confirm items after a load, or null when any step of the load fails.
     */
    val confirmPlans = MutableLiveData<List<FeedingPlanConfirmItem>?>()
    /**
     * Carries the server response state of a toggle, where 0 is treated as success, or STATE_ERROR
     * when the request itself fails.
     */
    val updateStatus = MutableLiveData<Int>()
    /**
     * Null when no pet is bound to the device or the recommendation request fails.
     */
    val recommendedWeight = MutableLiveData<Int?>()

    private val repository: FeederRepository
    /**
     * Snapshot of the repository's cached plan list, taken once in init and never refreshed
     * afterwards.
     */
    val feedingPlans: MutableList<FeedingPlanItem>?

    init {
        // The repository is shared; each request names the device current when it is sent.
        val deviceId = DeviceManager.getCurrentDevice()?.deviceId ?: ""
        repository = ApiFactory.create(FeederRepository::class.java)
        // Reads the LiveData value once, so later changes to the repository's plan list are not
        // seen here.
        feedingPlans = repository.planListLiveData.value
    }

    /**
     * Gets the recommended feeding weight for the pet bound to the current device.
     */
    fun calRecommendFeed() {
        // With no current device nothing is posted at all, so observers keep their previous value.
        DeviceManager.getCurrentDevice()?.deviceId?.let { dId ->
            val petId = DataBusManager.getDeviceInfoDataBus().getDeviceById(dId)?.petId
            if (petId != null) {
                // The pet id is converted to Int, and the current feeder's single-portion weight
                // is passed along when that device exists.
                disposables.add(
                    DataBusManager.getPetInfoDataBus().calRecommendFeed(petId.toInt(), null, DeviceManager.getCurrentDeviceOfType(
                        Feeder::class.java)?.deviceStatus?.singleWeightG)
                        .subscribeOn(Schedulers.io())
                        .subscribe({ recommendResult ->
                            recommendedWeight.value = recommendResult.petInfo?.targetFoodIntakeInG
                        }, { e ->
                            recommendedWeight.value = null
                        })
                )
            } else {
                // The device has no bound pet, so there is nothing to recommend for.
                recommendedWeight.value = null
            }
        }
    }

    fun confirmFeedingPlan(feedingPlanConfirmList: List<FeedingPlanConfirmItem>) {
        // Copies id, name, schedule and repeat into each batch entry; the enable flag is not part
        // of the batch update.
        val batchUpdateFeedingPlanList = feedingPlanConfirmList.mapTo(ArrayList<BatchUpdateFeedingPlan>()) { feedingPlan ->
            BatchUpdateFeedingPlan(feedingPlan.planId, feedingPlan.planName, feedingPlan.schedule, feedingPlan.repeat)
        }
        showLoading()
        disposables.add(repository.batchUpdateFeedingPlans(BatchUpdateFeedingPlanRequest(batchUpdateFeedingPlanList))
            .subscribe({
                dismissLoading()
                // Here loading reports the batch result (true succeeded, false failed); the
                // spinner itself is driven by showLoading and dismissLoading.
                loading.value = true
            }, {
                dismissLoading()
                loading.value = false
            }))
    }

    fun updateFeedingPlanSwitch(plan: FeedingPlanConfirmItem, checked: Boolean) {
        showLoading()
        // Maps the switch state to 1 for checked and 0 for unchecked.
        val request = UpdateFeedingPlanStatusRequest(
            planId = plan.planId,
            enable = if (checked) 1 else 0
        )
        disposables.add(
            repository.updateFeedingPlanStatus(request)
                .subscribe({ response ->
                    dismissLoading()
                    // The local item is changed only on state 0; any other state leaves it as it
                    // was but is still posted.
                    if (response.state == 0) {
                        plan.enable = request.enable
                    }
                    updateStatus.value = response.state
                }, { e ->
                    updateStatus.value = STATE_ERROR
                    dismissLoading()
                    // The error is posted after updateStatus, so observers see STATE_ERROR as well
                    // as the error.
                    postError(e)
                })
        )
    }

    fun getAllFeedingPlanDetail() {
        showLoading()
        // Filled inside the zip combiner and read by the subscribe callbacks, so it is shared
        // across both steps.
        val confirmFeedingPlanList = mutableListOf<FeedingPlanConfirmItem>()
        disposables.add(
            // First step: get all plans, from the cached list or from the server
            (if (feedingPlans.isNullOrEmpty()) repository.getFeedingPlanList(ArrayList()).map { it.planList } else Observable.just(feedingPlans))
                .flatMap { feedingPlans ->
                    // Second step: get each plan info
                    val observableList = mutableListOf<Observable<FeedingPlanConfirmItem>>()
                    // Sends one detail request per plan; enable comes from the list entry, and the
                    // total weight sums the schedule, e.g. weights 10 and 15 give 25.
                    feedingPlans.forEach { feedingPlan ->
                        observableList.add(
                            repository.fetchPlanDetail(feedingPlan.planId)
                                .map { feedingPlanDetail ->
                                    FeedingPlanConfirmItem(
                                        feedingPlanDetail.planId,
                                        feedingPlanDetail.planName,
                                        feedingPlan.enable,
                                        feedingPlanDetail.repeat,
                                        feedingPlanDetail.scheduleList.sumOf { it.weight },
                                        feedingPlanDetail.scheduleList
                                    )
                                }
                        )
                    }

                    // Third step: collect each plan detail info
                    Observable.zip(observableList) { resultList ->
                        resultList.forEach {
                            val element = it
                            // Zip hands the results over as untyped values, so each one is
                            // type-checked before it is added.
                            if (element is FeedingPlanConfirmItem) {
                                confirmFeedingPlanList.add(element)
                            }
                        }
                    }
                }
                .subscribe({
                    dismissLoading()
                    confirmPlans.value = confirmFeedingPlanList
                }, { e ->
                    dismissLoading()
                    // A failure of the list request or of any single detail request fails the
                    // whole zip, so no partial list is shown.
                    confirmPlans.value = null
                    postError(e)
                }, {
                    // An empty plan list gives zip no sources, so it completes without emitting
                    // and this posts the empty list.
                    dismissLoading()
                    confirmPlans.value = confirmFeedingPlanList
                })
        )
    }

    companion object {

        /**
         * Posted to updateStatus when the toggle request fails before any server state is
         * returned.
         */
        const val STATE_ERROR = 2
    }
}
