/*
 * Request that carries only the integer id of the pet to delete.
 */
package com.galdatec.pet.databus.model

data class DeletePetRequest(
    val petId: Int
)
