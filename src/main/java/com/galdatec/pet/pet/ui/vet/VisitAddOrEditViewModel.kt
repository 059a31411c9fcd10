/*
 * Manages adding, editing and deleting a pet's vet visit, plus the visit tag choices shown on that
 * screen. Save and delete each go through VetRepository and show a loading state while the request
 * runs. When a request succeeds, `completed` is set to true for the screen to observe; when it
 * fails, the error is posted. Tags come from AppConfigManager in the account's language and are
 * marked selected if the visit in `visit` already holds them, so `visit` should be set before
 * `getCommonTag` is called.
 */
package com.galdatec.pet.pet.ui.vet

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.AppConfigCategoryEnum
import com.galdatec.pet.databus.model.PetCommonTagType
import com.galdatec.pet.pet.model.DeleteVisitRequest
import com.galdatec.pet.pet.model.TagSelectVO
import com.galdatec.pet.pet.model.Visit
import com.galdatec.pet.pet.repository.VetRepository
import com.melranix.common.framework.mvvm.BaseViewModel
import com.melranix.common.framework.mvvm.SingleLiveEvent
import pet.DateHelper
import app.deviceconfig.AppConfigManager
import api.ApiFactory

class VisitAddOrEditViewModel(application: Application) : BaseViewModel(application) {

    private val petRepository = ApiFactory.create(VetRepository::class.java)
    val tag = "VisitAddOrEditViewModel"

    val visit = MutableLiveData<Visit>()
    /**
     * Exposes the repository's clinic list LiveData directly, so this model holds no copy of it.
     */
    val clinics = petRepository.clinicListLiveData
    /**
     * Set to true only by a successful save or delete; it is never reset to false here.
     */
    val completed = MutableLiveData<Boolean>()
    val tagList = SingleLiveEvent<List<TagSelectVO>>()

    fun addOrUpdateVisit(visit: Visit) {
        // Timestamps are in seconds, so a missing one falls back to the current time divided by
        // 1000. For example, 1_700_000_000_123 ms becomes 1_700_000_000.
        val timestamp = (visit.timestamp ?: System.currentTimeMillis() / 1000).toInt()
        // The visit is stored with the value returned by `DateHelper.startOfDay` for that second
        // count, not with the raw time.
        val resetDate = DateHelper.startOfDay(timestamp)
        // keeps the first three fields, clears the fourth and sets the new timestamp
        val newVisit = visit.copy(
            visit.component1(),
            visit.component2(),
            visit.component3(),
            null,
            timestamp = resetDate.toLong(),
        )
        // Each result branch below calls `dismissLoading`, so the spinner closes on success and on
        // failure.
        showLoading()
        val disposable = petRepository.addOrUpdateVisit(newVisit)
            .subscribe(
                {
                    dismissLoading()
                    completed.value = true
                },
                { throwable ->
                    dismissLoading()
                    postError(throwable)
                }
            )
        (disposable).addDisposable()
    }

    /**
     * Wraps only the id in a `DeleteVisitRequest`, then reports the result through the same
     * `completed` and error path as a save.
     */
    fun deleteVetVisit(visitId: Int) {
        showLoading()
        val disposable = petRepository
            .deleteVetVisit(DeleteVisitRequest(visitId))
            .subscribe(
                {
                    dismissLoading()
                    completed.value = true
                },
                { throwable ->
                    dismissLoading()
                    postError(throwable)
                }
            )
        (disposable).addDisposable()
    }

    /**
     * Returns an empty string when no pet in the data bus list has this id.
     */
    fun getPetName(id: Int): String {
        return DataBusManager.getPetInfoDataBus().getPetList()
            .firstOrNull { it.petId == id }
            ?.petName
            .orEmpty()
    }

    /**
     * Uses the local tags when there are any. A network config fetch runs only when the local list
     * is empty.
     */
    fun getCommonTag() {
        val localTags = buildTagSelections()
        if (localTags.isNotEmpty()) {
            tagList.value = localTags
            return
        }
        showLoading()
        val disposable = DataBusManager.getAppConfigDataBus()
            .getAppConfigByCategoryParam(AppConfigCategoryEnum.PET)
            .doFinally { dismissLoading() }
            .subscribe(
                {
                    // After the PET config fetch succeeds, the list is rebuilt from
                    // AppConfigManager. If it is still empty, an empty list is emitted.
                    tagList.value = buildTagSelections()
                },
                { throwable ->
                    postError(throwable)
                }
            )
        (disposable).addDisposable()
    }

    /**
     * A null `visit` or a null tag list leaves every tag unselected, because the `== true` check
     * turns null into false.
     */
    private fun buildTagSelections(): List<TagSelectVO> {
        val selected = visit.value
        return AppConfigManager
            .getPetCommonTags(
                PetCommonTagType.VISIT_TAG,
                DataBusManager.getAccountInfoDataBus().getAccountInfo()?.acceptLanguage,
            )
            .map { tagTrans ->
                TagSelectVO(
                    selected = selected?.getTagList()?.contains(tagTrans.tag) == true,
                    tag = tagTrans.tag,
                    tagTranslation = tagTrans.translation,
                )
            }
    }
}
