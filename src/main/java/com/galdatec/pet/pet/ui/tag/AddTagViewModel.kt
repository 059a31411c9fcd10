/*
 * Handles saving a pet tag record and loading the common tags for the add-tag screen. addPetTag
 * formats the date, sends an AddPetTagReq through the repository and posts true or false to
 * saveResult. getCommonTag serves tags from local app config first. If none exist, it refreshes
 * the PET config category and then rebuilds the list from the local store.
 */
package com.galdatec.pet.pet.ui.tag

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.ApiFactory
import app.deviceconfig.AppConfigManager
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.AppConfigCategoryEnum
import com.galdatec.pet.databus.model.PetCommonTagType
import com.galdatec.pet.pet.model.AddPetTagReq
import com.galdatec.pet.pet.model.TagSelectVO
import com.galdatec.pet.pet.repository.PetTagRepository
import com.melranix.common.framework.mvi.launchWithVM
import com.melranix.common.framework.mvvm.BaseViewModel
import com.melranix.common.framework.mvvm.SingleLiveEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AddTagViewModel(application: Application) : BaseViewModel(application) {

    private val repository = ApiFactory.create(PetTagRepository::class.java)

    val saveResult = MutableLiveData<Boolean>()

    val commonTags = SingleLiveEvent<List<TagSelectVO>>()

    val logTag = "AddTagViewModel"

    fun addPetTag(petId: Int, tagResultList: List<String>, tagDate: Calendar) {
        // A negative id means no pet, so nothing is sent and saveResult is left unchanged.
        if (petId < 0) {
            return
        }
        launchWithVM({
            showLoading()
            // The date goes out as yyyy/MM/dd using ASCII digits.
            val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.US)
            val tagDateStr = dateFormat.format(tagDate.timeInMillis)
            val req = AddPetTagReq(
                petId.toString(),
                tagResultList,
                tagDateStr
            )
            repository.addPetTagRecord(req)
            dismissLoading()
            saveResult.postValue(true)
        }, {
            dismissLoading()
            postError(it)
            // False is posted even though the activity's observer only acts on true.
            saveResult.postValue(false)
        })
    }

    fun getCommonTag() {
        var tagList = buildLocalTagList()
        // Local tags take priority, and the network refresh runs only when the local list is
        // empty.
        if (tagList.isNotEmpty()) {
            commonTags.value = tagList
            return
        }

        showLoading()
        val disposable = DataBusManager.getAppConfigDataBus().getAppConfigByCategoryParam(AppConfigCategoryEnum.PET)
            .doFinally {
                dismissLoading()
            }
            .subscribe({
                // The subscribed value is not used; the list is read again from AppConfigManager
                // after the refresh, and it may still be empty.
                tagList = buildLocalTagList()
                commonTags.value = tagList
            }, {
                postError(it)
            })
        disposable.addDisposable()
    }

    private fun buildLocalTagList(): List<TagSelectVO> {
        val localTags = AppConfigManager.getPetCommonTags(
            PetCommonTagType.ADD_TAG,
            DataBusManager.getAccountInfoDataBus().getAccountInfo()?.acceptLanguage
        )
        return localTags.map {
            // Every tag starts unselected, paired with its translation for the account's accept
            // language.
            TagSelectVO(
                false,
                it.tag,
                it.translation
            )
        }
    }
}
