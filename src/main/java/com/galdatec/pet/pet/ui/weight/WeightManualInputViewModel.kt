/*
 * Saves one weight record through petRepository, keeps loading shown until the call ends, and
 * reports success through saveSuccess or failure through postError.
 */
package com.galdatec.pet.pet.ui.weight

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.pet.base.BasePetVM

class WeightManualInputViewModel(app: Application) : BasePetVM(app) {

    val saveSuccess = MutableLiveData<Boolean>()

    /**
     * The repository takes timeStamp first, so the arguments are reordered here.
     */
    fun savePetWeightInfo(petId: Int, weight: Int, timeStamp: Long) {
        showLoading()
        petRepository.savePetWeightInfo(timeStamp, petId, weight)
            .subscribe({
                dismissLoading()
                saveSuccess.postValue(true)
            }, {
                dismissLoading()
                postError(it)
            })
            .addDisposable()
    }
}
