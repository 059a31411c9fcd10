/*
 * Formats a Calendar, a Date, epoch milliseconds or epoch seconds as text. Each entry point turns
 * its input into a Date and hands it to formatDate. formatDate does not apply the pattern
 * literally. It passes the pattern to Android's DateFormat.getBestDateTimePattern, which returns
 * the locale's preferred arrangement of the same fields. The constants below therefore act as
 * field skeletons whose order and separators can change by locale. No state is kept, and every
 * call builds a fresh SimpleDateFormat.
 */
package com.melranix.common.util

import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object BestPatternDateFormatUtil {
    /**
     * These strings are used as skeletons. For example, DATE_MDY_SLASH_PADDED in a locale that
     * writes the day before the month comes out day first, not as the literal MM/dd/yyyy.
     */
    const val DATETIME_ISO_SECONDS = "yyyy-MM-dd HH:mm:ss"
    const val TIME_24H_SECONDS = "HH:mm:ss"
    const val TIME_24H = "HH:mm"
    const val TIME_12H_SECONDS = "h:mm:ss aaa"
    const val TIME_12H_SHORT = "h:mm aaa"
    const val DATE_ISO = "yyyy-MM-dd"
    const val DATE_MDY_SLASH = "M/d/yyyy"
    const val DATE_MDY_DASH = "M-dd-yyyy"
    const val DATE_MDY_SLASH_PADDED = "MM/dd/yyyy"
    const val DATE_MDY_DASH_SHORT = "M-d-yyyy"
    const val DATE_MDY_SLASH_MIXED = "M/dd/yyyy"
    const val DATE_DMY_DASH_SHORT = "d-M-yyyy"
    const val DATE_DMY_DASH_PADDED = "dd-MM-yyyy"
    const val DATE_DMY_SLASH_SHORT = "d/M/yyyy"
    const val DATE_DD_MMM_YYYY = "dd MMM yyyy"
    const val DATE_DMY_SLASH_PADDED = "dd/MM/yyyy"
    const val DAY_MONTH_SLASH = "dd/MM"
    const val MONTH_NUMBER = "M"
    const val MONTH_DAY_SLASH = "M/d"
    const val MONTH_DAY_PADDED_SLASH = "M/dd"
    const val MONTH_DAY_PADDED = "MM/dd"
    const val YEAR_MONTH_ISO = "yyyy-MM"
    const val MONTH_YEAR_SLASH_PADDED = "MM/yyyy"
    const val MONTH_YEAR_SLASH = "M/yyyy"
    const val DAY_MONTH_NAME = "d MMM"
    const val DATE_DMY_MONTH_NAME = "d MMM yyyy"
    const val DATE_MONTH_NAME_COMMA = "MMM d, yyyy"
    const val DATE_MONTH_NAME_PADDED_COMMA = "MMM dd, yyyy"
    const val DATE_MONTH_NAME_NOSPACE = "MMM d,yyyy"
    const val DATE_MONTH_NAME_PADDED_NOSPACE = "MMM dd,yyyy"
    const val MONTH_NAME_DAY = "MMM d"
    const val DATETIME_MDY_12H_SHORT = "M/d/yyyy h:mm a"
    const val DATETIME_MDY_24H_SHORT = "M/d/yyyy HH:mm"
    const val DATETIME_DMY_YY_12H = "dd/MM/yy, hh:mm a"
    const val DATETIME_DMY_YY_24H = "dd/MM/yy, HH:mm"
    const val DATETIME_MDY_12H = "MM/dd/yyyy h:mm aaa"
    const val DATETIME_MDY_24H = "MM/dd/yyyy HH:mm"
    const val DATETIME_MONTH_NAME_12H = "MMM dd,yyyy h:mm aaa"
    const val DATETIME_MONTH_NAME_24H = "MMM dd,yyyy HH:mm"
    const val DATETIME_YMD_24H = "yyyy/MM/dd, HH:mm"
    const val DATETIME_YMD_12H = "yyyy/MM/dd, h:mm aaa"
    const val DATETIME_YMD_12H_SHORT = "yyyy/M/d, h:mm aaa"
    fun formatCalendar(
        calendar: Calendar,
        locale: Locale = Locale.getDefault(),
        pattern: String = DATE_MDY_SLASH_PADDED,  // 默认美国格式
        zone: TimeZone? = null
    ): String {
        return formatDate(calendar.time, locale, pattern, zone)
    }

    fun formatDate(
        date: Date,
        locale: Locale = Locale.getDefault(),
        pattern: String = DATE_MDY_SLASH_PADDED,  // 默认美国格式
        zone: TimeZone? = null
    ): String {
        // The best pattern is looked up again on every call, so the output follows whatever locale
        // is passed, including the current default.
        val bestPattern = DateFormat.getBestDateTimePattern(locale, pattern)
        val formatter = SimpleDateFormat(bestPattern, locale)
        // When zone is null, the formatter keeps its own default, which is the JVM default time
        // zone.
        if (zone != null) formatter.timeZone = zone
        return formatter.format(date)
    }

    fun formatMillis(
        millis: Long,
        locale: Locale = Locale.getDefault(),
        pattern: String = DATE_MDY_SLASH_PADDED,  // 默认美国格式
        zone: TimeZone? = null
    ): String {
        return formatDate(Date(millis), locale, pattern, zone)
    }
    fun formatEpochSeconds(
        seconds: Long,
        locale: Locale = Locale.getDefault(),
        pattern: String = DATE_MDY_SLASH_PADDED,  // 默认美国格式
        zone: TimeZone? = null
    ): String {
        // Seconds are scaled to milliseconds, so 1_700_000_000 becomes Date(1_700_000_000_000).
        return formatDate(Date(seconds * 1000), locale, pattern, zone)
    }
}
