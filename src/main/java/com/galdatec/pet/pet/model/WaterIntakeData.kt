/*
 * Pairs one timestamp with one integer intakeML reading, both non-null.
 */
package com.galdatec.pet.pet.model

data class WaterIntakeData (
    val timestamp: Long,
    val intakeML: Int,
)
