/*
 * Request where pet id and device id are both nullable without defaults, so callers pass each
 * explicitly.
 */
package com.galdatec.pet.pet.model

data class GetPetBrandRequest(
    val petId: Int?,
    val deviceId: String?,
)
