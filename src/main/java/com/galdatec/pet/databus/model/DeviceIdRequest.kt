/*
 * Wraps one non-null device ID in its own object.
 */
package com.galdatec.pet.databus.model

data class DeviceIdRequest(
    val deviceId: String
)
