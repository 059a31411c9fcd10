/*
 * Turns Calendar values and epoch timestamps into day boundaries, month numbers and formatted
 * labels. The locale comes from AppLanguageUtil.resolveLocale, and the choice between 12 and 24
 * hour time comes from the phone setting. setStartOfDay and setEndOfDay change the calendar passed
 * in and return that same object.
 */
package com.galdatec.pet.device.utils

import android.content.Context
import android.text.format.DateFormat
import app.settings.AppLanguageUtil
import com.melranix.common.util.BestPatternDateFormatUtil
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.TimeZone

/**
 * Day boundaries and time labels of the device screens, in the phone's time zone.
 */
object DateUtils {
    private const val SECONDS_PER_HOUR = 3600

    /**
     * Index 0 of amPmStrings is the morning marker and index 1 is the afternoon marker, in the
     * app's language.
     */
    val amSymbol: String
        get() = DateFormatSymbols.getInstance(AppLanguageUtil.resolveLocale()).amPmStrings[0]

    val pmSymbol: String
        get() = DateFormatSymbols.getInstance(AppLanguageUtil.resolveLocale()).amPmStrings[1]

    /** Midnight of today, in epoch milliseconds. */
    val todayStartMillis: Long
        /**
         * The JVM name keeps this getter from clashing with getTodayStartMillis, which has the
         * same Java signature. Java callers use todayStart().
         */
        @JvmName("todayStart") get() = getTodayStartMillis()

    fun getTodayStartMillis(): Long = setStartOfDay(Calendar.getInstance()).timeInMillis

    /** Midnight of yesterday, in epoch milliseconds. */
    fun getYesterdayStartMillis(): Long =
        setStartOfDay(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }).timeInMillis

    fun setStartOfDay(calendar: Calendar): Calendar = calendar.apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    fun setEndOfDay(calendar: Calendar): Calendar = calendar.apply {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
    }

    /**
     * month is zero-based as in Calendar, so 0 is January. set keeps the current time fields, and
     * setEndOfDay then overwrites them.
     */
    fun getEndOfDay(year: Int, month: Int, day: Int): Calendar =
        setEndOfDay(Calendar.getInstance().apply { set(year, month, day) })

    /**
     * Compares year and day of year in the default time zone, so the time of day plays no part.
     */
    fun isToday(calendar: Calendar): Boolean {
        val now = Calendar.getInstance()
        return now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
            now.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)
    }

    /** The seconds from midnight to the given hour, as a meal or schedule time. */
    fun getSecondsOfDay(hour: Int): Int = hour * SECONDS_PER_HOUR

    /** The month (0-11) of an epoch-seconds timestamp. */
    fun getMonth(timestampSec: Long): Int =
        Calendar.getInstance().apply { timeInMillis = timestampSec * 1000L }.get(Calendar.MONTH)

    /**
     * The date label of a log; a log of today or yesterday (after the given day starts) leaves
     * out the year.
     */
    fun formatTimestamp(millis: Long, todayStart: Long, yesterdayStart: Long): String {
        // minOf makes the order of the two starts irrelevant: anything at or after the earlier
        // start gets the short pattern.
        val pattern = if (millis >= minOf(todayStart, yesterdayStart)) "MM/dd" else "MM/dd/yyyy"
        return BestPatternDateFormatUtil.formatMillis(millis, AppLanguageUtil.resolveLocale(), pattern)
    }

    /** The time of day of an epoch-seconds timestamp, in the phone's 12 or 24 hour format. */
    fun formatTime(context: Context, timestampSec: Long): String {
        val pattern = if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a"
        return BestPatternDateFormatUtil.formatMillis(timestampSec * 1000L, AppLanguageUtil.resolveLocale(), pattern)
    }

    /** The current date and time in the device's time zone, or fallback when the zone is unknown. */
    fun formatDateInZone(context: Context, timeZone: String?, fallback: String?): String? {
        if (timeZone.isNullOrEmpty()) return fallback
        // Java's TimeZone falls back to GMT for an id it does not know, so such a zone is labelled
        // GMT.
        val zone = TimeZone.getTimeZone(timeZone)
        val pattern = if (DateFormat.is24HourFormat(context)) "MM/dd/yyyy HH:mm" else "MM/dd/yyyy hh:mm a"
        val format = java.text.SimpleDateFormat(pattern, AppLanguageUtil.resolveLocale()).apply { this.timeZone = zone }
        // The zone id follows the date in brackets.
        return "${format.format(System.currentTimeMillis())} (${zone.id})"
    }
}
