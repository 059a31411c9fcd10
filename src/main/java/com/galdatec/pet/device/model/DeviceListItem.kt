package com.galdatec.pet.device.model

/**
 * 设备基础信息
 * @param deviceImg 设备图片
 * @param deviceId 设备ID
 */
data class DeviceListItem(val deviceId: String="", val deviceImg: String="")
