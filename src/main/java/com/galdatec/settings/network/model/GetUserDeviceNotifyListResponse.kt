package com.galdatec.settings.network.model

/**
 * 查询设备通知设置响应
 */
data class GetUserDeviceNotifyListResponse(
    val deviceNotifyList: List<DeviceNotify>,
)
