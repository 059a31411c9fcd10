/*
 * Plan update body with the id, name, schedule list and repeat value, built on BaseData.
 */
package com.galdatec.pet.device.model.feeder

import com.galdatec.pet.device.model.BaseData

data class UpdateFeedingPlanRequest(
    val planId: Int,
    val planName: String,
    val scheduleList: List<Schedule>,
    val repeat: Int
): BaseData()
