/*
 * Meal entry whose weight may be reassigned while timeSec stays fixed.
 */
package com.galdatec.pet.device.model.feeder

data class Schedule(
    var weight: Int,
    val timeSec: Int
)
