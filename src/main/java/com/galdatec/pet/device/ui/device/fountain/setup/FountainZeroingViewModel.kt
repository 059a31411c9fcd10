/*
 * Runs a fountain zeroing cycle: a start request is sent, and when it succeeds the zeroing result
 * is polled at a fixed interval until the state leaves the pending values or the polls run out.
 * Each polled state is mapped into zeroingState for observers. A failed start, a failed poll or
 * exhausted polls all set TIME_OUT. The loading indicator shown at start is dismissed when either
 * stream ends, and every subscription is kept in disposables.
 */
package com.galdatec.pet.device.ui.device.fountain.setup

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.fountain.Fountain
import com.galdatec.pet.device.model.fountain.FountainZeroingType
import com.galdatec.pet.device.model.fountain.ZeroingState
import com.galdatec.pet.device.repository.FountainRepository
import com.melranix.common.framework.mvvm.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import api.ApiFactory
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

class FountainZeroingViewModel(application: Application) : BaseViewModel(application) {
    companion object {
        /**
         * Fallback polling window in seconds, used when the current fountain gives no base
         * timeout.
         */
        const val DEFAULT_TIMEOUT_SEC = 30
        const val POLL_INTERVAL_SEC = 5L
    }
    val tag = "fountainBaseZeroingViewModel"

    private val repository by lazy { ApiFactory.create(FountainRepository::class.java) }

    val zeroingState = MutableLiveData<ZeroingState>()

    fun startFountainZeroing(zeroingType: FountainZeroingType)  {
        showLoading()

        disposables.add(repository.startFountainZeroing(zeroingType.raw)
            .subscribe({
                pollZeroingStatus(zeroingType)
            }, {
                // A rejected start request is shown as TIME_OUT, the same state as an expired
                // poll.
                zeroingState.value = ZeroingState.TIME_OUT
                dismissLoading()
            })
        )
    }

    // Polls the zeroing result every few seconds until it leaves the pending states or the timeout runs out.
    fun pollZeroingStatus(
        type: FountainZeroingType,
    ) {
        // Any null along the current Fountain's zeroing config falls back to 30 seconds.
        val zeroingTimeoutSec =
            DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.function
                ?.zeroing?.baseTimeoutSec
                ?: DEFAULT_TIMEOUT_SEC

        // Shared with the completion callback to tell an expired window from a finished result;
        // with a zero timeout no poll runs, so it stays true and TIME_OUT is posted.
        var stillPending = true
        // The poll count is ceil(timeout / 5) with no initial delay: 30 s gives 6 polls at 0, 5,
        // …, 25 s, and 32 s gives 7 polls. flatMap does not wait, so a request that takes longer
        // than the interval can overlap the next one.
        val call =
            Observable
                .intervalRange(
                    0L,
                    ceil(zeroingTimeoutSec.toFloat() / POLL_INTERVAL_SEC).toLong() ,
                    0L,
                    POLL_INTERVAL_SEC,
                    TimeUnit.SECONDS
                )
                .flatMap { repository.getFountainZeroingResult(type.raw)
                }
                .doOnNext { result -> zeroingState.postValue(ZeroingState.match(result.state)) }
                .takeWhile { result ->
                    stillPending = result.state == ZeroingState.DOING.raw || result.state == ZeroingState.NOT_START.raw
                    // Because doOnNext runs first, the final non-pending state is posted before
                    // false ends the stream.
                    stillPending
                }
        // Running out of polls while still pending completes without error, so TIME_OUT is
        // posted on completion in that case.
        disposables.add(
            call.subscribe(
            { },
            {
                zeroingState.postValue(ZeroingState.TIME_OUT)
                dismissLoading()
            },
            {
                if (stillPending) zeroingState.postValue(ZeroingState.TIME_OUT)
                dismissLoading()
            }
        ))
    }
}
