/*
 * Schedule creation payload that inherits cid and configModule from the current device.
 */
package com.galdatec.pet.device.model

data class CreateScheduleReq(
    val enabled: Int,
    val repeat: Int,
    val timeSec: Int,
    val param: ScheduleParam
) : BaseData()
