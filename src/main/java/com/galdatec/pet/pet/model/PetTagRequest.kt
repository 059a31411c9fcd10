/*
 * Carries a pet id, an optional timestamp and a tag date string together.
 */
package com.galdatec.pet.pet.model

data class PetTagRequest(
    val petId: Int,
    val timestamp: Long?,
    val tagDate: String
)
