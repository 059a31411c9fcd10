package com.galdatec.pet.network.config.model

import ble.device.BleDevice

/**
 * Both fields are var, so a rescan can replace the device and refresh its time stamp.
 */
data class AutoDiscoveryBleDevice(
    var device: BleDevice,
    var timeStamp: Long
)
