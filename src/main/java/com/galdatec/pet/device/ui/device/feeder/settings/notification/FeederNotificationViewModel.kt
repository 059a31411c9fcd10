/*
 * Loads and changes the feeder's message-notification settings and keeps the last known settings
 * in feederMsgNotify. A change is stored locally only after the server accepts it, and its outcome
 * is posted with the caller's switchKey. A fetch replaces the settings with the server's copy and
 * signals this through enabledLiveData.
 */
package com.galdatec.pet.device.ui.device.feeder.settings.notification

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.ApiFactory
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.feeder.Feeder
import com.galdatec.pet.device.model.feeder.FeederMsgNotify
import com.galdatec.pet.device.repository.FeederRepository
import com.galdatec.pet.device.setting.base.BaseSettingViewModel
import state.UiState

class FeederNotificationViewModel(application: Application) :
    BaseSettingViewModel(application) {
    /**
     * The repository is shared; each request names the feeder current when it is sent.
     */
    private val repository =
        ApiFactory.create(FeederRepository::class.java)
    val notifyLiveData = MutableLiveData<UiState?>()
    val enabledLiveData = MutableLiveData<Boolean?>()
    /**
     * This holds a locally built default until a fetch or an accepted change replaces it, and the
     * private setter keeps other classes from changing it.
     */
    var feederMsgNotify: FeederMsgNotify =
        FeederMsgNotify().getAccessFeederNotify()
        private set

    fun setPetFeederMsgNotify(request: FeederMsgNotify, enabled: Boolean, switchKey: String) {
        showLoading()
        disposables.add(repository.setFeederMsgNotify(request).subscribe({
            this.feederMsgNotify = request
            // switchKey is passed back unchanged, so an observer can tell which switch this result
            // belongs to.
            notifyLiveData.value = UiState(enabled, false, switchKey)
            dismissLoading()
        }, {
            // On failure, report the switch back in its previous position
            notifyLiveData.value = UiState(!enabled, true, switchKey)
            // This failure path calls no postError, unlike the fetch.
            dismissLoading()
        }))
    }

    fun fetchFeederMsgNotify() {
        showLoading()
        disposables.add(repository.fetchFeederMsgNotify().subscribe({ it ->
            feederMsgNotify = it
            // This is only ever set to true, on a successful fetch, and a failed fetch leaves it
            // unchanged.
            enabledLiveData.value = true
            dismissLoading()
        }, {
            dismissLoading()
            postError(it)
        }))
    }
}
