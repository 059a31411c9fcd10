/*
 * Carries a pet's drink target in millilitres, with an optional weight in grams.
 */
package com.galdatec.pet.pet.model

data class SetPetDrinkTargetRequest(val petId: Int, val targetDrinkInML: Int, val weightInG: Int? = null)
