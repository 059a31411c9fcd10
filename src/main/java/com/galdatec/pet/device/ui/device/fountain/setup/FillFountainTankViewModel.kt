/*
 * Runs the tank water detection. startDetection asks the server to begin, and only when that call
 * completes does pollWaterDetection fetch the result on a fixed schedule. Each result is posted to
 * waterStateLiveData for the activity. Polling stops at the first state that is not pending, or
 * when the poll count derived from the device's timeout runs out. The loading indicator stays up
 * from the start request until polling ends or fails.
 */
package com.galdatec.pet.device.ui.device.fountain.setup

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.ApiFactory
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.fountain.Fountain
import com.galdatec.pet.device.model.fountain.WaterDetectionState
import com.galdatec.pet.device.repository.FountainRepository
import com.melranix.common.framework.mvvm.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

class FillFountainTankViewModel(application: Application) : BaseViewModel(application)  {
    val tag = "FillFountainTankViewModel"

    private val repository: FountainRepository by lazy {
        ApiFactory.create(FountainRepository::class.java)
    }
    val waterStateLiveData = MutableLiveData<WaterDetectionState>()

    fun startDetection() {
        showLoading()
        disposables.add(repository.startFountainWaterDetection()
            .subscribe(Action{
                pollWaterDetection()
            }, Consumer{
                dismissLoading()
                postError(it)
            }))
    }


    /**
     * Both values are in seconds. The default timeout applies when there is no current fountain or
     * any step of its function chain is null.
     */
    private companion object {
        private const val DEFAULT_TIMEOUT_SEC = 30
        private const val POLL_INTERVAL_SEC = 5L
    }

    /**
     * Results use postValue because the interval emits off the main thread. The terminal state is
     * posted before takeWhile ends the stream, so the activity still receives it. If every poll
     * stays pending, the range runs out and completes, which dismisses loading with no final
     * state. For example, 12 seconds gives ceil(12 / 5) + 1 = 4 polls at 0, 5, 10 and 15 seconds.
     */
    private fun pollWaterDetection() {
        val device = DeviceManager.getCurrentDeviceOfType(Fountain::class.java)
        val timeout = device?.function?.waterFill?.detectionTimeoutSec
            ?: DEFAULT_TIMEOUT_SEC
        // Number of polls needed to cover the whole detection timeout.
        val repeatTimes = ceil(timeout.toFloat() / POLL_INTERVAL_SEC).toLong() + 1
        // The first poll is immediate, then one every 5 seconds: a 30 second timeout gives ceil(30
        // / 5) + 1 = 7 polls at 0, 5, 10, 15, 20, 25 and 30 seconds, and 31 seconds would give 8.
        disposables.add(Observable.intervalRange(0, repeatTimes, 0, POLL_INTERVAL_SEC, TimeUnit.SECONDS)
            .flatMap { repository.getFountainWaterDetectionResult() }
            .doOnNext { result ->
                waterStateLiveData.postValue(WaterDetectionState.match(result.state))
            }
            .takeWhile { result ->
                // Keep polling only while the detection state is explicitly pending.
                result.state == WaterDetectionState.DOING.raw ||
                    result.state == WaterDetectionState.NOT_START.raw
            }
            .subscribe(Consumer { }, Consumer {
                postError(it)
                dismissLoading()
            }, Action { dismissLoading() }))
    }
}
