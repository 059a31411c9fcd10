/*
 * Wraps several AddOrUpdatePetRequest entries in one list for a single batch request.
 */
package com.galdatec.pet.databus.model

data class AddPetListRequest(
    val petList: List<AddOrUpdatePetRequest>
)
