/*
 * Weekly report request for one pet over a start-to-end timestamp range, extending BaseData.
 */
package com.galdatec.pet.pet.model

data class GetPetWeeklyReportReq(
    val petId: Int,
    val startTimestamp: Long,
    val endTimestamp: Long,
):BaseData()
