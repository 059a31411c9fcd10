/*
 * Wraps a single visit id in an immutable value type.
 */
package com.galdatec.pet.pet.model

data class DeleteVisitRequest(
    val visitId: Int
)
