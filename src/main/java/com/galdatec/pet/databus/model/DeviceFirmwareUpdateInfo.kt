/*
 * Groups a device's identity, image and model fields with optional region, connection and firmware
 * plugin entries.
 */
package com.galdatec.pet.databus.model

data class DeviceFirmwareUpdateInfo(
    val deviceId: String,
    val deviceName: String,
    val deviceImg: String,
    val defaultImg: String,
    val configModel: String,
    val connectionType: String? = null,
    val deviceRegion: String? = null,
    val firmUpdateInfos: List<FirmwarePlugin>? = null
)
