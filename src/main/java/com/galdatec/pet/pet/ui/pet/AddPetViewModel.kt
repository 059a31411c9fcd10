/*
 * A ViewModel that creates, edits and deletes pets through the pet data bus, calling showLoading
 * before a request and dismissLoading plus postError on failure. Edit methods build a partial
 * AddOrUpdatePetRequest keyed by the stored petId, and they do nothing at all while petId is null.
 * After a successful edit, most methods republish the data bus's pet list into
 * petRepository.petListData. Creation chains an optional avatar upload, the add call, a device
 * list fetch, device binding and a pet list reload. Every subscription is passed to addDisposable.
 */
package com.galdatec.pet.pet.ui.pet

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.AddOrUpdatePetRequest
import com.galdatec.pet.databus.model.AddPetListRequest
import com.galdatec.pet.databus.model.BindDevicesToPet
import com.galdatec.pet.databus.model.DeletePetRequest
import com.galdatec.pet.databus.model.Device
import com.galdatec.pet.databus.model.FileDestination
import com.galdatec.pet.databus.model.Pet
import com.galdatec.pet.databus.model.PetBreedSize
import com.galdatec.pet.databus.model.SecondaryCategory
import com.galdatec.pet.databus.model.UploadFileListModule
import com.galdatec.pet.pet.base.BasePetVM
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.io.File
import java.util.Locale

class AddPetViewModel(application: Application) : BasePetVM(application) {
    val loadingState = MutableLiveData<Boolean>()
    var pending: Boolean = false
    /**
     * Set to true only by addPetInfo, once the whole create-and-bind chain has completed.
     */
    val successState = MutableLiveData<Boolean>()
    var pet: Pet = Pet(0)
    /**
     * Must be set before any update or avatar method is called, since each of them reads the pet
     * id from here and skips the request when it is null.
     */
    var petId: Int? = null

    /**
     * Uses the id passed in rather than the petId field. On success it posts a fresh copy of the
     * data bus's pet list with postValue, which LiveData accepts from any thread, so no observeOn
     * is needed.
     */
    fun deleteCurrentPet(petId: Int) {
        showLoading()
        val disposable = DataBusManager.getPetInfoDataBus().deletePet(DeletePetRequest(petId))
            .subscribe(
                {
                    dismissLoading()
                    petRepository.petListData.postValue(DataBusManager.getPetInfoDataBus().getPetList().toMutableList())
                },
                {
                    dismissLoading()
                    postError(it)
                },
            )

        (disposable).addDisposable()
    }

    /**
     * Only toggles loading and reports errors. Whatever the list call produces stays inside
     * petRepository.
     */
    fun getPetInfoList() {
        showLoading()
        val disposable = petRepository.getPetInfoList().subscribe(
            {
                dismissLoading()
            },
            {
                dismissLoading()
                postError(it)
            },
        )

        (disposable).addDisposable()
    }

    /**
     * Overwrites whatever petId the request carries with the stored one, so callers can build the
     * request without an id. If petId is null, the request is dropped silently.
     */
    private fun updatePetInfo(addOrUpdatePetRequest: AddOrUpdatePetRequest) {
        petId?.let { petId ->
            showLoading()
            addOrUpdatePetRequest.petId = petId
            val disposable = DataBusManager.getPetInfoDataBus().updatePet(addOrUpdatePetRequest)
                .subscribe(
                    {
                        petRepository.petListData.postValue(DataBusManager.getPetInfoDataBus().getPetList().toMutableList())
                        dismissLoading()
                    },
                    {
                        dismissLoading()
                        postError(it)
                    },
                )

            (disposable).addDisposable()
        }
    }

    fun updatePetName(petName: String) {
        petId?.let { petId ->
            showLoading()
            val addOrUpdatePetRequest = AddOrUpdatePetRequest(petId = petId, petName = petName)
            val disposable = DataBusManager.getPetInfoDataBus().updatePet(addOrUpdatePetRequest)
                .subscribe(
                    {
                        petRepository.petListData.postValue(DataBusManager.getPetInfoDataBus().getPetList().toMutableList())
                        dismissLoading()
                    },
                    {
                        dismissLoading()
                        postError(it)
                    },
                )

            (disposable).addDisposable()
        }
    }

    fun updateGender(gender: String) {
        petId?.let { petId ->
            showLoading()
            val addOrUpdatePetRequest =
                AddOrUpdatePetRequest(petId = petId, gender = gender.lowercase(Locale.getDefault()))
            val disposable = DataBusManager.getPetInfoDataBus().updatePet(addOrUpdatePetRequest)
                .subscribe(
                    {
                        petRepository.petListData.postValue(DataBusManager.getPetInfoDataBus().getPetList().toMutableList())
                        dismissLoading()
                    },
                    {
                        dismissLoading()
                        postError(it)
                    },
                )

            (disposable).addDisposable()
        }
    }

    fun updateBirthday(birthday: String) {
        petId?.let { petId ->
            showLoading()
            val addOrUpdatePetRequest = AddOrUpdatePetRequest(petId = petId, birthday = birthday)
            val disposable = DataBusManager.getPetInfoDataBus().updatePet(addOrUpdatePetRequest)
                .subscribe(
                    {
                        petRepository.petListData.postValue(DataBusManager.getPetInfoDataBus().getPetList().toMutableList())
                        dismissLoading()
                    },
                    {
                        dismissLoading()
                        postError(it)
                    },
                )

            (disposable).addDisposable()
        }
    }

    fun updatePetBreed(breed: String) {
        petId?.let { petId ->
            showLoading()
            val addOrUpdatePetRequest = AddOrUpdatePetRequest(petId = petId, breed = breed)
            val disposable = DataBusManager.getPetInfoDataBus().updatePet(addOrUpdatePetRequest)
                .subscribe(
                    {
                        petRepository.petListData.postValue(DataBusManager.getPetInfoDataBus().getPetList().toMutableList())
                        dismissLoading()
                    },
                    {
                        dismissLoading()
                        postError(it)
                    },
                )

            (disposable).addDisposable()
        }
    }

    /**
     * Goes through updatePetInfo, so the status request gets its petId filled in there.
     */
    fun updatePetStatus(status: String) {
        updatePetInfo(AddOrUpdatePetRequest(status = status))
    }

    fun updatePetSize(size: PetBreedSize) {
        updatePetInfo(AddOrUpdatePetRequest(breedSize = size.size))
    }

    /**
     * Sends empty breed, status and breedSize strings together with the new species, so a species
     * change also resets those three fields. Unlike the other edits, success here does not
     * republish the pet list.
     */
    fun updatePetSpecies(species: String) {
        petId?.let { petId ->
            showLoading()
            val addOrUpdatePetRequest =
                AddOrUpdatePetRequest(petId = petId, species = species, breed = "", status = "", breedSize = "")
            val disposable = DataBusManager.getPetInfoDataBus().updatePet(addOrUpdatePetRequest)
                .subscribe(
                    {
                        dismissLoading()
                    },
                    {
                        dismissLoading()
                        postError(it)
                    },
                )

            (disposable).addDisposable()
        }
    }

    /**
     * Uploads the local file at filePath first, then writes the returned URL into the pet as its
     * avatar icon.
     */
    fun editUserAvatarIcon(filePath: String) {
        showLoading()

        petId?.let { petId ->
            val disposable = uploadFileRepository.uploadFileList(
                UploadFileListModule(
                    listOf(File(filePath)),
                    FileDestination.PET_PETAVATAR_IMAGE.raw,
                ),
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.isNotEmpty()) {
                            // Only the first upload result's accessUrl is used. The nested update
                            // has its own subscription and is registered separately from the
                            // upload's.
                            val disposable2 = DataBusManager.getPetInfoDataBus().updatePet(
                                AddOrUpdatePetRequest(
                                    petId = petId,
                                    petAvatarIcon = response[0].accessUrl,
                                ),
                            )
                                .subscribe(
                                    {
                                        petRepository.petListData.postValue(DataBusManager.getPetInfoDataBus().getPetList().toMutableList())
                                        dismissLoading()
                                    },
                                    {
                                        dismissLoading()
                                        postError(it)
                                    },
                                )

                            (disposable2).addDisposable()
                        }
                    },
                    {
                        dismissLoading()
                        postError(it)
                    },
                )

            (disposable).addDisposable()
        }
    }

    /**
     * 创建宠物
     */
    fun addPetInfo(
        addOrUpdatePetRequest: AddOrUpdatePetRequest,
        bindDeviceId: String? = null,
    ) {
        showLoading()
        // Carries the new pet's id from the add stage to the binding stage, because later flatMap
        // stages only receive the device list.
        var addSuccessPetId = 0
        // A non-null petAvatarIcon is treated as a local file path. The file is uploaded, and the
        // field is replaced with the uploaded accessUrl before the add request is sent.
        addOrUpdatePetRequest.petAvatarIcon?.let {
            val disposable = uploadFileRepository.uploadFileList(
                UploadFileListModule(
                    listOf(File(it)),
                    type = FileDestination.PET_PETAVATAR_IMAGE.raw,
                ),
            ).observeOn(AndroidSchedulers.mainThread())
                .flatMap { uploadFiles ->
                    addOrUpdatePetRequest.petAvatarIcon = uploadFiles[0].accessUrl
                    // Wraps the single pet in a list, because the add call takes a batch.
                    DataBusManager.getPetInfoDataBus().addPetList(AddPetListRequest(mutableListOf(addOrUpdatePetRequest)))
                }.flatMap {
                    // Only one pet was sent, so the first id in petIdList is taken as the new
                    // pet's id.
                    addSuccessPetId = it.petIdList[0]
                    // Reads the device list allowing the cache and without forcing a cloud fetch.
                    // That list is what binding chooses devices from.
                    DataBusManager.getDeviceInfoDataBus().getDeviceListForce(useCache = true, forceCloud = false)
                }.flatMapCompletable {
                    // When bindDeviceId is given, exactly that device is bound. Otherwise
                    // bindPetDevices picks unassigned devices from the fetched list.
                    bindDeviceId?.let { id ->
                        DataBusManager.getDeviceInfoDataBus().deviceRepository.bindDevicesToPet(
                            BindDevicesToPet(addSuccessPetId, deviceIdList = mutableListOf(id)),
                        )
                    } ?: bindPetDevices(addSuccessPetId, it.list)
                }.andThen(petRepository.getPetInfoList())
                .subscribe(
                    {
                        dismissLoading()
                        successState.postValue(true)
                        petRepository.petListData.postValue(DataBusManager.getPetInfoDataBus().getPetList().toMutableList())
                        // A device list refresh run as fire-and-forget. Its result and any error
                        // are ignored, and it is not registered with addDisposable.
                        DataBusManager.getDeviceInfoDataBus().getDeviceListForce(useCache = true, forceCloud = false).subscribe({ }, { })
                    },
                    {
                        dismissLoading()
                        postError(it)
                    },
                )

            (disposable).addDisposable()
        } ?: run {
            // This path has no avatar, so it skips the upload and starts directly with the add
            // call. Binding here always goes through bindPetDevices, whatever bindDeviceId holds.
            val disposable = DataBusManager.getPetInfoDataBus().addPetList(
                AddPetListRequest(
                    mutableListOf(addOrUpdatePetRequest),
                ),
            )
                .flatMap {
                    // Same id handoff as the avatar path: the first id returned becomes the
                    // binding target.
                    addSuccessPetId = it.petIdList[0]
                    DataBusManager.getDeviceInfoDataBus().getDeviceListForce(useCache = true, forceCloud = false)
                }.flatMapCompletable {
                    bindPetDevices(addSuccessPetId, it.list)
                }.andThen(petRepository.getPetInfoList())
                .subscribe(
                    {
                        dismissLoading()
                        successState.postValue(true)
                        petRepository.petListData.postValue(DataBusManager.getPetInfoDataBus().getPetList().toMutableList())
                        // The same untracked device list refresh as on the avatar path, with its
                        // outcome discarded.
                        DataBusManager.getDeviceInfoDataBus().getDeviceListForce(useCache = true, forceCloud = false).subscribe({ }, { })
                    },
                    {
                        dismissLoading()
                        postError(it)
                    },
                )

            (disposable).addDisposable()
        }
    }

    /**
     * 更新体重
     * @param weight 体重
     */
    fun updateWeight(weight: Int) {
        petId?.let { petId ->
            showLoading()
            // The Int is sent unchanged as weightInG, with no conversion done here.
            val addOrUpdatePetRequest = AddOrUpdatePetRequest(petId = petId, weightInG = weight)
            val disposable = DataBusManager.getPetInfoDataBus().updatePet(addOrUpdatePetRequest)
                .subscribe(
                    {
                        petRepository.petListData.postValue(DataBusManager.getPetInfoDataBus().getPetList().toMutableList())
                        dismissLoading()
                    },
                    {
                        dismissLoading()
                        postError(it)
                    },
                )

            (disposable).addDisposable()
        }
    }

    /**
     * Scans the devices in list order and takes the first one with no petId whose
     * secondaryCategory is the feeder type, then the first unassigned one of the fountain type.
     * That gives at most two ids. For example, with [feeder A bound, feeder B free, fountain C
     * free, fountain D free], the list becomes [B, C]. If neither device type is found, it returns
     * an already-completed Completable, so the caller's chain still moves on to the pet list
     * reload.
     */
    private fun bindPetDevices(addSuccessPetId: Int, deviceList: List<Device>): Completable {
        val list = mutableListOf<String>()
        deviceList.firstOrNull { it.petId == null && it.secondaryCategory == SecondaryCategory.FEEDER.type }
            ?.let {
                list.add(it.deviceId)
            }
        deviceList.firstOrNull { it.petId == null && it.secondaryCategory == SecondaryCategory.FOUNTAIN.type }
            ?.let {
                list.add(it.deviceId)
            }

        return if (list.isNotEmpty()) {
            DataBusManager.getDeviceInfoDataBus().deviceRepository.bindDevicesToPet(BindDevicesToPet(addSuccessPetId, list))
        } else {
            Completable.complete()
        }
    }
}
