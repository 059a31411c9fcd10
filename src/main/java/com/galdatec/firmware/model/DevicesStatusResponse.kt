/*
 * Wraps an optional list of per-device statuses, null by default.
 */
package com.galdatec.firmware.model

data class DevicesStatusResponse(
    var statusList: List<DeviceStatus>? = null
)
