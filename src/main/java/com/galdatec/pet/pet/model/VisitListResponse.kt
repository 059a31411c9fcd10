/*
 * Wraps a list of Visit objects, each parcelable as Visit defines.
 */
package com.galdatec.pet.pet.model

data class VisitListResponse (
    val visitList: List<Visit>
)
