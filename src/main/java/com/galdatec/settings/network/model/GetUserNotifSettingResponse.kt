package com.galdatec.settings.network.model

/**
 * 查询用户通知设置响应
 */
data class GetUserNotifSettingResponse(
    // 系统与服务通知开关
    val systemNotifEnabled: Boolean,
    // 社区通知开关
    val communityNotifEnabled: Boolean,
    // 设备通知开关
    val deviceNotifEnabled: Boolean,
    // 免打扰开关
    val donotDisturbEnabled: Boolean,
    // 免打扰开始时间
    val donotDisturbStartTime: Long,
    // 免打扰结束时间
    val donotDisturbEndTime: Long,
)
