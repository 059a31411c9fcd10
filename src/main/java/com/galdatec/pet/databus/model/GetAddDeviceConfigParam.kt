/*
 * Holds a config model, bleModel and Wi-Fi flag, defaulting to empty, zero and false.
 */
package com.galdatec.pet.databus.model

data class GetAddDeviceConfigParam(
    val configModel: String = "",
    val bleModel: Int = 0,
    val isWiFiSetting: Boolean = false
)
