/*
 * Wraps a list of ScheduleItem entries in a single object.
 */
package com.galdatec.pet.device.model

data class ScheduleList(val scheduleList: List<ScheduleItem>)
