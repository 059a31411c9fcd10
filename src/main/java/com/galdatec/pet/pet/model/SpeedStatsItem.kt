/*
 * A speed range at one timestamp, where either bound may be null.
 */
package com.galdatec.pet.pet.model

data class SpeedStatsItem(
    val minSpeed: Int? = null,
    var maxSpeed: Int? = null,
    val timestamp: Long
)
