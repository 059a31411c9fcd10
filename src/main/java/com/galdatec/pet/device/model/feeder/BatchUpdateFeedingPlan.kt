/*
 * Holds one plan's id, name, schedules and repeat value for a batch update.
 */
package com.galdatec.pet.device.model.feeder

data class BatchUpdateFeedingPlan (
    val planId: Int,
    val planName: String,
    val scheduleList: List<Schedule>,
    val repeat: Int
)
