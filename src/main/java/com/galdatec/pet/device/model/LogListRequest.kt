/*
 * Collects the arguments of a log list query: time range, pet and device, log and object type,
 * page size, and an optional logMaxId that defaults to null.
 */
package com.galdatec.pet.device.model

data class LogListRequest(
    var petId: Int?,
    var startTimestamp: Long,
    var endTimestamp: Long,
    var deviceId: String?,
    val logType: String?,
    val objectType: Int,
    val pageSize: Int,
    val logMaxId: Int? = null
)
