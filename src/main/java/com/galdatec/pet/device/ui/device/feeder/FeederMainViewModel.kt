/*
 * Sends feeding, voice-playback and voice-setting requests to a repository built by ApiFactory and
 * reports the outcomes through LiveData. Each request shows loading first, dismisses it on both
 * success and error, and adds its subscription to disposables. A failure whose cloud error code is
 * BYPASS_REQUEST_CONFLICT becomes RESULT_CONFLICT. Other failures become RESULT_FAILURE for
 * feeding, or go to postError for the other requests. The remaining-time text reads the current
 * Feeder from DeviceManager, not from the repository.
 */
package com.galdatec.pet.device.ui.device.feeder

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.cloud.CloudError
import app.cloud.CloudErrorCode
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.feeder.Feeder
import com.galdatec.pet.device.model.feeder.ManualFeedingRequest
import com.galdatec.pet.device.model.feeder.VoiceSetting
import com.galdatec.pet.device.repository.FeederRepository
import com.galdatec.resource.R
import com.melranix.common.framework.mvvm.BaseViewModel
import com.melranix.common.util.ResourceUtils
import api.ApiFactory

class FeederMainViewModel(application: Application) : BaseViewModel(application) {

    val tag: String = "FeederMainViewModel"

    /**
     * Only failures write here, as RESULT_CONFLICT or RESULT_FAILURE. A successful feed leaves it
     * unchanged.
     */
    val feedResult: MutableLiveData<Int> = MutableLiveData()
    val playResult: MutableLiveData<Int> = MutableLiveData()
    val voiceSetting: MutableLiveData<VoiceSetting> = MutableLiveData()

    private val repository = ApiFactory.create(FeederRepository::class.java)

    companion object {
        // These result codes are the only values posted to feedResult and playResult.
        const val RESULT_CONFLICT: Int = 100
        const val RESULT_FAILURE: Int = 200
        const val MIN_REMAIN_TIME = 7
    }

    // Remaining food time, shown as "< 7" when unknown or below the minimum.
    val remainTimeText: String
        get() {
            // The threshold is MIN_REMAIN_TIME (7); a null feeder, null status or a
            // value under 7 all fall through to the "< 7" text, so a known value of 3 still reads
            // "< 7".
            val feeder: Feeder? =
                DeviceManager.getCurrentDeviceOfType<Feeder>(Feeder::class.java)
            val remain = feeder?.deviceStatus?.contentRemainTime
            return ResourceUtils.formatString(
                R.string.device_home_home01_21, if (remain != null && remain >= MIN_REMAIN_TIME) remain else "< 7"
            )
        }

    fun loadVoiceSetting() {
        showLoading()
        disposables.add(repository.fetchVoiceSetting().subscribe({ setting ->
            dismissLoading()
            voiceSetting.value = setting
        },
            { error ->
                dismissLoading()
                // A failed load posts the error and leaves voiceSetting at its previous value.
                postError(error)
            }))
    }

    fun manualFeeding2(weight:Int) {
        showLoading()

        // The request carries the chosen weight and null as its second argument.
        repository.startManualFeeding(ManualFeedingRequest(weight, null))
            .subscribe(
                {
                    val device = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
                    // The weight is saved on the local Feeder only after the request succeeds. If
                    // no feeder is current, the safe call skips the update.
                    device?.updateLastFeedWeight(weight)
                    dismissLoading()
                },
                { throwable ->
                    dismissLoading()
                    val cloudError = CloudError.fromThrowable(throwable)
                    // A conflict gets its own code so the screen can tell it apart from other
                    // failures.
                    if (cloudError.code == CloudErrorCode.BYPASS_REQUEST_CONFLICT) {
                        feedResult.value = RESULT_CONFLICT
                    } else {
                        feedResult.value = RESULT_FAILURE
                    }
                }).also { disposables.add(it) }
    }

    fun playVoice2() {
        showLoading()
        repository.playPetVoice().subscribe(
            {
                dismissLoading()
            },
            { throwable ->
                dismissLoading()
                val cloudError = CloudError.fromThrowable(throwable)
                if (cloudError.code == CloudErrorCode.BYPASS_REQUEST_CONFLICT) {
                    playResult.value = RESULT_CONFLICT
                } else {
                    // playResult therefore only ever receives RESULT_CONFLICT. A successful
                    // playback just dismisses loading.
                    postError(throwable)
                }
            })
            .also { disposables.add(it) }
    }
}
