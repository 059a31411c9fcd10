/*
 * Backs the settings screen's feeder and delete actions through the device repository and a dialog
 * helper. The loading field is the fragment's signal to open feeder setup, and it is set true only
 * after a successful bind. petLiveData carries the pet lookup result back to the fragment.
 * Failures in either request dismiss the loader and post the error.
 */
package com.galdatec.pet.device.ui.device.main

import android.app.Application
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.BindDevicesToPet
import com.galdatec.pet.databus.model.DeviceIdRequest
import com.galdatec.pet.databus.model.GetPetByDeviceIdResponse
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.model.feeder.Feeder
import com.galdatec.pet.device.utils.DialogUtil
import com.melranix.common.framework.mvvm.BaseViewModel

class DeviceSettingViewModel (application: Application) : BaseViewModel(application) {
    val tag = "DeviceSettingViewModel"

    val loading = MutableLiveData<Boolean>()

    val petLiveData = MutableLiveData<GetPetByDeviceIdResponse>()

    private fun onBindFinished(){
        dismissLoading();
        loading.setValue(true)
    }

    fun bindDevicesToPet(petId:Int){

        // Only a current Feeder supplies the id; otherwise an empty string is sent in the list.
        var deviceid = DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceId ?: "";

        // Unlike getPetByDeviceId, this does not show the loader, but both outcomes still dismiss
        // it.
        val disposable = DataBusManager.getDeviceInfoDataBus().deviceRepository
            .bindDevicesToPet(BindDevicesToPet(petId, listOf(deviceid)))
            .subscribe(
                {
                    onBindFinished();
                },
                {
                    dismissLoading();
                    postError(it)
                }
            )
        disposable.addDisposable();
    }

    fun deleteDevice(fragmentManager: FragmentManager, owner: LifecycleOwner) {
        // The first lambda shows the loader and the second gets the outcome. A failure posts its
        // throwable only when one is given.
        DialogUtil.showDeleteDeviceDialog(fragmentManager, owner
            ,
            {
                showLoading();
            }

            ,
            { result, throwable ->
                if (result) {
                    // success
                    dismissLoading()
                } else {
                    dismissLoading()
                    throwable?.let { postError(it) }
                }
            })
    }


    fun getPetByDeviceId(){
        showLoading();

        val disposable = DataBusManager.getDeviceInfoDataBus().deviceRepository
            .getPetByDeviceId(
                DeviceIdRequest(
                    DeviceManager.getCurrentDeviceOfType(Feeder::class.java)?.deviceId ?: ""
                )
            )
            .subscribe(
                {
                    // Success hands the response to the fragment, which checks its petId to decide
                    // between setup and binding.
                    dismissLoading();
                    petLiveData.setValue(it);
                },
                {
                    dismissLoading();
                    postError(it)
                }
            )
        disposable.addDisposable();
    }
}
