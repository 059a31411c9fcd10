/*
 * Converts a repeat bit mask into weekday rows, weekday labels and selection checks, and formats
 * seconds after midnight as a clock time. Every check and label finds a day's bit through bitOf.
 * getWeekdayPrefix reads DateFormatSymbols' shortWeekdays starting at Calendar.SUNDAY, so item 6
 * is Saturday.
 */
package com.galdatec.pet.device.utils

import android.content.Context
import android.text.format.DateFormat
import app.settings.AppLanguageUtil
import com.galdatec.pet.device.model.feeder.FeedingPlanConfirmItem
import com.galdatec.pet.device.model.feeder.FeedingPlanItem
import com.galdatec.pet.device.model.feeder.RepeatDateItem
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

/**
 * The weekdays of a plan or schedule. A repeat value holds one bit a day as RepeatDateItem.getRepeat
 * writes it: Sunday (item 0) in bit 7, Monday to Saturday (items 1 to 6) in bits 1 to 6.
 */
object RepeatDateUtil {
    private const val DAYS = 7
    private const val SECONDS_PER_HOUR = 3600
    private const val SECONDS_PER_MINUTE = 60

    /** The short name of item index's weekday, index 0 being Sunday. */
    fun getWeekdayPrefix(index: Int): String =
        DateFormatSymbols.getInstance(AppLanguageUtil.resolveLocale()).shortWeekdays[Calendar.SUNDAY + index]

    /**
     * For repeat 130 (bits 7 and 1), Sunday and Monday are selected and no other day is.
     */
    fun isDaySelected(repeat: Int, index: Int): Boolean = repeat and (1 shl bitOf(index)) != 0

    /** The seven days, each selected when its bit is set in repeat. */
    fun buildRepeatDates(repeat: Int): MutableList<RepeatDateItem> =
        (0 until DAYS).map { RepeatDateItem(getWeekdayPrefix(it), isDaySelected(repeat, it)) }.toMutableList()

    /** The time of day of seconds after midnight, in the phone's 12 or 24 hour format. */
    fun formatTime(context: Context, timeSec: Int): String {
        // Hours wrap past a day. 45000 seconds gives hour 12 and minute 30, shown as 12:30 with
        // the afternoon marker in 12 hour format.
        val hour = timeSec / SECONDS_PER_HOUR % 24
        val minute = timeSec % SECONDS_PER_HOUR / SECONDS_PER_MINUTE
        // Locale.ROOT keeps the digits ASCII whatever the app language.
        if (DateFormat.is24HourFormat(context)) return String.format(Locale.ROOT, "%02d:%02d", hour, minute)
        val amPm = DateFormatSymbols.getInstance(AppLanguageUtil.resolveLocale()).amPmStrings[if (hour < 12) 0 else 1]
        // Hour 0 and hour 12 both show as 12.
        val hour12 = if (hour % 12 == 0) 12 else hour % 12
        return String.format(Locale.ROOT, "%02d:%02d %s", hour12, minute, amPm)
    }

    /** The time of a schedule as the fountain's main screen shows it. */
    fun formatScheduleTime(context: Context, timeSec: Int): String = formatTime(context, timeSec)

    /**
     * Bit 0 is never used.
     */
    private fun bitOf(index: Int) = if (index == 0) DAYS else index
}

/** The short names of the days set in repeat, Sunday first. */
fun weekdayLabels(repeat: Int): List<String> =
    (0 until 7).filter { RepeatDateUtil.isDaySelected(repeat, it) }.map { RepeatDateUtil.getWeekdayPrefix(it) }

fun FeedingPlanItem.planItemWeekdayLabels(repeat: Int): List<String> = weekdayLabels(repeat)

fun FeedingPlanConfirmItem.confirmItemWeekdayLabels(repeat: Int): List<String> = weekdayLabels(repeat)
