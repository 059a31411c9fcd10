/*
 * Pairs a total count with the list of feeding plan entries it describes.
 */
package com.galdatec.pet.device.model.feeder

data class FeedingPlanResponse(
    val total: Int,
    val planList: List<FeedingPlanItem>,
)
