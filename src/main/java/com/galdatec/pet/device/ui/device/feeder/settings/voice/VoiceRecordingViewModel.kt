/*
 * Uploads a recorded audio file, puts the returned access URL and the recording length into the
 * voice setting held in voiceSettingLiveData, saves that setting for the current feeder, then
 * polls the feeder's download progress. uploadVoice hands its result to updatePetVoice, which on
 * success starts startDownloadPolling. The polling code reports results to observers of
 * downloadProgressLiveData as state-code pairs. voiceSettingLiveData must already hold a setting,
 * and volume must be set, before uploadVoice is called. The polling handle in subscription is
 * shared so that each new run or a final state can stop the current one.
 */
package com.galdatec.pet.device.ui.device.feeder.settings.voice

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.databus.model.FileDestination
import com.galdatec.pet.databus.model.UploadFileListModule
import com.galdatec.pet.databus.repository.UploadFileRepository
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.feeder.Feeder
import com.galdatec.pet.device.model.feeder.VoiceDownloadProgress
import com.galdatec.pet.device.model.feeder.VoiceSetting
import com.galdatec.pet.device.repository.FeederRepository
import com.melranix.common.framework.mvvm.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.cloud.CloudError
import app.cloud.CloudErrorCode
import io.reactivex.rxjava3.disposables.Disposable
import api.ApiFactory
import java.io.File
import java.util.concurrent.TimeUnit

class VoiceRecordingViewModel(application: Application) : BaseViewModel(application) {

    val tag = "VoiceRecordingViewModel"

    private val voiceRepository = ApiFactory.create(FeederRepository::class.java)

    private val uploadFileRepository = ApiFactory.create(UploadFileRepository::class.java)

    /**
     * Holds only the interval of the current polling run. The fetch requests started on each tick
     * are tracked only in disposables.
     */
    private var subscription: Disposable? = null

    val voiceSettingLiveData = MutableLiveData<VoiceSetting>()

    /**
     * The first value is one of the STATE_ codes in the companion. The progress object is present
     * only for the success and in-progress states and is null otherwise.
     */
    val downloadProgressLiveData = MutableLiveData<Pair<Int, VoiceDownloadProgress?>>()

    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * Read once at construction from the current feeder and sent with the saved setting. It stays
     * null when no feeder is current or the feeder has no voice function.
     */
    var sampleRate: Int? = null

    /** The recording's length in seconds, sent as the setting's duration; the volume stays the user's. */
    var volume: Int = 0

    init {
        val currentFeeder = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
        val feederFunction = currentFeeder?.function
        sampleRate = feederFunction?.voice?.sampleRate
    }

    fun uploadVoice(filePath: String) {
        loadingLiveData.value = true
        val url = uploadFileRepository.uploadFileList(
            UploadFileListModule(
                listOf(File(filePath)),
                FileDestination.PET_BROADCAST_AUDIO.raw
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                val voiceSetting = voiceSettingLiveData.value
                // With no setting already in voiceSettingLiveData, the uploaded URL is dropped and
                // no save or polling follows.
                if (voiceSetting != null) {
                    val currentFeeder = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
                    val protocolType = currentFeeder?.function?.voice?.protocolType
                    // Only one file is uploaded, so the first result is used. Protocol type 1
                    // selects the V1 URL; any other value, or null, selects the default URL.
                    val accessUrl = if (protocolType == 1) list[0].accessUrlV1 else list[0].accessUrl
                    // The copy placed in LiveData leaves sampleRate as it was, while the copy sent
                    // to the feeder carries the value read at construction.
                    voiceSettingLiveData.value = voiceSetting.copy(accessUrl, duration = volume)
                    updatePetVoice(
                        voiceSetting.copy(
                            accessUrl,
                            duration = volume,
                            sampleRate = sampleRate
                        )
                    )
                }
            }, {
                downloadProgressLiveData.postValue(Pair(STATE_FAILED, null))
                postError(it)
            })
        disposables.add(url)
    }

    private fun updatePetVoice(it: VoiceSetting) {
        val url = voiceRepository.updateVoiceSetting(it)
            .subscribe({
                startDownloadPolling()
            }, { e ->
                val error = CloudError.fromThrowable(e)
                // A request conflict is reported only as STATE_CONFLICT and posts no error. Every
                // other failure posts both the error and STATE_FAILED.
                if (error.code == CloudErrorCode.BYPASS_REQUEST_CONFLICT) {
                    downloadProgressLiveData.postValue(Pair(STATE_CONFLICT, null))
                } else {
                    postError(e)
                    downloadProgressLiveData.postValue(Pair(STATE_FAILED, null))
                }
            })
        disposables.add(url)
    }

    private fun startDownloadPolling() {
        val currentFeeder = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)
        val timeout = currentFeeder?.function?.voice?.downloadTimeout
        // Polling starts 1 s after the setting is saved, then repeats every 5 s until a state
        // other than 1 arrives or the timeout passes. This handle is also added to the disposables,
        // and a new polling run disposes the previous one.
        subscription?.dispose()
        subscription = Observable.interval(POLL_INITIAL_DELAY_MS, POLL_PERIOD_MS, TimeUnit.MILLISECONDS)
            .doOnNext { count ->
                val countNow = count.times(5L)
                // countNow is the tick count times the 5 s period. With a timeout of 30, tick 6
                // gives countNow 30, and 30 < 31 reports failure about 31 s after polling began. A
                // null timeout disables this check.
                if (timeout?.let { it < countNow + 1 } == true) {
                    subscription?.dispose()
                    downloadProgressLiveData.postValue(Pair(STATE_FAILED, null))
                }
                // Each tick starts its own fetch without waiting for earlier ones. Fetch errors
                // are ignored, so a failed request just waits for the next tick.
                val downloadStateSubscribe = voiceRepository.fetchVoiceDownloadProgress()
                    .subscribe({
                        // State 0 ends polling with success and state 1 reports progress and keeps
                        // polling. Any other value ends polling as failed.
                        when (it.state) {
                            0 -> {
                                downloadProgressLiveData.postValue(Pair(STATE_SUCCESS, it))
                                subscription?.dispose()
                            }
                            1 -> {
                                downloadProgressLiveData.postValue(Pair(STATE_PROGRESS, it))
                            }
                            else -> {
                                downloadProgressLiveData.postValue(Pair(STATE_FAILED, null))
                                subscription?.dispose()
                            }
                        }
                    }, {})
                disposables.add(downloadStateSubscribe)
            }
            .subscribe()
            .also { disposables.add(it) }
    }

    /**
     * The state codes are the first value of each downloadProgressLiveData pair. The two delays
     * set the first poll and the interval between polls.
     */
    companion object {
        private const val STATE_SUCCESS = 100
        private const val STATE_FAILED = 200
        private const val STATE_PROGRESS = 300
        private const val STATE_CONFLICT = 400

        private const val POLL_INITIAL_DELAY_MS = 1000L
        private const val POLL_PERIOD_MS = 5000L
    }
}
