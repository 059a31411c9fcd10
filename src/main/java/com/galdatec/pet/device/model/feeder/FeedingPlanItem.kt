/*
 * Holds one feeding plan entry, and enabled() counts only an enable value of 1 as on.
 */
package com.galdatec.pet.device.model.feeder

data class FeedingPlanItem(
    val planId: Int,
    var planName: String,
    var enable: Int,
    val repeat: Int,
    val dailyTotalWeightG: Int? = null,
) {
    fun enabled() = enable == 1
}
