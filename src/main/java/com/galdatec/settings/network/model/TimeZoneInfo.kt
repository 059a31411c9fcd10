/*
 * Pairs a time zone string with an offset string; both fields are mutable.
 */
package com.galdatec.settings.network.model

data class TimeZoneInfo(
    /** gmt时间*/
    var timeZone: String,
    /**时间偏移量 （"GMT+06:00"）*/
    var offset: String,
)
