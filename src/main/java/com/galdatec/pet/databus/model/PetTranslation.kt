/*
 * Pairs a name with its translated text. Both values are required and non-null.
 */
package com.galdatec.pet.databus.model

data class PetTranslation(
    val name: String,
    val translation: String
)
