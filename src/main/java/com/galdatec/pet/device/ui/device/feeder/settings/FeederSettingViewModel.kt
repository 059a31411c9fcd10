/*
 * Sends three feeder-mode switches to the server and reports each result through its own LiveData.
 * Every setter shows loading, subscribes to a repository call and dismisses loading on both
 * success and failure, and it adds the subscription to the base class's disposables. On success it
 * also updates the current Feeder held by DeviceManager, so that cached device matches what the
 * server accepted.
 */
package com.galdatec.pet.device.ui.device.feeder.settings

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.ApiFactory
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.SwitchRequest
import com.galdatec.pet.device.model.feeder.AccurateFeeding
import com.galdatec.pet.device.model.feeder.Feeder
import com.galdatec.pet.device.repository.FeederRepository
import com.galdatec.pet.device.setting.base.BaseSettingViewModel
import state.UiState

class FeederSettingViewModel : BaseSettingViewModel {
    private val repository: FeederRepository = ApiFactory.create(FeederRepository::class.java)
    val smartFeedLiveData = MutableLiveData<UiState?>()
    val slowFeedLiveData = MutableLiveData<UiState?>()
    val balanceModeLiveData = MutableLiveData<UiState?>()

    constructor(application: Application) : super(application)

    fun setIntelligentFeeding(request: SwitchRequest) {
        showLoading()
        disposables.add(repository.setIntelligentFeedingMode(request).subscribe({
            dismissLoading()
            // The cached Feeder changes only after success, and the ?. call skips the update when
            // DeviceManager has no current device of that type.
            DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.updateSmartFeed(request)
            // enable == 1 maps to true and any other value to false; the second argument is false
            // here and true in the failure branch.
            this.smartFeedLiveData.value = UiState(request.enable == 1, false)
        }, {
            dismissLoading()
            // On failure, report the switch back in its previous position
            this.smartFeedLiveData.value = UiState(request.enable != 1, true)
            postError(it)
        }))
    }

    fun setPetSlowFeedMode(request: SwitchRequest) {
        showLoading()
        disposables.add(repository.setSlowFeedMode(request).subscribe({
            dismissLoading()
            DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.updateSlowFeed(request)
            this.slowFeedLiveData.value = UiState(request.enable == 1, false)
        }, {
            dismissLoading()
            // On failure, report the switch back in its previous position
            this.slowFeedLiveData.value = UiState(request.enable != 1, true)
            postError(it)
        }))
    }

    fun setAccurateFeedingMode(enable: Boolean) {
        showLoading()
        // The Boolean becomes the same 1/0 form the other setters read from SwitchRequest.enable,
        // so true gives AccurateFeeding(1) and false gives AccurateFeeding(0).
        val request = AccurateFeeding(if (enable) 1 else 0)
        disposables.add(repository.setAccurateFeedingMode(request).subscribe({
            this.dismissLoading()
            this.balanceModeLiveData.value = UiState(enable, false)
            DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
                ?.updateBalanceMode(request)
        }, {
            // Unlike the other two setters, a failure posts nothing to balanceModeLiveData, so
            // observers keep its last value.
            dismissLoading()
            postError(it)
        }))
    }
}
