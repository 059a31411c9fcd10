/*
 * Runs the fountain attraction-mode screen. It starts and cancels the mode through the repository,
 * loads preset configs from the current fountain and keeps only those the device's basic
 * parameters allow, and refreshes the active mode from both the device's cached status and the
 * repository. Results are published through LiveData. countdownSeconds is set from the requested
 * duration on start, from the end timestamp on refresh, and cleared on reset. Every Rx
 * subscription is added to disposables, and most calls wrap their work in showLoading and
 * dismissLoading.
 */
package com.galdatec.pet.device.ui.device.fountain.modes.attraction

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.fountain.AttractionMode
import com.galdatec.pet.device.model.fountain.AttractionModeConfig
import com.galdatec.pet.device.model.fountain.Fountain
import com.galdatec.pet.device.model.fountain.FountainFunction
import com.galdatec.pet.device.model.fountain.FountainStatus
import com.galdatec.pet.device.repository.FountainRepository
import com.melranix.common.framework.mvvm.BaseViewModel
import api.ApiFactory
import io.reactivex.rxjava3.functions.Action

class AttractionModeViewModel(application: Application) : BaseViewModel(application) {

    val tag = "AttractionModeViewModel"

    private val repository = ApiFactory.create(FountainRepository::class.java)

    /**
     * Starts as a default AttractionMode. Status refreshes only write here when status is 1, so an
     * inactive remote state never overwrites it; resetAttractionMode sets status 0.
     */
    val attractionModeLiveData = MutableLiveData<AttractionMode>(AttractionMode())

    // 供列表显示的可用配置（从设备端获取并过滤）
    val attractionModeConfigsLiveData = MutableLiveData<List<AttractionModeConfig>>()

    val loadingState= MutableLiveData<Boolean>()

    /**
     * Remaining seconds of the active mode; null means no countdown is known.
     */
    var countdownSeconds: Int? = null


    fun refreshPetList() {
        showLoading()
        // The response itself is not read; loadingState only records whether the load succeeded
        // (true) or failed (false).
        DataBusManager.getPetInfoDataBus().getPetListLiveData().subscribe(
            { response ->
                loadingState.value = true
                dismissLoading()
            },
            { error ->
                loadingState.value = false
                dismissLoading()
                postError(error)
            }
        ).apply {
            disposables.add(this)
        }
    }


    //开启吸引模式
    fun startAttraction(request: AttractionMode) {
        showLoading()
        repository.startFountainAttractionMode(request)
            .subscribe(Action {
                // On start, the countdown comes from the requested duration rather than a device
                // end time, and a local copy marked status 1 is published so the screen shows the
                // mode as active without refetching.
                countdownSeconds = request.durationSec
                attractionModeLiveData.value = request.copy(status = 1)
                dismissLoading()
            }, { error ->
                dismissLoading()
                postError(error)
            })
            .apply {
                disposables.add(this)
            }
    }

    // 取消吸引模式
    fun cancelAttraction(callback: ((Boolean) -> Unit)?) {
        showLoading()
        repository.cancelFountainAttractionMode()
            .subscribe(
                Action {
                    // State is reset before the callback runs, so the caller already sees status 0
                    // when it receives true.
                    resetAttractionMode()
                    callback?.invoke(true)
                    dismissLoading()
                },
                { e ->
                    callback?.invoke(false)
                    dismissLoading()
                    postError(e)
                }
            ).apply { disposables.add(this) }
    }

    // 从设备端加载预设
    fun loadAttractionModes() {
        // Does nothing when there is no current fountain. The status refresh is chained after the
        // preset list arrives, so presets are published first.
        DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.let { device ->
            // 从设备端获取预设列表
            device.getAttractionModeList { code, list, msg ->
                val availableConfigs = filterAvailableConfigs(list)
                attractionModeConfigsLiveData.value = availableConfigs
                // 更新当前吸引模式状态
                fetchAttractionStatus()
            }
        }
    }




    // 过滤预设
    fun filterAvailableConfigs(configs: List<AttractionModeConfig>?): List<AttractionModeConfig> {
        val filtered = mutableListOf<AttractionModeConfig>()

        val device = DeviceManager.getCurrentDeviceOfType(Fountain::class.java)
        val fountainFunction = device?.function as? FountainFunction
        // Without basic parameters, every config is rejected and an empty list is returned.
        val basicParams = fountainFunction?.basicParam ?: return filtered

        configs?.forEach { config ->
            // 必须有名称
            if (config.modeName.isNullOrEmpty()) return@forEach

            // 校验各项参数是否在合法范围内
            val lightColor = basicParams.lightColorList.find { it == config.lightColor } ?: return@forEach
            val lightMode = basicParams.lightModeList.find { it == config.lightMode } ?: return@forEach
            val waterMode = basicParams.waterModeList.find { it == config.waterMode } ?: return@forEach

            // 亮度范围校验
            basicParams.brightness?.let {
                // A range check applies only when the device reports that range. When it does, the
                // config value must be non-null and within the inclusive min..max; for example,
                // with 10..100, a brightness of 100 passes, while 101 or null is dropped.
                val brightnessRange = IntRange(it.minValue, it.maxValue)
                if (config.brightness == null || !brightnessRange.contains(config.brightness)) return@forEach
            }

            // 呼吸单周期范围校验
            basicParams.breathModeSingleCycle?.let {
                val range = IntRange(it.minValue, it.maxValue)
                if (config.breathSingleCycleTime == null || !range.contains(config.breathSingleCycleTime)) return@forEach
            }

            // 闪烁单周期范围校验
            basicParams.flashingModeSingleCycle?.let {
                val range = IntRange(it.minValue, it.maxValue)
                if (config.flashingSingleCycleTime == null || !range.contains(config.flashingSingleCycleTime)) return@forEach
            }

            // 所有条件通过
            filtered += config
        }

        return filtered
    }

    // 状态刷新
    fun fetchAttractionStatus() {
        DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.let { device ->
            val status = device.deviceStatus as? FountainStatus
            status?.attractionMode?.let { mode ->
                dismissLoading()
                if (mode.status == 1) {
                    attractionModeLiveData.value = mode
                    computeCountdown(mode)
                }
            }
        }

        // 从仓库获取吸引模式状态
        repository.getFountainAttractionMode()
            .subscribe({ mode ->
                dismissLoading()
                if (mode.status == 1) {
                    attractionModeLiveData.value = mode
                    computeCountdown(mode)
                }
            }, { error ->
                dismissLoading()
                postError(error)
            })
            .apply { disposables.add(this) }
    }

    private fun computeCountdown(mode: AttractionMode) {
        mode.endTimestamp?.let { end ->
            val now = System.currentTimeMillis() / 1000
            countdownSeconds = if (end > now) {
                (end - now).toInt()
            } else {
                0
            }
        }
    }

    fun resetAttractionMode() {
        attractionModeLiveData.value = AttractionMode(status = 0)
        countdownSeconds = null
    }
}
