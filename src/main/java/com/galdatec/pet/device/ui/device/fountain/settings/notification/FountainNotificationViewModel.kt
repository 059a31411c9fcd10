/*
 * Loads and saves the fountain's message notification settings through FountainRepository, and
 * keeps the last known settings in notify. loadNotify replaces notify with the fetched copy, and
 * updateNotify sends a changed copy, then tells stateLiveData which switch the result belongs to.
 * Both methods show loading first, dismiss it on every outcome, and add their subscription to the
 * inherited disposables.
 */
package com.galdatec.pet.device.ui.device.fountain.settings.notification

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.ApiFactory
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.fountain.Fountain
import com.galdatec.pet.device.model.fountain.FountainMsgNotify
import com.galdatec.pet.device.repository.FountainRepository
import com.galdatec.pet.device.setting.base.BaseSettingViewModel
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import state.UiState

/**
 * The repository is shared; each request names the fountain current when it is sent.
 */
class FountainNotificationViewModel(application: Application) : BaseSettingViewModel(application) {
    private val repository: FountainRepository = ApiFactory.create(FountainRepository::class.java)

    /**
     * Starts from a locally built default and is replaced only after a load or update succeeds.
     * Outside code can read it but cannot assign it.
     */
    var notify = FountainMsgNotify().getAccessFountainNotify()
        private set

    val stateLiveData: MutableLiveData<UiState> = MutableLiveData()

    val enabledLiveData: MutableLiveData<Boolean> = MutableLiveData()


    private fun getCurrentDeviceId(): String =
        DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.deviceId ?: ""


    fun loadNotify() {
        showLoading()
        disposables.add(repository.getPetFountainMessageNotify()
            .subscribe(Consumer { notifyResponse ->
            this.notify = notifyResponse
            // Only success sets this, so observers see true once the settings have arrived.
            // Setting value directly needs this callback to run on the main thread.
            this.enabledLiveData.value = true
            dismissLoading()
        }, Consumer { throwable ->
            dismissLoading()
            postError(throwable)
        }))
    }

    fun updateNotify(request: FountainMsgNotify, enabled: Boolean, switchKey: String) {
        showLoading()
        disposables.add(repository.setPetFeederMsgNotify(request)
            .subscribe(Action {
            this.notify = request
            stateLiveData.value = UiState(enabled, false, switchKey)
            dismissLoading()
        }, Consumer {
            // On failure, the UiState carries the opposite of enabled and true in its second
            // place, so the observer can restore the switchKey toggle. Unlike loadNotify, no error
            // is posted.
            stateLiveData.value = UiState(!enabled, true, switchKey)
            dismissLoading()
        }))
    }

}
