/*
 * Wraps a mutable list of DeviceManualConfig entries under deviceSpecifications.
 */
package com.galdatec.pet.databus.model

data class DeviceManualConfigRsp(
    val deviceSpecifications: MutableList<DeviceManualConfig>
)
