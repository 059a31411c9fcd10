/*
 * Holds a non-null list of Vet records.
 */
package com.galdatec.pet.pet.model

data class VetListResponse(
    val vetList: List<Vet>
)
