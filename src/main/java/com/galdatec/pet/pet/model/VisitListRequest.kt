/*
 * Holds one nullable timestamp; the constructor gives it no default.
 */
package com.galdatec.pet.pet.model

data class VisitListRequest (
    val timestamp: Long?
)
