/*
 * Describes whether a device supports feeding plans and its limits; each limit field may be null.
 */
package com.galdatec.pet.device.model.feeder

data class FeedingPlanModel(
    val support: Int,
    val maxPlanCount: Int?,
    val maxMealCountPerPlan: Int?,
    val maxPortionPerMeal: Int?,
    val supportCorrection: Int? = null,
)
