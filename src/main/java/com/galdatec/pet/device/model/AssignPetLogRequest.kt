/*
 * Pairs a device and a pet with an optional list of log IDs.
 */
package com.galdatec.pet.device.model

data class AssignPetLogRequest(
    val deviceId: String,
    val petId: Int,
    val logIdList: List<Int>?,
)
