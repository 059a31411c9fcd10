/*
 * Request carrying an optional pet id and device id, both defaulting to null.
 */
package com.galdatec.pet.databus.model

data class GetPetBrandRequest(
    val petId: Int? = null,
    val deviceId: String? = null
)
