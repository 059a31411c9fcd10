/*
 * Food brand nutrition record whose fields all default to null, so any subset may be filled.
 */
package com.galdatec.pet.device.model.feeder

data class PetBrand(
    val petId: Int? = null,
    val brandName: String? = null,
    val petFoodME: Int? = null,
    val protein: Double? = null,
    val fat: Double? = null,
    val ash: Double? = null,
    val fiber: Double? = null,
    val moisture: Double? = null
)
