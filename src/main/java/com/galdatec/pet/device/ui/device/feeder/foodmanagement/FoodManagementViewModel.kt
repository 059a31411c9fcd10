/*
 * Backs the feeder food-management screens with three LiveData holders: the current content size,
 * the grain-addition history and a brand name. getPageData loads all three together, and
 * getPetGrainList refreshes only the history. updatePetContentSize sends a new volume and merges
 * the reply into the stored content size. When its type is 0, it also posts a grain addition,
 * which then re-fetches the history. Each subscription is added to disposables, and every load
 * pairs showLoading with dismissLoading on both success and error.
 */
package com.galdatec.pet.device.ui.device.feeder.foodmanagement

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.feeder.CurrentPetContentSize
import com.galdatec.pet.device.model.feeder.GrainAddition
import com.galdatec.pet.device.model.feeder.UpdatePetContentSizeRequest
import com.galdatec.pet.device.repository.FeederRepository
import com.melranix.common.framework.mvvm.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import api.ApiFactory

class FoodManagementViewModel(application: Application) : BaseViewModel(application) {
    val tag = "FoodManagementViewModel"
    private val feederRepository = ApiFactory.create(FeederRepository::class.java)
    val petContentSizeLiveData = MutableLiveData<CurrentPetContentSize>()

    /**
     * 历史喂食记录
     */
    val grainAdditionsLiveData = MutableLiveData<List<GrainAddition>>()

    val brandNameLiveData = MutableLiveData<String>()

    /**
     * Sends a grain addition that carries only a timestamp, then re-fetches the whole history so
     * the list shows what the server holds.
     */
    private fun addPetGrainAddition(
        timeStamp: Long
    ) {
        val grainAddition = GrainAddition(
            timestamp = timeStamp
        )
        val disposable = feederRepository.addGrain(grainAddition).subscribe({
            getPetGrainList()
        }, {
            postError(it)
        })
        disposables.add(disposable)
    }

    fun getPageData() {
        showLoading()
        // A missing current device gives a null deviceId and then a null petId. Both are still
        // passed on to getBrandME.
        val deviceId = DeviceManager.getCurrentDevice()?.deviceId
        val deviceInfo = deviceId?.let {
            DataBusManager.getDeviceInfoDataBus().getDeviceById(it)
        }
        val petId = deviceInfo?.petId
        val petContentSizeObservable = feederRepository.fetchCurrentContentSize()
        val grainAdditionObservable = feederRepository.fetchGrainList()
        val brandNameObservable = DataBusManager.getPetInfoDataBus().getBrandME(
            petId, DeviceManager.getCurrentDevice()?.deviceId
        )
        // zip waits for one item from each of the three sources before running the combiner. An
        // error from any source goes to the error callback instead.
        val disposable = Observable
            .zip(
                petContentSizeObservable,
                grainAdditionObservable,
                brandNameObservable,
                { foodSize, additionList, petBrand ->
                    petContentSizeLiveData.value = foodSize
                    grainAdditionsLiveData.value = additionList.grainAdditionList
                    // A null brand name is stored as an empty string.
                    brandNameLiveData.value = petBrand.brandName ?: ""
                }).subscribe({
                dismissLoading()
            }, {
                dismissLoading()
                postError(it)
            })
        disposables.add(disposable)
    }

    fun getPetGrainList() {
        showLoading()
        val grainAdditionObservable = feederRepository.fetchGrainList()
        val disposable = grainAdditionObservable.subscribe({
            dismissLoading()
            // Replaces the whole list instead of merging into it.
            grainAdditionsLiveData.value = it.grainAdditionList
        }, {
            dismissLoading()
            postError(it)
        })
        disposables.add(disposable)
    }

    fun updatePetContentSize(volume: Float, type: Int) {
        showLoading()
        val requestBody = UpdatePetContentSizeRequest(volume, type)
        val disposable = feederRepository.updatePetContentSize(requestBody).subscribe({
            dismissLoading()
            // If getPageData has not filled a value yet, the safe-call yields null and the
            // LiveData is set to null.
            val currentPetContentSize = petContentSizeLiveData.value
            petContentSizeLiveData.value = currentPetContentSize?.copy(
                daysRemain = it.daysRemain,
                volume = volume,
                contentInPot = it.contentInPot
            )

            // Type 0 also records a grain addition, stamped in seconds
            if (type == 0) {
                // Seconds since the epoch, using integer division. For example, 1_700_000_000_999
                // ms becomes 1_700_000_000.
                val timeStamp = System.currentTimeMillis() / 1000
                addPetGrainAddition(timeStamp)
            }
        }, {
            dismissLoading()
            postError(it)
        })
        disposables.add(disposable)
    }
}
