/*
 * Holds a schedule entry's id, timeSec value and ScheduleParam.
 */
package com.galdatec.pet.device.model.fountain

import com.galdatec.pet.device.model.ScheduleParam

data class ScheduleModel(val id: Int, val timeSec: Int, val param: ScheduleParam)
