/*
 * Holds one required config model string, which has no default.
 */
package com.galdatec.pet.databus.model

data class GetFirmwareUpdateConfigParam(
    val configModel: String,
)
