/*
 * Reads and writes the fountain's attraction-mode switch as a device config entry keyed
 * "fountainAttractionModeSwitch" for the current device. It reports the switch state through
 * uiState. Reads set the second UiState argument to true, and writes set it to false.
 */
package com.galdatec.pet.device.ui.device.fountain.settings

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.DeviceConfig
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.setting.base.BaseSettingViewModel
import state.UiState

public class FountainSettingViewModel(application: Application) : BaseSettingViewModel(application) {
    val uiState = MutableLiveData<UiState>()
    fun getAutoAttractionStatus() {
        val petDeviceConfig = DataBusManager.getDeviceConfigDataBus().deviceRepository.getPetDeviceConfig(
            DeviceConfig(
                DeviceManager.getCurrentDevice()?.deviceId ?: "",
                "fountainAttractionModeSwitch"
            )
        )
        petDeviceConfig.subscribe(
            { config ->
                val fantainWorkingConfig = config.configValue
                // A missing or empty value counts as on, as does "true". Any other text, such as
                // "false", reads as off.
                uiState.value = UiState(fantainWorkingConfig.isNullOrEmpty() || fantainWorkingConfig == "true", true)
            },
            { error ->
                uiState.value = UiState(true, true)
                postError(error)
            }
        ).let { disposables.add(it) }
    }

    fun setAutoAttractionStatus(status: Boolean) {
        showLoading()
        DataBusManager.getDeviceConfigDataBus().deviceRepository.addPetDeviceConfig(
            DeviceConfig(
                DeviceManager.getCurrentDevice()?.deviceId ?: "",
                "fountainAttractionModeSwitch",
                status.toString()
            )
        ).subscribe(
            {
                dismissLoading()
                uiState.value = UiState(status, false)
            },
            { error ->
                dismissLoading()
                // A failed save reports the opposite of the requested status, so the switch
                // returns to its previous position.
                uiState.value = UiState(!status, false)
                postError(error)
            }
        ).let { disposables.add(it) }
    }
}
