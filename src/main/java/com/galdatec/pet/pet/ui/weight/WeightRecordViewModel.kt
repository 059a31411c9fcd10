/*
 * ViewModel that saves a pet's weight goal. It shows a loading state while saving and reports the
 * result through updateSuccess or postError. setWeightTarget saves the target and then updates the
 * pet's recorded weight; updateWeightTarget only saves the target. Every subscription is
 * registered through addDisposable.
 */
package com.galdatec.pet.pet.ui.weight

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.AddOrUpdatePetRequest
import com.galdatec.pet.pet.base.BasePetVM

class WeightRecordViewModel(app: Application) : BasePetVM(app) {

    /**
     * Posted true on success; the shown code never posts false, and failures go through postError.
     */
    val updateSuccess = MutableLiveData<Boolean>()

    /**
     * 目标体重绑定宠物
     */
    fun setWeightTarget(currentWeight : Int ,  targetWeight:Int, petId: Int) {
        // currentWeight is passed as both the second and third argument of saveWeightTarget.
        // andThen runs the pet update only after the save completes, and if the save fails the
        // update is skipped and the error callback runs.
        showLoading()

        // 创建更新宠物信息的Completable
        val updatePetCompletable = DataBusManager.getPetInfoDataBus().updatePet(

            AddOrUpdatePetRequest( petId = petId  , weightInG = currentWeight)
        )

        // 先保存体重目标，然后更新宠物信息
        val completable = petRepository.saveWeightTarget(targetWeight, currentWeight, currentWeight, petId)
            .andThen(updatePetCompletable)

        (
            completable.subscribe({
                dismissLoading()
                // postValue may be called from any thread, so the callback does not need to run on
                // the main thread.
                updateSuccess.postValue(true)
            }, {
                dismissLoading()
                postError(it)
            })
        ).addDisposable()
    }

    fun updateWeightTarget(initialWeight : Int ,  targetWeight:Int, intWeight : Int, petId: Int){
        showLoading()
        // Unlike setWeightTarget, this passes initialWeight and intWeight separately and does not
        // update the pet's weight.
        val completable = petRepository.saveWeightTarget(targetWeight, initialWeight, intWeight, petId)
        (
            completable.subscribe({
                dismissLoading()
                updateSuccess.postValue(true)
            }, {
                dismissLoading()
                postError(it)
            })
        ).addDisposable()
    }
}
