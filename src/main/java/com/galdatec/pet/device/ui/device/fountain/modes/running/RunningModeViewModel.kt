/*
 * Holds a fountain's running mode (light colour, light mode, water mode) for a screen and sends
 * changes to the server. loadRunningMode fills the three cached fields and runningModeLiveData,
 * first from the current device's status and then from the repository. The update methods change
 * one value, take the other two from those cached fields, and send the result through
 * setRunningMode. The class also parses a running-mode tag model from cached app config and binds
 * a device to a pet. Every Rx subscription is registered with addDisposable.
 */
package com.galdatec.pet.device.ui.device.fountain.modes.running

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.galdatec.pet.databus.AppConfigPreference
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.AppConfigCategoryEnum
import com.galdatec.pet.databus.model.AppConfigItem
import com.galdatec.pet.databus.model.AppConfigItemEnum
import com.galdatec.pet.databus.model.BindDevicesToPet
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.feeder.RunningModeTagModel
import com.galdatec.pet.device.model.fountain.Fountain
import com.galdatec.pet.device.model.fountain.FountainFunction
import com.galdatec.pet.device.model.fountain.LightColor
import com.galdatec.pet.device.model.fountain.LightLevel
import com.galdatec.pet.device.model.fountain.RunningMode
import com.galdatec.pet.device.repository.FountainRepository
import com.melranix.common.framework.mvvm.BaseViewModel
import app.settings.AppLanguageUtil
import app.logging.LogHelper
import api.ApiFactory

class RunningModeViewModel(application: Application) : BaseViewModel(application) {
    val TAG = "RunningModeViewModel"
    private val repository = ApiFactory.create(FountainRepository::class.java)
    val runningModeLiveData = MutableLiveData<RunningMode>()
    /**
     * These initializers run while runningModeLiveData has no value yet, so all three start null
     * until loadRunningMode assigns them.
     */
    var lightColor: LightColor? = runningModeLiveData.getValue()?.lightColor
    var waterMode: Int? = runningModeLiveData.getValue()?.waterMode
    var lightMode: Int? = runningModeLiveData.getValue()?.lightMode

    fun isLightColorOn(lightColor: LightColor?): Boolean {
       if(lightColor==null){
           return false
       } else {
           // Only pure black counts as off: (0,0,0) gives false, while (0,0,1) gives true.
           return !((lightColor?.red == 0) && (lightColor?.green == 0) && (lightColor?.blue == 0))
       }
    }

    fun loadRunningMode() {
        val fountain = DeviceManager.getCurrentDeviceOfType(
            Fountain::class.java
        )
        // The device's cached status, if any, is published first. The repository request below
        // runs either way, and its result replaces the fields and the LiveData.
        if (fountain != null) {
            fountain.getDeviceStatus()?.runningMode?.let { status->
                lightColor = status.lightColor
                waterMode = status.waterMode
                lightMode = status.lightMode
                runningModeLiveData.value = status!!
            }



        }

        val disposable = repository.getFountainRunningMode().subscribe(
            {
                lightColor = it.lightColor
                waterMode = it.waterMode
                lightMode = it.lightMode
                runningModeLiveData.value = it
            }, {
                postError(it)
            }
        )

        disposable.addDisposable()
    }

    /**
     * Stays two empty lists until loadRunningModeTag finds a matching config item.
     */
    var runningModeTag =
        RunningModeTagModel(emptyList(), emptyList())
        private set

    fun loadPetListIfEmpty() {
        if (DataBusManager.getPetInfoDataBus().getPetList().isEmpty()) {
            DataBusManager.getPetInfoDataBus().getPetListLiveData().subscribe()
        }
    }

    fun loadRunningModeTag() {
        val appLanguage =
            AppConfigPreference.getCachedConfig(AppConfigCategoryEnum.FOUNTAIN, AppLanguageUtil.resolveLocale().language)
        // An empty cached string skips parsing. Any parse exception is logged, and runningModeTag
        // keeps its previous value. If several items match, the last one wins.
        runCatching {
            appLanguage.takeIf { it.isNotEmpty() }?.let { lang ->
                GsonUtils.fromJson<List<AppConfigItem>>(
                    lang,
                    object : TypeToken<List<AppConfigItem>>() {}.getType()
                )?.forEach { item ->
                    if (item.configKey == AppConfigItemEnum.RUNNING_MODE_TAG.configItem) {
                        runningModeTag = GsonUtils.fromJson(
                            item.configValue,
                            RunningModeTagModel::class.java
                        )
                    }
                }
            }
        }.onFailure {
            LogHelper.logErrorOther(TAG, "getDesiccantShoppingLink error", it)
        }
    }

    fun setRunningMode(request: RunningMode, callback: ((Boolean) -> Unit)?) {

        // The callback gets true before the request is sent, so on failure the same callback is
        // invoked again with false.
        callback?.invoke(true)
        // Only the cycle time matching the light mode is sent. FLASH gets 500 and BREATH gets
        // 2000, and every other mode sends both as null.
        val disposable = repository.setFountainRunningMode(

            request.copy(
                flashingSingleCycleTime= if (request.lightMode == LightLevel.FLASH.level) FLASH_INTERVAL else null,
                breathSingleCycleTime= if (request.lightMode == LightLevel.BREATH.level) BREATH_INTERVAL else null
            )
        ).subscribe(
            {
            }, {
                callback?.invoke(false)

                postError(it)
            }
        )
        disposable.addDisposable()
    }

    fun updateLightColor(request: LightColor, callback: ((Boolean) -> Unit)?) {
        // lightMode and waterMode come from the cached fields, which only loadRunningMode updates,
        // so they keep the last loaded values even after earlier update calls.
        setRunningMode(
            RunningMode(request, lightMode, waterMode),
            callback
        )
    }

    fun updateWaterMode(request: Int?, callback: ((Boolean) -> Unit)?) {
        setRunningMode(
            RunningMode(lightColor, lightMode, request),
            callback
        )
    }

    fun updateLightMode(request: Int?, callback: ((Boolean) -> Unit)?) {
        setRunningMode(
            RunningMode(lightColor, request, waterMode),
            callback
        )
    }


    /** Whether the current fountain offers lightColor among its colours. */
    fun checkLightColor(lightColor: LightColor?): Boolean {
        // If the device is missing or its function is not a FountainFunction, the safe cast yields
        // null and the result is false.
        val fountainFunction = DeviceManager.getCurrentDeviceOfType(Fountain::class.java)?.function as? FountainFunction
        // Matching uses LightColor equality against the device's list. A null colour or list gives
        // false.
        return lightColor != null && fountainFunction?.basicParam?.lightColorList?.contains(lightColor) == true
    }

    fun bindDeviceToPet(petId: Int, deviceId: String, callback: ((Boolean) -> Unit)?) {
        // The loading indicator is dismissed on both the success and error paths.
        showLoading()
        DataBusManager.getDeviceInfoDataBus()
            .deviceRepository.bindDevicesToPet(
                BindDevicesToPet(
                    petId,
                    listOf(deviceId)
                )
            )
            .subscribe(
            {
                dismissLoading()
                callback?.invoke(true)
            },
            {
                postError(it)
                callback?.invoke(false)
                dismissLoading()
            })
            .addDisposable()
    }

    companion object {
        // 闪烁间隔
        const val FLASH_INTERVAL = 500
        const val BREATH_INTERVAL = 2000
    }

}
