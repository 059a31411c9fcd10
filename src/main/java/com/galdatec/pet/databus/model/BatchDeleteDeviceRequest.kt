/*
 * Wraps a list of DeviceOperate entries into one batch request object.
 */
package com.galdatec.pet.databus.model

data class BatchDeleteDeviceRequest(
    val deviceList: List<DeviceOperate>
)
