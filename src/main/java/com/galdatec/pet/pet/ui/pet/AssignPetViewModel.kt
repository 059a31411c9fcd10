/*
 * Holds the chosen pet and runs the two Rx requests behind the assign screen. getPetInfoList loads
 * the pets and then the pet already assigned to the device, emitting its id on
 * selectedPetIdLiveData. assignPetToDevice binds the chosen petId to one device and reports the
 * outcome on successLiveData. Both show loading until they finish and register their subscriptions
 * through addDisposable.
 */
package com.galdatec.pet.pet.ui.pet

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.BindDevicesToPet
import com.galdatec.pet.pet.base.BasePetVM

class AssignPetViewModel(application: Application) : BasePetVM(application) {

    val successLiveData = MutableLiveData<Boolean>()
    val selectedPetIdLiveData = MutableLiveData<Int>()

    var petId: Int? = null

    fun assignPetToDevice(cid: String) {
        // Returns silently, without showing loading, when no pet is chosen.
        val id = petId ?: return

        showLoading()
        val disposable = DataBusManager.getDeviceInfoDataBus().deviceRepository
            .bindDevicesToPet(BindDevicesToPet(id, listOf(cid)))
            .subscribe({
                dismissLoading()
                // After the server bind, it refreshes the pet list and records the binding in the
                // local data bus before posting success.
                DataBusManager.getPetInfoDataBus().getPetListLiveData()
                DataBusManager.getPetInfoDataBus().bindDeviceLocal(id, cid)
                successLiveData.postValue(true)
            }, { throwable: Throwable ->
                dismissLoading()
                successLiveData.postValue(false)
                postError(throwable)
            })

        disposable.addDisposable()
    }

    fun getPetInfoList(cid: String?): Unit {
        showLoading()

        // andThen asks for the assigned pet only after the pet list load completes. A null cid is
        // sent as an empty string.
        val disposable = petRepository.getPetInfoList()
            .andThen(petRepository.getAssignPet(cid ?: ""))
            .subscribe({ response ->
                response.petId?.let { selectedPetIdLiveData.postValue(it) }
                dismissLoading()
            }, { throwable ->
                dismissLoading()
                postError(throwable)
            })
        disposable.addDisposable()
    }
}
