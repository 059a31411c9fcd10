/*
 * Requests device info of one type between start and end timestamps.
 */
package com.galdatec.pet.device.model

data class GetDataByTime(
    val startTimestamp: Long, val endTimestamp: Long, val type: String
) : DeviceInfoRequest()
