/*
 * Converts between calendar dates and epoch seconds, finds week, month and year bounds around the
 * present moment, and formats date models as strings that are English unless a locale is passed.
 * Most helpers read the present from Calendar.getInstance() in the device's default zone. The
 * epoch readers default to the zone named by UTC_ZONE_ID, so callers pass a zone when both
 * directions must agree. Months are stored 1-based in the models and shifted by one whenever they
 * go to or come from Calendar. Weeks run from Sunday (DAY_OF_WEEK 1) to Saturday (7). Each call
 * builds its own Calendar or SimpleDateFormat, so calls share no state.
 */
package com.melranix.widget.calendar

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object CalendarDateUtils {

    /**
     * Default zone ID for getDayInfoFromEpoch, getMonthInfoFromEpoch and getWeekInfoFromEpoch; it
     * is resolved through TimeZone.getTimeZone again on every call.
     */
    const val UTC_ZONE_ID = "utc-0"

    /**
     * Patterns passed to formatDate; DATE_FULL_PATTERN carries the year and DAY_SHORT_PATTERN
     * leaves it out, which formatWeekRange relies on when choosing between them.
     */
    const val MONTH_SHORT_PATTERN = "MMM"
    const val MONTH_YEAR_PATTERN = "MMM, yyyy"
    const val DATE_FULL_PATTERN = "MMM. dd, yyyy"
    const val DAY_SHORT_PATTERN = "MMM. d"
    
    /**
     * get current week start
     */
    fun getCurrentWeekStart(): DayModel {
        val calendar = Calendar.getInstance()
        val currentDayOfWeek = calendar.get(java.util.Calendar.DAY_OF_WEEK) // 1 for Sunday, 2 for Monday, etc.
        val currentDayOfMonth = calendar.get(java.util.Calendar.DAY_OF_MONTH)

        // The day-of-month terms cancel, leaving 1 - DAY_OF_WEEK: on a Wednesday (4) that is -3,
        // which goes back to Sunday, and add() carries the move across month and year ends.
        calendar.add(java.util.Calendar.DAY_OF_MONTH, currentDayOfMonth - currentDayOfWeek + 1 - currentDayOfMonth)

        val resultYear = calendar.get(java.util.Calendar.YEAR)
        // Adding 1 turns Calendar's 0-based month into the 1-based month the models hold.
        val resultMonth = calendar.get(java.util.Calendar.MONTH) + 1
        val resultDay = calendar.get(java.util.Calendar.DAY_OF_MONTH)

        return DayModel(day = resultDay, year = resultYear, month = resultMonth)
    }

    /**
     * get current week start, dayInfoModel is not used
     * @param dayInfoModel DayModel date data
     * @return first day of the current week
     */
    fun getWeekStartFor(dayInfoModel: DayModel): DayModel {
        val calendar = Calendar.getInstance()
        val currentDayOfWeek = calendar.get(java.util.Calendar.DAY_OF_WEEK) // 1 for Sunday, 2 for Monday, etc.
        val currentDayOfMonth = calendar.get(java.util.Calendar.DAY_OF_MONTH)

        calendar.add(java.util.Calendar.DAY_OF_MONTH, currentDayOfMonth - currentDayOfWeek + 1 - currentDayOfMonth)

        val resultYear = calendar.get(java.util.Calendar.YEAR)
        val resultMonth = calendar.get(java.util.Calendar.MONTH) + 1
        val resultDay = calendar.get(java.util.Calendar.DAY_OF_MONTH)

        return DayModel(day = resultDay, year = resultYear, month = resultMonth)
    }
    
    /**
     * get current year start
     */
    fun getYearStart(): DayModel {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        return DayModel(day = 1, year = currentYear, month = 1)
    }


    fun getCurrentWeekDays(): List<WeekModel> {
        // Get current day of the week (1 for Sunday, 2 for Monday, ..., 7 for Saturday)
        var currentDayOfWeek = Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK)

        // Calculate the start and end offsets for the week
        var startOffset = -currentDayOfWeek + 1
        // Example: on a Wednesday (4) the range is -3..3, which is Sunday to Saturday; endOffset -
        // startOffset is always 6, so the list always has seven entries.
        var endOffset = 7 - currentDayOfWeek

        var weekModel = mutableListOf<WeekModel>()

        // Loop through the start to end offsets and add the datetime for each day of the week
        for (i in startOffset..endOffset) {
            // A fresh Calendar on each pass, so every entry is offset from the current moment
            // rather than from the previous entry.
            val datetime = Calendar.getInstance().apply { add(java.util.Calendar.DATE, i) }
            weekModel.add(
                WeekModel(
                    year = datetime.get(java.util.Calendar.YEAR),
                    month = datetime.get(java.util.Calendar.MONTH) + 1,
                    day = datetime.get(java.util.Calendar.DAY_OF_MONTH)
                )
            )
        }
        return weekModel
    }

    /**
     * get current year
     */
    fun getCurrentYear(): YearModel {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        return YearModel(year = currentYear)
    }
    
    /**
     * Epoch is in seconds, and multiplying by MILLIS_PER_SECOND gives the milliseconds Calendar
     * expects; the fields are read in timeZone, so the same epoch can give a different day in
     * another zone.
     */
    fun getDayInfoFromEpoch(epoch: Long, timeZone: TimeZone = TimeZone.getTimeZone(UTC_ZONE_ID)): DayModel {
        val calendar = Calendar.getInstance(timeZone)
        calendar.timeInMillis = epoch * MILLIS_PER_SECOND
        return DayModel(
            day = calendar.get(Calendar.DAY_OF_MONTH),
            year = calendar.get(Calendar.YEAR),
            month = calendar.get(Calendar.MONTH) + 1
        )
    }
    fun getMonthInfoFromEpoch(epoch: Long, timeZone: TimeZone = TimeZone.getTimeZone(UTC_ZONE_ID)): MonthModel {
        val calendar = Calendar.getInstance(timeZone)
        calendar.timeInMillis = epoch * MILLIS_PER_SECOND
        return MonthModel(
            year = calendar.get(Calendar.YEAR),
            month = calendar.get(Calendar.MONTH) + 1
        )
    }
    
    /**
     * Same reading as getDayInfoFromEpoch, returned as a WeekModel.
     */
    fun getWeekInfoFromEpoch(epoch: Long, timeZone: TimeZone = TimeZone.getTimeZone(UTC_ZONE_ID)): WeekModel {
        val calendar = Calendar.getInstance(timeZone)
        calendar.timeInMillis = epoch * MILLIS_PER_SECOND
        return WeekModel(
            year = calendar.get(Calendar.YEAR),
            month = calendar.get(Calendar.MONTH) + 1,
            day = calendar.get(Calendar.DAY_OF_MONTH)
        )
    }

    /**
     * Returns Calendar's weekday number, 1 for Sunday through 7 for Saturday, for the date taken
     * in the default zone; the lenient Calendar rolls out-of-range input, so month 13 lands in
     * January of the next year.
     */
    fun getDayOfWeek(year: Int, month: Int, day: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        calendar.set(Calendar.HOUR_OF_DAY, 0) // Set hours, minutes, seconds, and milliseconds to zero
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.get(Calendar.DAY_OF_WEEK)
    }
    
    fun getDayOfWeekFromEpoch(epoch: Long): Int {
        // The date is read in the UTC_ZONE_ID zone and its weekday is then worked out from year,
        // month and day, so the result is the weekday of that zone's calendar date whatever the
        // device zone is.
        val day = getDayInfoFromEpoch(epoch)
        return getDayOfWeek(day.year, day.month, day.day)
    }
    
    fun getYearRange(yearModel: YearModel): List<WeekModel> {
        // First and last day of the year as fixed values; no Calendar is needed because both dates
        // exist in every year.
        return listOf(
            WeekModel(year = yearModel.year, month = 1, day = 1),
            WeekModel(year = yearModel.year, month = 12, day = 31)
        )
    }

    fun formatDate(date: Date, pattern: String, locale: Locale = Locale.ENGLISH): String {
        // A new SimpleDateFormat on each call, since instances hold mutable state; the default
        // Locale.ENGLISH keeps month names English whatever the device language.
        val dateFormat = SimpleDateFormat(pattern, locale)
        return dateFormat.format(date)
    }
    
    fun formatDayInfo(dayInfoModel: DayModel, locale: Locale = Locale.ENGLISH): String {
        return formatDate(toDate(dayInfoModel), DATE_FULL_PATTERN, locale)
    }
    
    fun formatMonthInfo(monthModel: MonthModel, locale: Locale = Locale.ENGLISH): String {
        return formatDate(toDate(monthModel), MONTH_YEAR_PATTERN, locale)
    }
    
    fun formatWeekInfo(weekInfoModel: WeekModel): String {
        // Takes no locale parameter, so this always formats in Locale.ENGLISH.
        return formatDate(toDate(weekInfoModel), DATE_FULL_PATTERN)
    }
    
    fun formatYearInfo(yearModel: YearModel): String {
        // Gives the plain decimal digits of the year, with no grouping separator such as a locale
        // number format would add.
        return StringBuffer()
                .append(yearModel.year)
                .toString()
    }
    
    fun formatWeekRange(weekInfoModels: List<WeekModel>, locale: Locale = Locale.ENGLISH): String {
        if (weekInfoModels.isEmpty()) {
            return ""
        }
        val firstDay = toDate(weekInfoModels.first())
        val lastDay = toDate(weekInfoModels.last())
        // Only the first and last entries count: when their years differ, the full pattern puts
        // the year on both ends, otherwise the shorter month-and-day pattern is used; the two
        // halves are joined by a bare hyphen with no spaces.
        val pattern = if (weekInfoModels.first().year != weekInfoModels.last().year) {
            DATE_FULL_PATTERN
        } else {
            DAY_SHORT_PATTERN
        }
        
        return StringBuffer()
            .append(formatDate(firstDay, pattern, locale)).append("-")
            .append(formatDate(lastDay, pattern, locale))
            .toString()
    }


    // Last day of the model's month, as epoch seconds
    fun getMonthEndEpoch(dayInfoModel: DayModel): Long {
        // The model's own date finds the month in the default zone, so its day only has to fall
        // inside that month; for month 2 of a leap year this gives 29, and the result is the start
        // of that day, not its end.
        val daysInMonth = getDaysInMonthFromEpoch(toEpochSeconds(dayInfoModel.year, dayInfoModel.month, dayInfoModel.day))
        return toEpochSeconds(dayInfoModel.year, dayInfoModel.month, daysInMonth)
    }

    /**
     * Returns midnight at the start of the date in the default zone, in whole seconds; the lenient
     * Calendar rolls day 0 back to the last day of the previous month and day 32 forward into the
     * next.
     */
    fun toEpochSeconds(year: Int, month: Int, day: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1) // Month is 0-indexed
        calendar.set(Calendar.DAY_OF_MONTH, day)
        calendar.set(Calendar.HOUR_OF_DAY, 0) // Set hours, minutes, seconds, and milliseconds to zero
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        // Milliseconds were zeroed above, so this division drops nothing.
        return calendar.time.time / MILLIS_PER_SECOND
    }

    fun toEpochSecondsInZone(year: Int, month: Int, day: Int, timeZone: TimeZone): Long {
        val calendar = Calendar.getInstance()
        // The zone is set before the fields, so year, month, day and midnight are taken as
        // wall-clock values in timeZone.
        calendar.timeZone = timeZone
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1) // Month is 0-indexed
        calendar.set(Calendar.DAY_OF_MONTH, day)
        calendar.set(Calendar.HOUR_OF_DAY, 0) // Set hours, minutes, seconds, and milliseconds to zero
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        return calendar.time.time / MILLIS_PER_SECOND
    }

    fun getDayEpoch(dayInfoModel: DayModel): Long{
        return toEpochSeconds(dayInfoModel.year, dayInfoModel.month, dayInfoModel.day)
    }

    fun getDayEpochInZone(dayInfoModel: DayModel, timeZone: TimeZone): Long{
        return toEpochSecondsInZone(dayInfoModel.year, dayInfoModel.month, dayInfoModel.day, timeZone)
    }

    /**
     * Leaves the current time of day in place, since hours, minutes and seconds are never cleared;
     * a month of 0 or less keeps the current month.
     */
    fun toDate(model: DayModel): Date {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, model.year)
        if (model.month > 0) {
            calendar.set(Calendar.MONTH, model.month - 1)
        }
        // A MonthModel is pinned to day 1 even when it has a day value, so a short month cannot
        // roll it over.
        if (model.day > 0 && model !is MonthModel) {
            // A non-month model with day 0 or less keeps today's day, and if that is past the
            // target month's length the lenient Calendar rolls on, so today being the 31st with
            // month 4 gives the first of month 5.
            calendar.set(Calendar.DAY_OF_MONTH, model.day)
        } else if (model is MonthModel) {
            calendar.set(Calendar.DAY_OF_MONTH, 1)
        }

        return calendar.time
    }

    fun getDaysInMonthFromMillis(millis: Long): Int {
        val calendar = Calendar.getInstance()
        // Takes milliseconds, unlike the epoch-second helpers, and reads the month in the default
        // zone.
        calendar.time = Date(millis) // Set time from milliseconds
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    fun getDaysInMonthInZone(millis: Long, timeZone: TimeZone): Int {
        val calendar = Calendar.getInstance()
        calendar.time = Date(millis * MILLIS_PER_SECOND) // Seconds converted to milliseconds
        // The instant is set first and the zone changed after, so getActualMaximum looks at
        // whichever month that instant falls in within timeZone; near a month boundary this can
        // differ from the default zone.
        calendar.timeZone = timeZone
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    fun getDaysInMonthFromEpoch(epoch: Long): Int {
        val calendar = Calendar.getInstance()
        // Epoch in seconds, with the month read in the default zone.
        calendar.timeInMillis = epoch * MILLIS_PER_SECOND
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    fun getMonthRange(monthModel: MonthModel): List<WeekModel> {
        // Day 1 is set before getActualMaximum so the current day of the month cannot push a short
        // target month forward; on the 31st, month 2 would otherwise land in month 3.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, monthModel.year)
            set(Calendar.MONTH, monthModel.month - 1)
            set(Calendar.DAY_OF_MONTH, 1)
        }

        // Example: month 2 of a non-leap year gives days 1 and 28.
        val startDay = WeekModel(year = monthModel.year, month = monthModel.month, day = 1)
        val endDay = WeekModel(year = monthModel.year, month = monthModel.month, day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH))

        return listOf(startDay, endDay)
    }

    fun getMonthStartEpoch(dayInfoModel: DayModel): Long {
        // Midnight of day 1 in the default zone, whatever day the model holds.
        return toEpochSeconds(dayInfoModel.year, dayInfoModel.month, 1)
    }

    fun formatMonthShort(monthInfoModel: MonthModel): String {
        // Only the month abbreviation, in Locale.ENGLISH.
        return formatDate(toDate(monthInfoModel), MONTH_SHORT_PATTERN)
    }

    fun formatToday(locale: Locale = Locale.ENGLISH): String {
        var instance = Calendar.getInstance()
        val day = DayModel(
            day = instance.get(Calendar.DAY_OF_MONTH), year = instance.get(Calendar.YEAR),
            month = instance.get(Calendar.MONTH) + 1
        )
        return formatDayInfo(day, locale)
    }

    fun getToday(): DayModel {
        val calendar = Calendar.getInstance()
        return DayModel(day = calendar.get(Calendar.DAY_OF_MONTH), year = calendar.get(Calendar.YEAR), month = calendar.get(Calendar.MONTH) + 1)
    }

    fun getMonthEnd(): DayModel {
        val calendar = Calendar.getInstance()
        // The day is set to the current month's own length, so the result is its last day and no
        // rollover can occur.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        return DayModel(day = calendar.get(Calendar.DAY_OF_MONTH), year = calendar.get(Calendar.YEAR), month = calendar.get(Calendar.MONTH) + 1)
    }

    fun getCurrentWeekEnd(): DayModel {
        val calendar = Calendar.getInstance()
        val currentDayOfWeek = calendar.get(java.util.Calendar.DAY_OF_WEEK) // 1 for Sunday, 2 for Monday, etc.
        val currentDayOfMonth = calendar.get(java.util.Calendar.DAY_OF_MONTH)

        // The terms cancel to 7 - DAY_OF_WEEK: a Wednesday (4) moves forward 3 days to Saturday,
        // and a Saturday stays where it is.
        calendar.add(java.util.Calendar.DAY_OF_MONTH, currentDayOfMonth + 7 - currentDayOfWeek - currentDayOfMonth)

        val resultYear = calendar.get(java.util.Calendar.YEAR)
        val resultMonth = calendar.get(java.util.Calendar.MONTH) + 1
        val resultDay = calendar.get(java.util.Calendar.DAY_OF_MONTH)

        return DayModel(day = resultDay, year = resultYear, month = resultMonth)
    }

    /**
     * get current week end, dayInfoModel is not used
     * @param dayInfoModel DayModel date data
     * @return last day of the current week
     */
    fun getWeekEndFor(dayInfoModel: DayModel): DayModel {
        val calendar = Calendar.getInstance()
        val currentDayOfWeek = calendar.get(java.util.Calendar.DAY_OF_WEEK) // 1 for Sunday, 2 for Monday, etc.
        val currentDayOfMonth = calendar.get(java.util.Calendar.DAY_OF_MONTH)

        calendar.add(java.util.Calendar.DAY_OF_MONTH, currentDayOfMonth + 7 - currentDayOfWeek - currentDayOfMonth)

        val resultYear = calendar.get(java.util.Calendar.YEAR)
        val resultMonth = calendar.get(java.util.Calendar.MONTH) + 1
        val resultDay = calendar.get(java.util.Calendar.DAY_OF_MONTH)

        return DayModel(day = resultDay, year = resultYear, month = resultMonth)
    }

    /**
     * get current year end
     */
    fun getYearEnd(): DayModel {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)

        return DayModel(day = 31, year = currentYear, month = 12)
    }
    

    fun getCurrentMonth(): MonthModel {
        val calendar = Calendar.getInstance()
        return MonthModel(
            year = calendar.get(Calendar.YEAR),
            month = calendar.get(Calendar.MONTH) + 1
        )
    }

    fun getMonthStart(): DayModel {
        val calendar = Calendar.getInstance()
        // Day 1 exists in every month, so setting it cannot roll the month.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        return DayModel(day = calendar.get(Calendar.DAY_OF_MONTH), year = calendar.get(Calendar.YEAR), month = calendar.get(Calendar.MONTH) + 1)
    }

    /**
     * An Int constant; multiplying a Long epoch by it gives a Long, so the change from seconds to
     * milliseconds is done in 64-bit arithmetic.
     */
    const val MILLIS_PER_SECOND = 1000

}
