package com.galdatec.pet.device.model

import com.galdatec.pet.databus.model.SecondaryCategory

/**
 * 设备实体
 *
 */
data class DeviceVO(
    var deviceId: String?,
    var deviceName: String = "",
    var deviceImg: String = "",
    var connectionStatus: ConnectStatus = ConnectStatus.ONLINE,
    var nextFeedingTime: String = "",
    var nextFeedingAmount: Double = 0.0,
    var batteryPercent: Double = 0.0,
    var batteryLevel: PowerLevel = PowerLevel.HIGH,
    var tankRemain: Int = 0,
    var noFeedingHint: String = "",
    var alertCount: Int = 0,
    var charging: Boolean = false,
    var waterRemainDay: Int = 0,
    var secondaryCategory: SecondaryCategory? = null
)
