/*
 * Base view model that reads pets from the repository's cached pet list and maps each Pet to an
 * avatar item, marking the current pet as selected.
 */
package com.galdatec.pet.pet.base

import android.app.Application
import com.galdatec.pet.databus.model.Pet
import com.galdatec.pet.databus.repository.UploadFileRepository
import com.galdatec.pet.pet.model.PetAvatarItem
import com.galdatec.pet.pet.repository.PetRepository
import com.melranix.common.framework.mvvm.BaseViewModel
import api.ApiFactory

open class BasePetVM(application: Application) : BaseViewModel(application) {
    /**
     * Both are the factory's shared instances, so what one page sets (the calculator's source, the
     * pet list) the next page reads.
     */
    val petRepository: PetRepository = ApiFactory.create(PetRepository::class.java)
    val uploadFileRepository: UploadFileRepository = ApiFactory.create(UploadFileRepository::class.java)

    fun toPetAvatarItem(pet: Pet, currentPetId: Int?): PetAvatarItem {
        return PetAvatarItem(
            petItemType = 1,
            petId = pet.petId,
            nickname = pet.petName,
            avatarIcon = pet.petAvatarIcon,
            isSelect = currentPetId != null && pet.petId == currentPetId,
            deviceIdList = pet.deviceIdList
        )
    }

    fun findPetById(petId: Int): Pet? {
        // Returns null both when no list has been posted yet and when no pet matches; find returns
        // the first match.
        val petList = petRepository.petListData.value ?: return null
        return petList.find { it.petId == petId }
    }
}
