package com.galdatec.pet.pet.base

import android.app.Application
import com.galdatec.pet.databus.model.Pet
import com.galdatec.pet.databus.repository.UploadFileRepository
import com.galdatec.pet.pet.model.PetAvatarItem
import com.galdatec.pet.pet.repository.PetRepository
import com.melranix.common.framework.mvvm.BaseViewModel
import factory.RepositoryFactory

open class BasePetVM(application: Application) : BaseViewModel(application) {
    /**
     * The repository is created here, while the upload repository is taken from the factory's
     * shared instance.
     */
    val petRepository: PetRepository = RepositoryFactory.create("", PetRepository::class.java)
    val uploadFileRepository: UploadFileRepository = RepositoryFactory.get(UploadFileRepository::class.java)

    fun toPetAvatarItem(pet: Pet, currentPetId: Int?): PetAvatarItem {
        return PetAvatarItem(
            type = 1,
            petId = pet.petId,
            petName = pet.petName,
            avatarIcon = pet.petAvatarIcon,
            selected = currentPetId != null && pet.petId == currentPetId,
            deviceIds = pet.deviceIdList
        )
    }

    fun findPetById(petId: Int): Pet? {
        // Returns null when the pet list has not loaded yet, as well as when no pet has this id.
        val petList = petRepository.petListData.value ?: return null
        return petList.find { it.petId == petId }
    }
}
