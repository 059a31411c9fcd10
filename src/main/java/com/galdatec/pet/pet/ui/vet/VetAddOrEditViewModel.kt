/*
 * Backs the vet add-or-edit screen. Saving and deleting share one pattern: show loading, send the
 * repository request, then either set finishedLiveData to true or hide loading and post the error.
 * Each subscription is passed to addDisposable. isValidPhoneLength checks the phone field
 * separately.
 */
package com.galdatec.pet.pet.ui.vet

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.pet.model.DeleteVetRequest
import com.galdatec.pet.pet.model.Vet
import com.galdatec.pet.pet.repository.VetRepository
import com.melranix.common.framework.mvvm.BaseViewModel
import api.ApiFactory

class VetAddOrEditViewModel(application: Application) : BaseViewModel(application) {
    companion object {
        const val MIN_PHONE_LENGTH = 5
        const val MAX_PHONE_LENGTH = 20
    }

    val tag: String = "VetAddOrEditViewModel"
    private val repository: VetRepository = ApiFactory.create(VetRepository::class.java)
    val vetLiveData = MutableLiveData<Vet>()
    val finishedLiveData = MutableLiveData<Boolean>()

    fun addOrUpdateVet2(request: Vet) {
        showLoading()
        val addOrUpdateObservable = repository.addOrUpdateVet(request)
        // finishedLiveData is written only on success, so observers see true only after the server
        // accepted the change.
        val disposable = addOrUpdateObservable.subscribe({
            dismissLoading()
            finishedLiveData.value = true
        }, {
            dismissLoading()
            postError(it)
        })
        (disposable).addDisposable()
    }

    fun deleteVet2(vetId: Int) {
        showLoading()
        // Only the id is sent, wrapped in DeleteVetRequest. Success and failure are handled the
        // same way as a save.
        val addOrUpdateObservable = repository.deleteVet(DeleteVetRequest(vetId))
        val disposable = addOrUpdateObservable.subscribe({
            dismissLoading()
            finishedLiveData.value = true
        }, {
            dismissLoading()
            postError(it)
        })
        (disposable).addDisposable()
    }

    fun isValidPhoneLength(phoneNumber: String?): Boolean {
        val length = phoneNumber?.length ?: 0
        // A null or empty number is accepted. Otherwise the bounds are inclusive: 4 characters
        // fails, 5 and 20 pass, and 21 fails.
        return length == 0 || length in MIN_PHONE_LENGTH..MAX_PHONE_LENGTH
    }
}
