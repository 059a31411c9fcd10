/*
 * Pairs a tag string with its translation, and a numeric id identifies each pair.
 */
package com.galdatec.pet.databus.model

data class PetCommonTagTranslation(
    val id: Int,
    val tag: String,
    val translation: String
)
