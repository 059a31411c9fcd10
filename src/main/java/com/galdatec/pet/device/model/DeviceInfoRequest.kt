package com.galdatec.pet.device.model

import com.galdatec.pet.device.manager.DeviceManager

/**
 * 设备信息请求
 * 
 * @param deviceId 设备ID
 */
open class DeviceInfoRequest(
    private val deviceId: String = DeviceManager.getCurrentDevice()?.deviceId ?: "",
)
