/*
 * Turns device-manager callbacks into screen state for the main device view. Each method passes a
 * lambda to DeviceManager or to the current device. That lambda then updates the loading flag, the
 * refresh status, or the base class loader and error stream, and callers observe those fields
 * rather than a return value.
 */
package com.galdatec.pet.device.ui.device.main

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.RefreshLoadStatus
import com.melranix.common.framework.mvvm.BaseViewModel

class DeviceMainViewModel (application: Application) :
    BaseViewModel(application) {
    val tag: String = "HomeViewModel"

    val refreshStatus = MutableLiveData<RefreshLoadStatus>()
    val loading = MutableLiveData( false )

    fun refreshDeviceStatus() {
        // Both fetches below share this callback, so either reply can change loading. A null
        // iotOnline counts as online and sets loading to true.
        val iotCallback: (Boolean?, Throwable?, Boolean?) -> Unit = { networkOk, e, iotOnline ->
            if (iotOnline == false) {
                dismissLoading()
                loading.value = false
            } else {
                loading.value = true
            }

            if (networkOk != null && !networkOk && e != null) {
                postError(e)
                dismissLoading()
            }
        }

        // With no current device, neither fetch runs and loading keeps its last value.
        DeviceManager.getCurrentDevice()?.let {
            it.fetchDeviceStatus(iotCallback)
            it.fetchPetFunction(iotCallback, true)
        }
    }

    fun fetchDeviceInfo() {
        showLoading()

        // The loader is dismissed once the request ends; a network failure that carries a
        // throwable also posts the error.
        val callback: (Boolean, Throwable?) -> Unit = { networkOk, e ->
            if(!networkOk && e != null) {
                postError(e)
            }
            dismissLoading()
        }

        DeviceManager.requestDeviceList(callback)
    }

    fun refreshDevice() {
        // A failed poll that carries no throwable takes the else branch, so refreshStatus reports
        // SUCCESS.
        val callback: (Boolean, Throwable?) -> Unit = { networkOk, e ->
            if(!networkOk && e != null) {
                refreshStatus.postValue(RefreshLoadStatus.FAILED)
                postError(e)
                dismissLoading()
            } else {
                refreshStatus.postValue(RefreshLoadStatus.SUCCESS)
            }
        }

        DeviceManager.startPolling(callback)
    }
}
