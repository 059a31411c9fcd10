/*
 * Groups a list of name-to-translation pairs under an id and a type string.
 */
package com.galdatec.pet.databus.model

data class PetStatusConfig(
    val id: Int,
    val type: String,
    val list: List<PetTranslation>
)
