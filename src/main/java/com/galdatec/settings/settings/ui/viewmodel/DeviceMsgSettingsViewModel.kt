/*
 * Keeps the device-message screen's state in one StateFlow of UiState, built from two separate
 * cloud reads. A write waits for the cloud: each switch request goes to NotifySettingRepository
 * first, and only its success handler changes the state. A failed call leaves the switch as it was
 * and is reported through postError. Every subscription is added to the base class's disposables.
 */
package com.galdatec.settings.settings.ui.viewmodel

import android.app.Application
import api.ApiFactory
import app.settings.repository.NotifySettingRepository
import com.galdatec.settings.network.model.DeviceNotify
import com.galdatec.settings.network.model.SetPetDeviceMessageNotifyRequest
import com.galdatec.settings.network.model.UpdateUserNotifSettingRequest
import com.melranix.common.framework.mvvm.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** Device messages: the switch for all of them and one for each device; a switch changes once the cloud has taken it. */
class DeviceMsgSettingsViewModel(application: Application) : BaseViewModel(application) {
    private val repository = ApiFactory.create(NotifySettingRepository::class.java)

    private val state = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = state

    fun loadData() {
        // The two loads run at the same time and can finish in either order. Each one uses update
        // to change only its own field, so neither overwrites the other.
        disposables.add(repository.getUserNotifSetting().subscribe({ setting ->
            state.update { it.copy(deviceMsgEnabled = setting.deviceNotifEnabled) }
        }, ::postError))
        disposables.add(repository.getUserDeviceNotifyList().subscribe({ response ->
            state.update { it.copy(deviceList = response.deviceNotifyList) }
        }, ::postError))
    }

    fun updateMsgSwitch(opType: String, enabled: Boolean) {
        disposables.add(
            repository.updateUserNotifSetting(UpdateUserNotifSettingRequest(opType, enabled))
                .subscribe({ state.update { it.copy(deviceMsgEnabled = enabled) } }, ::postError)
        )
    }

    /** index is the device's place in uiState.deviceList. */
    fun updateDeviceMsgSwitch(index: Int, deviceId: String, enabled: Boolean) {
        // The caller must pass the index and the deviceId of the same device. deviceId goes to the
        // cloud, while index picks the list entry that changes locally.
        disposables.add(
            repository.setPetDeviceMessageNotify(SetPetDeviceMessageNotifyRequest(deviceId, enabled)).subscribe({
                // The list is read when the call succeeds, not when it is made, and the entry is
                // matched by position. An index outside the list matches nothing: index 5 in a
                // three-item list leaves every entry as it was.
                state.update { current ->
                    current.copy(deviceList = current.deviceList.mapIndexed { i, device ->
                        if (i == index) device.copy(msgNotify = enabled) else device
                    })
                }
            }, ::postError)
        )
    }

    /**
     * The two fields are filled by separate calls, so either one can be set while the other still
     * holds its default.
     */
    data class UiState(
        val deviceMsgEnabled: Boolean = false,
        val deviceList: List<DeviceNotify> = emptyList(),
    )
}
