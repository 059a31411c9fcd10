/*
 * Runs after the server answers a batch pet-creation request, pairing each returned id with the
 * request entry at the same position. It then builds Pet objects from those entries and appends
 * them after the pets already in the bus's live list. Finally it publishes the combined list and
 * saves it through PetInfoStorage.
 */
package com.galdatec.pet.databus.handler

import com.galdatec.pet.databus.model.AddPetListRequest
import com.galdatec.pet.databus.model.AddPetListResponse
import com.galdatec.pet.databus.model.Pet
import com.galdatec.pet.databus.storage.PetInfoStorage

class AddPetListHandler(private val request: AddPetListRequest, private val bus: PetInfoDataBus) : Function1<AddPetListResponse, Unit> {
    override fun invoke(response: AddPetListResponse) {
        // If the counts differ, ids cannot be matched by position, so the whole response is
        // ignored and nothing changes.
        if (request.petList.size == response.petIdList.size) {
            request.petList.forEachIndexed { index, addPetRequest ->
                addPetRequest.petId = response.petIdList[index]
            }
            val newList = mutableListOf<Pet>()
            // Existing pets come first; when there is no current value, the list holds only the
            // new pets.
            bus.petListLiveData.value?.let { newList.addAll(it) }
            request.petList.forEach {
                newList.add(
                    Pet(
                        petId = it.petId!!,
                        petName = it.petName,
                        gender = it.gender,
                        birthday = it.birthday,
                        breed = it.breed,
                        species = it.species,
                        weightInG = it.weightInG,
                        petAvatarIcon = it.petAvatarIcon,
                        sterilization = it.sterilization,
                        status = it.status,
                        breedSize = it.breedSize,
                        bcs = it.bcs,
                    )
                )
            }
            bus.petListLiveData.value = newList
            PetInfoStorage.savePets(newList)
        }
    }
}
