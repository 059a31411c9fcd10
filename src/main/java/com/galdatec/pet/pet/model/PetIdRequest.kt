/*
 * Request body carrying only a required, non-null pet id.
 */
package com.galdatec.pet.pet.model

data class PetIdRequest(
    val petId: Int
)
