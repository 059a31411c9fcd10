/*
 * Converts between epoch seconds, Calendar fields and display text for the pet pages' charts,
 * calendars and birthdays. Every timestamp goes through calendarAt, which builds a Calendar in the
 * device's default zone, so results follow that zone. Weekday numbers come from weekdayOf and day
 * starts from clearTime. Stored birthdays are parsed strictly, and callers fall back to the raw
 * text, today or 0 when parsing fails.
 */
package pet

import android.content.Context
import android.text.format.DateFormat
import com.melranix.widget.calendar.CalendarDateUtils
import com.melranix.widget.calendar.DayModel
import com.melranix.widget.calendar.WeekModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Date and time helpers of the pet pages. Timestamps are epoch seconds in the device's zone, weeks
 * run Monday (index 0) to Sunday (index 6), and a birthday is stored as yyyy/MM/dd.
 */
object DateHelper {
    private const val BIRTHDAY_PATTERN = "yyyy/MM/dd"
    private const val DISPLAY_PATTERN = "MM/dd/yyyy"
    /**
     * This is 86,400. It is kept as a Long so that products with an Int day count are computed in
     * Long and cannot overflow Int.
     */
    private const val SECONDS_PER_DAY = 24 * 60 * 60L
    private const val DAYS_PER_WEEK = 7

    /** Now, in epoch seconds. */
    fun getTimeStamp(): Long = System.currentTimeMillis() / 1000

    /** The start of the day that holds the given epoch second. */
    fun startOfDay(timestamp: Int): Long = startOfDay(Date(timestamp * 1000L))

    /**
     * Going through seconds drops the milliseconds, then clearTime moves the result to local
     * midnight of the same day.
     */
    fun startOfDay(date: Date): Long = calendarAt(date.time / 1000).apply { clearTime() }.timeInMillis / 1000

    /**
     * Locale.US keeps the stored text the same whatever the device language is.
     */
    fun formatDate(date: Date): String = SimpleDateFormat(BIRTHDAY_PATTERN, Locale.US).format(date)

    /** A stored birthday shown as MM/dd/yyyy; what doesn't parse is shown as it is. */
    fun formatDate(birthday: String): String =
        parseDate(birthday)?.let { SimpleDateFormat(DISPLAY_PATTERN, Locale.getDefault()).format(it) } ?: birthday

    /**
     * Non-lenient parsing rejects impossible days such as a 30th of February instead of rolling
     * them into the next month. Any parse error becomes null.
     */
    fun parseDate(birthday: String): Date? =
        runCatching { SimpleDateFormat(BIRTHDAY_PATTERN, Locale.US).apply { isLenient = false }.parse(birthday) }.getOrNull()

    /** A stored birthday as a date; one that doesn't parse reads as today. */
    fun parseBirthday(birthday: String): Date = parseDate(birthday) ?: Date()

    /** Whole months from the birthday to today; 0 without a birthday. */
    fun getAgeInMonths(birthday: String?): Int {
        val birth = birthday?.let { parseDate(it) } ?: return 0
        val from = Calendar.getInstance().apply { time = birth }
        val now = Calendar.getInstance()
        var months = (now.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH) - from.get(Calendar.MONTH)
        // A month counts only once its day is reached. For a birthday on day 20 and today on day
        // 10 of the same month a year later, 12 becomes 11. A future birthday gives a negative
        // count, which is clamped to 0.
        if (now.get(Calendar.DAY_OF_MONTH) < from.get(Calendar.DAY_OF_MONTH)) months--
        return months.coerceAtLeast(0)
    }

    /** The seven days that end today, oldest first. */
    fun getRecentWeekDays(): MutableList<WeekModel> = (DAYS_PER_WEEK - 1 downTo 0).mapTo(mutableListOf()) {
        // The index runs from 6 down to 0, so the first entry is six days ago and the last is
        // today; each step starts from a fresh Calendar.
        val day = Calendar.getInstance().apply { add(Calendar.DATE, -it) }
        // Calendar months are 0-based, so 1 is added for WeekModel.
        WeekModel(year = day.get(Calendar.YEAR), month = day.get(Calendar.MONTH) + 1, day = day.get(Calendar.DAY_OF_MONTH))
    }

    /** Monday 00:00:00 and Sunday 23:59:59 of the current week, in epoch seconds. */
    fun getThisWeek(): Pair<Long, Long> {
        val monday = Calendar.getInstance().apply {
            // Clearing the time first means that stepping back whole days lands on Monday's
            // midnight.
            clearTime()
            add(Calendar.DATE, -weekdayOf(this))
        }.timeInMillis / 1000
        // The end of the week is 7 × 86,400 − 1 = 604,799 seconds after Monday's start.
        return Pair(monday, monday + DAYS_PER_WEEK * SECONDS_PER_DAY - 1)
    }

    /** getThisWeek as an array: [monday, sunday]. */
    fun getWeekRange(): LongArray = getThisWeek().let { longArrayOf(it.first, it.second) }

    /**
     * Monday gives 0 and Sunday gives 6, as weekdayOf maps them.
     */
    fun getWeekdayIndex(timestamp: Long): Int = weekdayOf(calendarAt(timestamp))

    /**
     * The month is 0-based, so January gives 0.
     */
    fun monthIndex(timestamp: Long): Int = calendarAt(timestamp).get(Calendar.MONTH)

    /**
     * The day is shifted to 0-based, so the 1st gives 0.
     */
    fun dayOfMonthIndex(timestamp: Long): Int = calendarAt(timestamp).get(Calendar.DAY_OF_MONTH) - 1

    fun dayModelFromEpoch(timestamp: Long): DayModel = CalendarDateUtils.getDayInfoFromEpoch(timestamp, TimeZone.getDefault())

    /** Days in the month; month is 1 to 12. */
    fun getDaysInMonth(year: Int, month: Int): Int =
        Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)

    /** The epoch second `days` whole days after start. */
    fun nextBoundary(start: Int, days: Int): Long = start + days * SECONDS_PER_DAY

    /** The epoch second `days` whole days before end. */
    fun previousBoundary(end: Int, days: Int): Long = end - days * SECONDS_PER_DAY

    /**
     * Calendar.add keeps the date valid, so the 29th of February plus one year becomes the 28th.
     */
    fun addYears(timestamp: Long, years: Int): Long = calendarAt(timestamp).apply { add(Calendar.YEAR, years) }.timeInMillis / 1000

    /** An eating speed in seconds per 10 g, e.g. 75 as "1m15s"; with withUnit, the unit follows a lone number too. */
    fun formatSpeed(seconds: Int?, withUnit: Boolean = false): String {
        val value = seconds ?: return "--"
        val minutes = value / 60
        val rest = value % 60
        // A value split into whole minutes and leftover seconds. For example, 45 has no minutes
        // and gives "45", or "45s" with withUnit. Also, 120 has no leftover and gives "2m".
        return when {
            minutes == 0 -> if (withUnit) "${rest}s" else "$rest"
            rest == 0 -> "${minutes}m"
            else -> "${minutes}m${rest}s"
        }
    }

    /** A chart's y for a speed. */
    fun speedAt(seconds: Int): Float = seconds.toFloat()

    /** Where a speed's average line sits on the chart. */
    fun getSpeedSpacing(seconds: Int): Float = speedAt(seconds)

    /** A duration in seconds as minutes and seconds. */
    fun formatDuration(seconds: Int): String = formatSpeed(seconds, true)

    /** An hour label of a day chart from minutes after midnight, in the device's 12- or 24-hour form. */
    fun formatHourLabel(minutes: Int, stripPeriod: Boolean, context: Context): String {
        // Minutes are added to today's midnight, so 810 gives 13:30 and 1440 rolls over to the
        // next midnight.
        val time = Calendar.getInstance().apply { clearTime(); add(Calendar.MINUTE, minutes) }.time
        val pattern = when {
            // The 24-hour setting overrides stripPeriod. In 12-hour form, 810 shows as "1 PM", or
            // as "1" with stripPeriod, and the minutes are dropped.
            DateFormat.is24HourFormat(context) -> "HH:mm"
            stripPeriod -> "h"
            else -> "h a"
        }
        return SimpleDateFormat(pattern, Locale.getDefault()).format(time)
    }

    /**
     * Converts seconds to milliseconds in a Calendar for the default zone and locale.
     */
    private fun calendarAt(timestamp: Long): Calendar = Calendar.getInstance().apply { timeInMillis = timestamp * 1000 }

    /**
     * DAY_OF_WEEK runs from Sunday 1 to Saturday 7. Adding 5 and taking mod 7 maps Monday 2 to 0,
     * Saturday 7 to 5, and Sunday 1 to 6.
     */
    private fun weekdayOf(calendar: Calendar): Int = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % DAYS_PER_WEEK

    /**
     * Only the time of day is zeroed and the date stays. Setting HOUR_OF_DAY leaves no AM or PM to
     * resolve.
     */
    private fun Calendar.clearTime() {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
