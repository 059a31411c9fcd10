/*
 * Wraps a read-only list of DeviceManualConfigV2 entries under deviceSpecifications.
 */
package com.galdatec.pet.databus.model

data class DeviceManualConfigV2Rsp(
    val deviceSpecifications:List<DeviceManualConfigV2>
)
