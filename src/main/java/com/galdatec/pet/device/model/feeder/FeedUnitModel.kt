/*
 * Pairs one feed amount in ounces and grams with optional ounce text.
 */
package com.galdatec.pet.device.model.feeder

data class FeedUnitModel(
    val ozValue: Float,
    val gValue: Int,
    val ozString: String?,
)
