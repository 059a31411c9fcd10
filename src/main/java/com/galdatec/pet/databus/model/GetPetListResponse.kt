/*
 * Wraps a list of Pet entries in a single response value.
 */
package com.galdatec.pet.databus.model

data class GetPetListResponse(
    val petList: List<Pet>
)
