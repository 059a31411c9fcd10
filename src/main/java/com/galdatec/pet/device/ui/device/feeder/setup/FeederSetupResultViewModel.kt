/*
 * Backs the feeder setup result screen by saving a per-meal weight through the feeder repository,
 * then reporting the outcome on resultLiveData as a result code paired with an optional pet
 * response. saveMealMeasure2 saves first and then calls loadPetIfNeeded, which loads the bound pet
 * only for the setup, register and add-device sources. confirmFeedingPlan fetches the plan list,
 * saves once for each emission and then posts RESULT_SAVED. The pet comes from the cached pet list
 * when the current feeder has a petId, and otherwise from a device-to-pet request. Every failed
 * request dismisses loading and passes the error to postError.
 */
package com.galdatec.pet.device.ui.device.feeder.setup

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.DeviceIdRequest
import com.galdatec.pet.databus.model.GetPetByDeviceIdResponse
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.feeder.Feeder
import com.galdatec.pet.device.model.feeder.FeederSetupFrom
import com.galdatec.pet.device.model.feeder.SaveSingleMealRequest
import com.galdatec.pet.device.repository.FeederRepository
import com.melranix.common.framework.mvvm.BaseViewModel
import api.ApiFactory

class FeederSetupResultViewModel(application: Application) : BaseViewModel(application) {
    val TAG = "FeederSetupResultViewModel"

    /**
     * The repository is shared; each request names the device it is for.
     */
    private val feederRepository = ApiFactory.create(FeederRepository::class.java)


    /**
     * 初始化来源，默认为SETUP
     */
    var setupFrom: String = FeederSetupFrom.SETUP.from

    /**
     * Carries RESULT_SAVED with null after confirmFeedingPlan, or RESULT_PET_LOADED with the pet
     * found for the current feeder.
     */
    val resultLiveData = MutableLiveData<Pair<Int, GetPetByDeviceIdResponse?>>()

    /**
     * 设备支持校正喂食计划、已有喂食计划且单餐重量发生变化时返回 true
     */
    fun shouldConfirmPlanChange(
        oldSingleWeightG: Int?,
        newSingleWeightG: Int?
    ): Boolean {
        val device = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
        val function = device?.function

        // Only a feeder whose plan reports supportCorrection == 1 can need confirmation, and a
        // missing device or function gives false. Example: a non-empty plan list with old 20 g and
        // new 25 g gives true, while old and new both null gives false.
        return if (function?.feedingPlan?.supportCorrection == 1) {
            // Reads the repository's cached plan list, so a list that is still null counts as
            // empty and gives false.
            val planList = feederRepository.planListLiveData.value

            val planExists = !planList.isNullOrEmpty()

            planExists && oldSingleWeightG != newSingleWeightG
        } else {
            false
        }
    }

    fun confirmFeedingPlan(singleWeight: Int, mealCnt: Int) {
        showLoading()
        val plan = feederRepository.getFeedingPlanList(ArrayList())
        // Each plan-list emission triggers one saveSingleMeal call, and the calls run in order.
        // Success is reported only after the upstream and every save have completed.
        plan.concatMapCompletable {
            feederRepository.saveSingleMeal(
                SaveSingleMealRequest(singleWeight, mealCnt)
            )
        }.subscribe(
            {
                notifySaveSuccess()
            },
            {
                dismissLoading()
                postError(it)
            }
        ).addDisposable()
    }

    private fun notifySaveSuccess() {
        dismissLoading()
        resultLiveData.postValue(RESULT_SAVED to null)
    }

    fun loadPetForDevice() {
        val petId = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceInfo?.petId
        // With a known petId the pet is looked up in the cached pet list and no request is made.
        // If no cached pet matches, nothing is posted.
        if (petId != null) {
            dismissLoading()
            val pet = DataBusManager.getPetInfoDataBus().getPetList().firstOrNull {
                it.petId == petId
            }
            if (pet != null) {
                val response = GetPetByDeviceIdResponse(
                    pet.petId,
                    pet.petName,
                    pet.petAvatarIcon,
                    pet.species,
                    pet.targetFoodIntakeInG
                )
                resultLiveData.postValue(RESULT_PET_LOADED to response)
            }
        } else {
            // Without a petId, the pet bound to the current feeder's deviceId is requested through
            // the device repository.
            DataBusManager.getDeviceInfoDataBus()
                .deviceRepository.getPetByDeviceId(
                    DeviceIdRequest(DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceId ?: "")
                )
                .subscribe(
                    {
                        dismissLoading()
                        resultLiveData.postValue(RESULT_PET_LOADED to it)

                    },
                    {
                        dismissLoading()
                        postError(it)
                    }
                ).addDisposable()
        }

    }

    private fun loadPetIfNeeded() {
        // Only these three sources load the pet after a save, and any other source posts nothing
        // further.
        when (setupFrom) {
            FeederSetupFrom.SETUP.from, FeederSetupFrom.REGISTER.from, FeederSetupFrom.ADD_DEVICE.from -> {
                loadPetForDevice()
            }

            else -> {

            }
        }
    }


    /**
     * Saves the single-meal weight, and on success hands off to loadPetIfNeeded instead of posting
     * RESULT_SAVED.
     */
    fun saveMealMeasure2(updateValue: Int, planCnt: Int) {
        showLoading()
        feederRepository.saveSingleMeal(
            SaveSingleMealRequest(updateValue, planCnt)
        ).subscribe(
            {
                loadPetIfNeeded()
            }, {
                dismissLoading()
                postError(it)
            }
        ).addDisposable()
    }

    /**
     * These codes form the first element of resultLiveData's pair, so observers can tell a plan
     * save from a pet load.
     */
    companion object {
        const val RESULT_SAVED = 100
        const val RESULT_PET_LOADED = 200
    }
}
