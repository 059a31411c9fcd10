/*
 * Groups tag translations under one config id and type string, and no field is nullable.
 */
package com.galdatec.pet.databus.model

data class PetCommonTagConfig(
    val id: Int,
    val type: String,
    val list: List<PetCommonTagTranslation>
)
