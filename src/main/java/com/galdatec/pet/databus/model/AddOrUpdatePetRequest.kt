/*
 * Carries the fields of one pet for an add or update request; every field defaults to null, so
 * callers fill in only what they have.
 */
package com.galdatec.pet.databus.model

data class AddOrUpdatePetRequest(
    var petId: Int? = null,
    val petName: String? = null,
    val gender: String? = null,
    val birthday: String? = null,
    val breed: String? = null,
    val weightInG: Int? = null,
    val species: String? = null,
    var petAvatarIcon: String? = null,
    val sterilization: String? = null,
    var status: String? = null,
    var breedSize: String? = null,
    var bcs: Int? = null
) {
    /**
     * String values meant for the sterilization field, which itself is a plain String.
     */
    companion object {
        const val STERILIZATION_NO = "spayed"
        const val STERILIZATION_YES = "neutered"
    }
}
