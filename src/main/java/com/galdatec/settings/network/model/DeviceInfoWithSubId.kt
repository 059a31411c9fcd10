/*
 * Pairs a Device with a SubDeviceItem; either may be null, so readers must check both.
 */
package com.galdatec.settings.network.model

import com.galdatec.pet.databus.model.Device

data class DeviceInfoWithSubId(
    val deviceInfo: Device?,
    val subDeviceItem: SubDeviceItem?,
)
