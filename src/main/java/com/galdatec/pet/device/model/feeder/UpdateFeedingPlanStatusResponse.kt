/*
 * Carries a total count, a state value and a list of feeding plan items.
 */
package com.galdatec.pet.device.model.feeder

data class UpdateFeedingPlanStatusResponse(
    val total: Int,
    val state: Int,
    val planList: List<FeedingPlanItem>
)
