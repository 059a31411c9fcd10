/*
 * Holds one device configuration entry as nullable strings, along with two string constants.
 */
package com.galdatec.pet.databus.model

data class DeviceConfig(
    val deviceId: String? = null,
    val configKey: String? = null,
    val configValue: String? = null
) {
    companion object {
        const val AUTO_ATTRACT_MODE_STATUS = "fountainAttractionModeSwitch"
        const val PET_FOOD = "petFood"
    }
}
