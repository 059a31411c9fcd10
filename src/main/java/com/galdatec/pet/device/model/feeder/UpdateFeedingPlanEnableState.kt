/*
 * Wraps a single integer state value for a feeding-plan enable update.
 */
package com.galdatec.pet.device.model.feeder

data class UpdateFeedingPlanEnableState(
    val state: Int
)
