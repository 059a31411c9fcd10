/*
 * Sends a rename request for the current device through the device-info data bus, with a loading
 * indicator shown until either outcome. On success it publishes the new name through nameLiveData
 * and updates the name held by DeviceManager. Errors go to postError.
 */
package com.galdatec.pet.device.setting.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.UpdateDeviceRequest
import com.galdatec.pet.device.manager.DeviceManager
import com.melranix.common.framework.mvvm.BaseViewModel

class CommonViewModel(application: Application) : BaseViewModel(application) {
    val TAG = "CommonViewModel"
    val nameLiveData : MutableLiveData<String> = MutableLiveData()

    fun changeDeviceName(name: String) {
        showLoading()
        val disposable = DataBusManager.getDeviceInfoDataBus().updateDeviceInfo(
            UpdateDeviceRequest(
                deviceName = name,
                cid = DeviceManager.getCurrentDevice()?.deviceId ?: ""
            )
        ).subscribe({
            dismissLoading()
            // The value is set only in the success branch, so an observer of nameLiveData hears
            // about a rename only after the request succeeds.
            nameLiveData.value = name

            DeviceManager.updateDeviceImageAndName(deviceName = name)
        }, { error ->
            dismissLoading()
            postError(error)
        })
        disposables.add(disposable)
    }

}
