/*
 * Wraps a list of TimeZoneInfo entries with a version number that defaults to zero when omitted.
 */
package com.galdatec.settings.network.model

data class TimeZoneListInfo(
    /** 本地维护的时区版本号*/
    var timeZonesVersion: Long = 0L,
    /**时区列表*/
    val timeZoneList: List<TimeZoneInfo>,

    )
