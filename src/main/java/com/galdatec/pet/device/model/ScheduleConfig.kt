/*
 * Groups a maximum count, a list of integer types and the daily actions.
 */
package com.galdatec.pet.device.model

data class ScheduleConfig(
    val maxCount: Int,
    val types: List<Int>,
    val dailyActions: DailyActions
)
