/*
 * Request body with the name, schedules and repeat value for a new plan; it carries no planId.
 */
package com.galdatec.pet.device.model.feeder

import com.galdatec.pet.device.model.BaseData

data class CreateFeedingPlanRequest (
    val planName: String,
    val scheduleList: List<Schedule>,
    val repeat: Int
) : BaseData()
