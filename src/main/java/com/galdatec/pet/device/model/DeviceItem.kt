package com.galdatec.pet.device.model

/**
 * 设备信息
 * @param deviceInfo 设备基础信息
 * @param isSelect 是否选中
 * @param isAdd 是否是添加项
 */
data class DeviceItem(
    val deviceInfo: DeviceListItem,
    var isSelect: Boolean = false,
    val isAdd: Boolean = false
)
