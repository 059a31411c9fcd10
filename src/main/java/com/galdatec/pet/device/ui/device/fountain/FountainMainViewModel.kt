/*
 * Runs the fountain main screen's device actions: the power switch, starting a flush, and polling
 * the flush status until it ends. Each result is written to the current Fountain from
 * DeviceManager, and every such update is skipped when no Fountain is current. Loading and error
 * display go through BaseViewModel's showLoading, dismissLoading and postError. One-shot requests
 * are kept in disposables, but the polling subscription is held in flushSubscription and ends only
 * through stopFlushPolling, which onCleared also calls.
 */
package com.galdatec.pet.device.ui.device.fountain

import android.app.Application
import api.ApiFactory
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.AppConfigCategoryEnum
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.SwitchModel
import com.galdatec.pet.device.model.fountain.Fountain
import com.galdatec.pet.device.repository.FountainRepository
import com.galdatec.pet.device.repository.PetScheduleRepository
import com.melranix.common.framework.mvvm.BaseViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class FountainMainViewModel(application: Application) :
    BaseViewModel(application) {

    val tag: String = "FountainMainViewModel"

    /**
     * Used only to start a flush.
     */
    private val flushRepository: FountainRepository = ApiFactory.create(FountainRepository::class.java)
    /**
     * Used only for the power switch request.
     */
    private val deviceRepository: PetScheduleRepository = ApiFactory.create(PetScheduleRepository::class.java)

    /**
     * Non-null exactly while polling runs: startFlushPolling sets it and stopFlushPolling clears
     * it.
     */
    private var flushSubscription: Disposable? = null

    companion object {
        /**
         * Period between flush status fetches, so a fetch is made at 0 s, 3 s, 6 s and so on.
         */
        private const val FLUSH_INTERVAL_SECONDS = 3L
    }

    // 请求应用配置
    fun loadFountainConfig() {
        disposables.add(
            DataBusManager.getAppConfigDataBus().getAppConfigByCategoryParam(AppConfigCategoryEnum.FOUNTAIN)
                .subscribe(
                    {

                    },
                    {
                        // The success handler ignores the returned config; only a failure has an
                        // effect here.
                        postError(it)
                    })
        )
    }

    /**
     * Loading is dismissed on both outcomes, so every showLoading here is paired with a
     * dismissLoading.
     */
    fun setPowerSwitch(status: Boolean) {
        showLoading()
        disposables.add(
            deviceRepository.setPetSwitch(SwitchModel(if (status) 1 else 0)).subscribe(
                {
                    DeviceManager.getCurrentDeviceOfType(Fountain::class.java)
                        ?.updatePowerSwitchStatus(status)
                    dismissLoading()
                },
                {
                    // On failure the device is set to the opposite of the requested state, for
                    // example false after a failed request to turn it on, and then the error is
                    // shown.
                    DeviceManager.getCurrentDeviceOfType(Fountain::class.java)
                        ?.updatePowerSwitchStatus(!status)
                    dismissLoading()
                    postError(it)
                }
            )

        )
    }

    // 开始轮询冲水状态
    fun startFlushPolling() {
        // The guard stops a second interval from running beside the first.
        if (flushSubscription != null) {
            // 已经在轮询中
            return
        }

        // The initial delay of 0 makes the first fetch happen at once. The ticks run on the io
        // scheduler but are handled on the main thread, where the Fountain is updated.
        flushSubscription = Observable.interval(0, FLUSH_INTERVAL_SECONDS, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Polling goes on through failed fetches and through any status other than 0. Only
                // a successful answer with status 0 marks flushing as over.
                DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.fetchFlushingStatus { isSuccess, status, error ->
                    if (isSuccess && status?.status == 0) {
                        DeviceManager.getCurrentDeviceOfType(Fountain::class.java)
                            ?.updateFlushingStatus(false)
                        // Clearing the subscription here lets a later startFlushPolling begin a
                        // new round.
                        stopFlushPolling()
                    }
                }
            }
    }

    // 启动冲水
    fun startFountainFlushing() {
        disposables.add(
            flushRepository.startFountainFlushing().subscribe(
                {
                    // The returned status is stored with status forced to 1, the value that
                    // polling later waits to see turn to 0.
                    DeviceManager.getCurrentDeviceOfType(Fountain::class.java)
                        ?.updateFlushingStatus(it.copy(status = 1))
                },
                {
                    DeviceManager.getCurrentDeviceOfType(Fountain::class.java)
                        ?.updateFlushingStatus(false)
                    postError(it)
                }
            )
        )
    }

    // Fetches the status again while the current fountain still waits for its first answer; once
    // a status has come, updates of it start no further fetch.
    fun refreshDeviceStatus() {
        DeviceManager.getCurrentDeviceOfType(Fountain::class.java)
            ?.takeIf { it.isInitDeviceRequired() }
            ?.fetchDeviceStatus(null)
    }

    // 停止冲水轮询
    fun stopFlushPolling() {
        // Does nothing when no polling is running.
        flushSubscription?.dispose()
        flushSubscription = null
    }

    override fun onCleared() {
        // Needed because the polling subscription is not in disposables, so base cleanup alone
        // would not end it.
        stopFlushPolling()
        super.onCleared()
    }

}
