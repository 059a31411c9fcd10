/*
 * Runs a step-by-step guide for adding pets. A stored guide flag picks the first step, and the
 * step-move methods change one step index. refreshStepVisibility copies that index into
 * stepLiveData and into one ObservableBoolean per step. addPetInfo sends the collected pets,
 * uploading avatar files first when any pet has one. It then posts the first returned pet id to
 * addResultData and the re-read pet list to the repository.
 */
package com.galdatec.pet.pet.ui.guide

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import app.cloud.CloudError
import app.cloud.CloudErrorCode
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.AddPetListRequest
import com.galdatec.pet.databus.model.FileDestination
import com.galdatec.pet.databus.model.UploadFileListModule
import com.galdatec.pet.pet.base.BasePetVM
import com.galdatec.pet.pet.model.PetBaseInfo
import java.io.File
import pet.storage.AddPetGuideStorage

class AddPetGuideViewModel(application: Application) :
    BasePetVM(application) {
    val stepLiveData = MutableLiveData<Int>()
    val startStepVisible = ObservableBoolean(false)
    val nameStepVisible = ObservableBoolean(false)
    val breedStepVisible = ObservableBoolean(false)
    val birthdayStepVisible = ObservableBoolean(false)
    val genderStepVisible = ObservableBoolean(false)
    val avatarStepVisible = ObservableBoolean(false)
    val summaryStepVisible = ObservableBoolean(false)

    val addResultData = MutableLiveData<Int>()

    var currentStep: Int

    /**
     * A flag of 0 is rewritten to -1 before it is read, so a first run starts at STEP_START. A
     * flag of 1 goes to the summary only if pets already exist, otherwise to the name step. Any
     * other unlisted value, such as 2, starts at STEP_NAME.
     */
    init {
        if (AddPetGuideStorage.getAddPetGuideFlag() == 0) {
            //初始状态时，设置flag为-1
            AddPetGuideStorage.setAddPetGuideFlag(-1)
        }
        currentStep = when (AddPetGuideStorage.getAddPetGuideFlag()) {
            -1 -> STEP_START
            3 -> STEP_SUMMARY
            1 -> if (DataBusManager.getPetInfoDataBus().getPetList().isNotEmpty()) STEP_SUMMARY else STEP_NAME
            else -> STEP_NAME
        }
        refreshStepVisibility()
    }

    fun addPetInfo(petList: ArrayList<PetBaseInfo>) {
        showLoading()
        //获取头像不为null的下标和路径
        val avatarPathList = petList.filter { !it.petAvatarIcon.isNullOrEmpty() }
        // Holds the petList position of each avatar file, in upload order, so returned URLs can be
        // written back. For example, pets [A without avatar, B, C] give indices [1, 2].
        val avatarIndexList = avatarPathList.map { petList.indexOf(it) }
        val avatarFileList = petList.filter { !it.petAvatarIcon.isNullOrEmpty() }.map {
            File(it.petAvatarIcon ?: "")
        }
        //不带头像添加
        if (avatarIndexList.isEmpty()) {
            val disposable = DataBusManager.getPetInfoDataBus().addPetList(AddPetListRequest(petList.map { it.toAddOrUpdatePetRequest() }))
                .subscribe({
                    dismissLoading()
                    // Observers receive the first new pet id, or null if the response list is
                    // empty.
                    addResultData.postValue(it.petIdList.firstOrNull())
                    // The pet list is re-read from the data bus after the add rather than built
                    // from petList.
                    petRepository.petListData.postValue(DataBusManager.getPetInfoDataBus().getPetList().toMutableList())
                }, {
                    dismissLoading()
                    handlePetError(it)
                })
            disposable.addDisposable()
        } else {
            //带头像添加
            val flowableAdd = uploadFileRepository.uploadFileList(UploadFileListModule(avatarFileList, FileDestination.PET_PETAVATAR_IMAGE.raw)).flatMap {
                // Relies on upload results matching avatarFileList order. The i-th access URL
                // replaces the local path on the pet at avatarIndexList[i].
                it.forEachIndexed { index, fileAccessUrlWithCode ->
                    petList[avatarIndexList[index]].petAvatarIcon = fileAccessUrlWithCode.accessUrl
                }
                // The request is built only after the URLs are written, so it carries remote URLs
                // instead of file paths.
                DataBusManager.getPetInfoDataBus().addPetList(AddPetListRequest(petList.map { pet -> pet.toAddOrUpdatePetRequest() }))
            }
            val disposable = flowableAdd.subscribe({
                dismissLoading()
                addResultData.postValue(it.petIdList.firstOrNull())
                petRepository.petListData.postValue(DataBusManager.getPetInfoDataBus().getPetList().toMutableList())
            }, {
                dismissLoading()
                handlePetError(it)
            })
            disposable.addDisposable()
        }
    }

    /**
     * Steps are not range-checked. Stepping back from STEP_START gives -1, and then every
     * visibility flag becomes false.
     */
    fun setOrStepBack(targetStep: Int? = null) {
        if (targetStep != null) {
            currentStep = targetStep
        } else {
            currentStep -= 1
        }
        refreshStepVisibility()
    }

    fun setOrStepForward(targetStep: Int? = null) {
        if (targetStep != null) {
            currentStep = targetStep
        } else {
            currentStep += 1
        }
        refreshStepVisibility()
    }

    fun handlePetError(it: Throwable) {
        // A duplicate name or the pet maximum is reported as 0 on addResultData instead of going
        // to the generic error path.
        if (CloudError.fromThrowable(it).code == CloudErrorCode.PET_NAME_DUPLICATED || CloudError.fromThrowable(it).code == CloudErrorCode.PET_MAX) {
            addResultData.postValue(0)
        } else {
            postError(it)
        }
    }

    fun refreshStepVisibility() {
        // Uses setValue, so this must run on the main thread. That covers the init block and the
        // step-move methods.
        stepLiveData.value = currentStep
        startStepVisible.set(currentStep == STEP_START)
        nameStepVisible.set(currentStep == STEP_NAME)
        breedStepVisible.set(currentStep == STEP_BREED)
        birthdayStepVisible.set(currentStep == STEP_BIRTHDAY)
        genderStepVisible.set(currentStep == STEP_GENDER)
        avatarStepVisible.set(currentStep == STEP_AVATAR)
        summaryStepVisible.set(currentStep == STEP_SUMMARY)

    }

    /**
     * Step values are consecutive, so the +1 and -1 moves walk the guide in this order.
     */
    companion object {
        const val STEP_START = 0
        const val STEP_NAME = 1
        const val STEP_BREED = 2
        const val STEP_BIRTHDAY = 3
        const val STEP_GENDER = 4
        const val STEP_AVATAR = 5
        const val STEP_SUMMARY = 6

    }
}
