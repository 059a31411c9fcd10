/*
 * Pet food brand record tied to a pet and device, with every field optional and defaulting to
 * null.
 */
package com.galdatec.pet.databus.model

data class PetBrand(
    val petId: Int? = null,
    val deviceId: String? = null,
    val brandName: String? = null,
    val petFoodME: Int? = null,
    val protein: Double? = null,
    val fat: Double? = null,
    val ash: Double? = null,
    val fiber: Double? = null,
    val moisture: Double? = null
)
