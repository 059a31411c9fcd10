/*
 * Pairs a firmware update type with its error types and an online-check flag.
 */
package com.galdatec.pet.databus.model

import java.util.ArrayList

/**
 * Only the update type is required; the others default to an empty list and false.
 */
data class FirmwareUpdateConfig(
    val firmwareUpdateType: FirmwareUpdateType,
    val updateErrorTypes: List<UpdateErrorType> = ArrayList(),
    val checkDeviceOnline: Boolean = false,
)
