/*
 * Holds one water-usage sample: a timestamp plus nullable intake, evaporation and surplus
 * millilitres.
 */
package com.galdatec.pet.device.model.fountain

data class FountainWaterUsage(
    val timestamp: Long,
    val intakeML: Int?,
    val evaporationML: Int?,
    val surplusML: Int?
)
