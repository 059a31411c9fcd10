/*
 * Starts two refreshes for the current feeder and ignores their results. Each subscription is kept
 * in disposables so it is released with the view model.
 */
package com.galdatec.pet.device.ui.device.foodmanagement

import android.app.Application
import api.ApiFactory
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.feeder.Feeder
import com.galdatec.pet.device.repository.FeederRepository
import com.melranix.common.framework.mvvm.BaseViewModel
import io.reactivex.rxjava3.schedulers.Schedulers

class NotifyRecalibrationViewModel(application: Application) :
    BaseViewModel(application) {

    val tag: String = "NotifyRecalibrationActivityViewModel"

    private val feederRepository: FeederRepository = ApiFactory.create(FeederRepository::class.java)

    /**
     * Goes from the current device id to that device's stored pet id, and if any step is null
     * nothing is requested. The recommendation passes the feeder status singleWeightG, which may
     * be null, runs on the io scheduler and drops errors.
     */
    fun fetchRecommendedFeed() {
        DeviceManager.getCurrentDevice()?.deviceId?.let {
            DataBusManager.getDeviceInfoDataBus().getDeviceById(it)?.petId?.let { petId ->
                DataBusManager.getPetInfoDataBus().calRecommendFeed(
                    petId.toInt(),
                    null,
                    DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceStatus?.singleWeightG
                )
                    .subscribeOn(Schedulers.io())
                    .subscribe({}, {})
                    .let { disposable -> disposables.add(disposable) }
            }
        }
    }

    /**
     * Any error is dropped by the empty handler, and the subscription is tracked like the one
     * above.
     */
    fun updateFeederStatus() {
        feederRepository.updateFoodInfo()
            .subscribe({}, {})
            .let { disposable -> disposables.add(disposable) }
    }
}
