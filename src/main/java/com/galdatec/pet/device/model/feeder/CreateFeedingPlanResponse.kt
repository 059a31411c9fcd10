/*
 * Carries a single integer planId as a response.
 */
package com.galdatec.pet.device.model.feeder

data class CreateFeedingPlanResponse(val planId: Int)
