/*
 * Wraps a single vet id in an immutable value type.
 */
package com.galdatec.pet.pet.model

data class DeleteVetRequest(
    val vetId: Int
)
