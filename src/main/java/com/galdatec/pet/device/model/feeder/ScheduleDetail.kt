/*
 * One schedule entry: a time in seconds, a weight, and an optional plan id.
 */
package com.galdatec.pet.device.model.feeder

data class ScheduleDetail(
    val timeSec: Int,
    val weight: Int,
    val planId: Int?,
)
