/*
 * Holds an average speed and a list of speed items; either may be null.
 */
package com.galdatec.pet.pet.model

data class GetTakenFoodSpeedStatsResponse(
    val averageSpeed: Int?,
    val takeFoodSpeedList: List<SpeedStatsItem>?
)
