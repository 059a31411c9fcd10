/*
 * Carries tag strings for a pet, with petId and date as strings.
 */
package com.galdatec.pet.pet.model

data class AddPetTagReq(
    val petId: String,
    val tags: List<String>,
    val tagDate: String
)
