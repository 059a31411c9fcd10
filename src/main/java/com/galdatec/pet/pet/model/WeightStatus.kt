/*
 * Summary weight figures; every field is nullable and defaults to null, so any may be omitted.
 */
package com.galdatec.pet.pet.model

data class WeightStatus (
    val minWeightInG: Int? = null,
    val maxWeightInG: Int? = null,
    val weightChangeInG: Int? = null,
    val avgWeightInG: Int? = null,
    val recordDays: Int? = null,
)
