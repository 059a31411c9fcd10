/*
 * Groups category items under one category type and name, and all three fields may be null.
 */
package com.galdatec.pet.databus.model

data class PetBreedConfig(
    val categoryType: Int?,
    val categoryTypeName: String?,
    val categoryDetail: List<CategoryItem>?
)
