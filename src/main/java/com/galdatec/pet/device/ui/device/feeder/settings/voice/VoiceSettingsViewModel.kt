/*
 * Holds the voice setting as LiveData and calls FeederRepository to fetch, play and update it.
 * Each call shows loading, adds its subscription to disposables and dismisses loading on both
 * success and error. An update sends the setting with this device's sampleRate filled in. On
 * success it stores that same copy, so observers see what was saved. A BYPASS_REQUEST_CONFLICT
 * error is reported through dialogCodeLiveData instead of postError.
 */
package com.galdatec.pet.device.ui.device.feeder.settings.voice

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.ApiFactory
import app.cloud.CloudError
import app.cloud.CloudErrorCode
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.feeder.Feeder
import com.galdatec.pet.device.model.feeder.VoiceSetting
import com.galdatec.pet.device.repository.FeederRepository
import com.melranix.common.framework.mvvm.BaseViewModel

class VoiceSettingsViewModel(application: Application) : BaseViewModel(application) {
    companion object {
        // 通知 Activity 弹窗的状态码
        const val CODE_SHOW_DIALOG = 100
    }
    val tag = "VoiceSettingsViewModel"
    /**
     * Set from two places: the activity's setting observer and a successful recording result.
     */
    val hasVoiceUrl = MutableLiveData<Boolean>()
    val voiceSettingLiveData = MutableLiveData<VoiceSetting>()
    private val voiceRepository = ApiFactory.create(FeederRepository::class.java)
    /**
     * Read once when the view model is built. It falls back to 32000 when no current feeder exists
     * or any field on the path is null.
     */
    private val sampleRate = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.function?.voice?.sampleRate ?: 32000
    val dialogCodeLiveData = MutableLiveData<Int>()

    fun getPetVoiceSetting2() {
        showLoading()
        disposables.add(voiceRepository.fetchVoiceSetting().subscribe({
            dismissLoading()
            voiceSettingLiveData.value = it
        }, {
            dismissLoading()
            postError(it)
        }))
    }

    fun playPetVoice2() {
        showLoading()
        disposables.add(voiceRepository.playPetVoice().subscribe({
            dismissLoading()
        }, {
            // 请求冲突时通知 Activity 弹窗，其余错误直接上报
            if (CloudError.fromThrowable(it).code == CloudErrorCode.BYPASS_REQUEST_CONFLICT) {
                dialogCodeLiveData.value = CODE_SHOW_DIALOG
            } else {
                postError(it)
            }
            dismissLoading()
        }))
    }

    fun updatePetVoiceSetting(voiceSetting: VoiceSetting, callback: ((Boolean) -> Unit)? = null) {
        showLoading()
        disposables.add(
            voiceRepository.updateVoiceSetting(voiceSetting.copy(sampleRate = sampleRate)).subscribe({
                // A fresh copy carrying sampleRate is stored, not the caller's object. The
                // callback runs before loading is dismissed.
                voiceSettingLiveData.value = voiceSetting.copy(sampleRate = sampleRate)
                callback?.invoke(true)
                dismissLoading()
            }, {
                // 请求冲突时通知 Activity 弹窗，其余错误直接上报
                if (CloudError.fromThrowable(it).code == CloudErrorCode.BYPASS_REQUEST_CONFLICT) {
                    dialogCodeLiveData.value = CODE_SHOW_DIALOG
                } else {
                    postError(it)
                }
                // False is passed on every error, including a conflict, so the activity reverts
                // its control whether or not the dialog is shown.
                callback?.invoke(false)
                dismissLoading()
            })
        )
    }
}
