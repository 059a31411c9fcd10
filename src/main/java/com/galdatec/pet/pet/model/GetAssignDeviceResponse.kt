/*
 * Response that carries only a device id string, and that id is required.
 */
package com.galdatec.pet.pet.model

data class GetAssignDeviceResponse(
    val deviceId: String
)
