package com.galdatec.settings.network.model

/**
 * 查询时区列表请求
 */
data class GetTimeZoneListRequest(
    // 当前本地时区版本
    val timeZonesVersion: Long,
)
