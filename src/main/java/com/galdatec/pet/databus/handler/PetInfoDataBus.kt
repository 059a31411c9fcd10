/*
 * Holds the app-wide pet list in LiveData and keeps it in step with PetInfoStorage after
 * repository calls. Network calls go through busPetRepository, and on success their doOnNext or
 * doOnComplete hooks rewrite the live list and save that same list to storage. Reads try the live
 * value first, then storage, then an empty list. Device bind and unbind change only the live list
 * and are not saved.
 */
package com.galdatec.pet.databus.handler

import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel2
import com.galdatec.pet.databus.model.AddOrUpdatePetRequest
import com.galdatec.pet.databus.model.AddPetListRequest
import com.galdatec.pet.databus.model.AddPetListResponse
import com.galdatec.pet.databus.model.CalRecommendFeedRequest
import com.galdatec.pet.databus.model.CalRecommendFeedResponse
import com.galdatec.pet.databus.model.DeletePetRequest
import com.galdatec.pet.databus.model.GetPetBrandRequest
import com.galdatec.pet.databus.model.GetPetListResponse
import com.galdatec.pet.databus.model.Pet
import com.galdatec.pet.databus.model.PetBrand
import com.galdatec.pet.databus.storage.PetInfoStorage
import io.reactivex.rxjava3.core.Observable

class PetInfoDataBus : BaseViewModel2<Unit?, GetPetListResponse>() {
    val petListLiveData = MutableLiveData<List<Pet>>()

    // 当前选中的宠物（全局）
    val currentSelectedPetId = MutableLiveData<Int?>()

    fun calRecommendFeed(
        petId: Int,
        petFoodMeCalKg: Int? = null,
        portionG: Int? = null
    ): Observable<CalRecommendFeedResponse> =
        busPetRepository.calRecommendFeed(CalRecommendFeedRequest(petId.toString(), petFoodMeCalKg,portionG))

    fun getPetListLiveData(): Observable<GetPetListResponse> {
        return busPetRepository.getPetList().doOnNext {
            handleData(null, it)
        }
    }

    /**
     * With useCache, a non-empty cached list is emitted with no network call. An empty cache
     * fetches from the network only when forceCloud is set and otherwise emits an empty list.
     * Without useCache it always fetches.
     */
    fun getPetListForce(useCache: Boolean, forceCloud: Boolean): Observable<GetPetListResponse> {
        if(useCache) {
            val petList = getPetList()
            if (petList.isEmpty() && forceCloud) {
                return getPetListLiveData()
            } else {
                return Observable.create { it.onNext(GetPetListResponse(petList)) }
            }
        } else {
            return getPetListLiveData()
        }
    }

    /**
     * Called for each network list response; it replaces the live list wholesale and saves it.
     */
    override fun handleData(request: Unit?, response: GetPetListResponse) {
        petListLiveData.value = response.petList
        PetInfoStorage.savePets(response.petList)
    }

    /**
     * The handler's invoke runs on each emitted response before downstream subscribers receive it.
     */
    fun addPetList(request: AddPetListRequest): Observable<AddPetListResponse> =
        busPetRepository.addPetList(request)
            .doOnNext(AddPetListHandler(request, this)::invoke)

    fun deletePet(request: DeletePetRequest) = busPetRepository.deletePet(request)
        .doOnComplete {
            // The deleted pet is removed by id only once the call completes; if no list is loaded
            // yet, nothing is set or saved.
            val currentList = petListLiveData.value?.filter { it.petId != request.petId }
            if (currentList != null) {
                petListLiveData.value = currentList
            }
            petListLiveData.value?.let {
                PetInfoStorage.savePets(it)
            }
        }

    fun updatePet(request: AddOrUpdatePetRequest) = busPetRepository.updatePet(request)
        .doOnComplete {
            // Pets are edited in place, and only non-null request fields overwrite, so a null
            // field keeps its old value. Setting the same list object again still notifies
            // observers.
            petListLiveData.value?.let {
                it.forEach {
                    if (it.petId == request.petId) {
                        request.petName?.let { v -> it.petName = v }
                        request.gender?.let { v -> it.gender = v }
                        request.birthday?.let { v -> it.birthday = v }
                        request.breed?.let { v -> it.breed = v }
                        request.species?.let { v -> it.species = v }
                        request.weightInG?.let { v -> it.weightInG = v.toInt() }
                        request.petAvatarIcon?.let { v -> it.petAvatarIcon = v }
                        request.sterilization?.let { v -> it.sterilization = v }
                        request.status?.let { v -> it.status = v }
                        request.breedSize?.let { v -> it.breedSize = v }
                        request.bcs?.let { v -> it.bcs = v.toInt() }
                    }
                }
                petListLiveData.value = it
                PetInfoStorage.savePets(it)
            }
        }

    fun getBrandME(petId: Int?, deviceId: String?): Observable<PetBrand> =
        busPetRepository.getBrandME(GetPetBrandRequest(petId, deviceId))

    /**
     * For example, before any load the live value is null, so pets from PetInfoStorage are
     * returned; if storage also yields null, an empty list is returned.
     */
    fun getPetList(): List<Pet> = petListLiveData.value ?: PetInfoStorage.getPets() ?: mutableListOf()

    fun clearPetList() {
        // postValue may be called from any thread, and the empty list is applied on the main
        // thread later; storage is left unchanged.
        petListLiveData.postValue(mutableListOf())
    }

    /**
     * The matching pet is swapped for a copy with the extended device list, and an id already
     * present is not added twice. Nothing happens when no list is loaded.
     */
    fun bindDeviceLocal(petId: Int, deviceId: String) {
        petListLiveData.value = petListLiveData.value?.map { pet ->
            if (pet.petId == petId) {
                val list = pet.deviceIdList?.toMutableList() ?: mutableListOf()
                if (!list.contains(deviceId)) list.add(deviceId)
                pet.copy(deviceIdList = list)
            } else pet
        }
    }

    fun unbindDevice(petId: Int, deviceId: String) {
        petListLiveData.value = petListLiveData.value?.map { pet ->
            if (pet.petId == petId) {
                val list = pet.deviceIdList?.toMutableList() ?: mutableListOf()
                list.remove(deviceId)
                pet.copy(deviceIdList = list)
            } else pet
        }
    }

    override fun handleNetError(throwable: Throwable) {
    }
}
