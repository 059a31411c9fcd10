/*
 * Mutable pairing of a BaseBleManager with a Long time stamp.
 */
package com.galdatec.pet.network.config.model

import ble.device.BaseBleManager

data class AutoDiscoveryBleDevice(
    var device: BaseBleManager,
    var timeStamp: Long
)
