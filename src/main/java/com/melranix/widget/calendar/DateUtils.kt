/*
 * Offers date helpers for the calendar. Some check whether a day model is after today, the current
 * month or the current year. Others compare models or week numbers, and two build the seven dates
 * of the Sunday-to-Saturday week around a given day. The checks against the present read the clock
 * on each call. The week-number helpers depend on java.util.Calendar's locale week rules.
 */
package com.melranix.widget.calendar

import java.util.Calendar

object DateUtils {

    const val TAG = "DateUtils"

    fun isNotAfterToday(model: DayModel): Boolean {
        val today = CalendarDateUtils.getToday()
        return CalendarDateUtils.getDayEpoch(model) <= CalendarDateUtils.getDayEpoch(today)
    }

    fun isNotAfterCurrentMonth(model: DayModel): Boolean {
        // The day is forced to 31, so any day of the current month compares at or before this
        // bound.
        val current = CalendarDateUtils.getCurrentMonth().also { it.day = MAX_DAY_OF_MONTH  }
        return CalendarDateUtils.getDayEpoch(model) <= CalendarDateUtils.getDayEpoch(current)
    }

    fun isNotAfterCurrentYear(model: DayModel): Boolean {
        val current = CalendarDateUtils.getCurrentYear().also {
            it.day = MAX_DAY_OF_MONTH
            // Month 12 and day 31 make the bound the last day of the current year.
            it.month = MONTHS_IN_YEAR
        }
        return CalendarDateUtils.getDayEpoch(model) <= CalendarDateUtils.getDayEpoch(current)
    }



    fun toMonthModel(model: DayModel): MonthModel {
        return MonthModel(model.year, model.month)
    }


    fun getWeekOfYear(year: Int, month: Int, day: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        // WEEK_OF_YEAR follows the default locale's first day of week and minimal days, so the
        // same date can get different numbers in different locales.
        return calendar.get(Calendar.WEEK_OF_YEAR)
    }


    /**
     * 获取星期几对应的日期  1:星期天  2：星期一。。。7：星期六
     * @param year  传入需要使用的年
     * @param month
     * @param today  需要计算的日
     */
    fun getWeekDates(
        year: Int,
        month: Int,
        today: Int
    ): List<CompareDate> =
        with(Calendar.getInstance()) {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month - 1)
            set(Calendar.DAY_OF_MONTH, today)
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so begin is the Sunday and end is
            // the Saturday of the week. For example, if day 10 is a Wednesday (4), the loop covers
            // days 7 to 13, always seven entries. begin can be 0 or less and end can pass the
            // month's length; add() carries those days into the neighbouring month or year.
            val weekOfDay = get(Calendar.DAY_OF_WEEK)
            val begin = today - weekOfDay + 1
            val end = today + 7 - weekOfDay
            val monthBeenList = mutableListOf<CompareDate>()
            // The calendar is reset to the given day on each pass because add() changed it on the
            // previous pass.
            for (i in begin..end) {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month - 1)
                set(Calendar.DAY_OF_MONTH, today)
                // 让日期加 i-today，得到本周内的各个日期
                add(Calendar.DAY_OF_MONTH, i - today)

                monthBeenList.add(
                    CompareDate(
                        get(Calendar.YEAR),
                        get(Calendar.MONTH) + 1,
                        get(Calendar.DAY_OF_MONTH)
                    )
                )
            }

            monthBeenList
        }

    /**
     * Builds the same Sunday-to-Saturday week as getWeekDates, but returns WeekModel items. Their
     * flags and weekOfYear keep their defaults.
     */
    fun getWeekDayModels(dayInfoModel: DayModel): List<WeekModel> =
        with(Calendar.getInstance()) {
            set(Calendar.YEAR, dayInfoModel.year)
            set(Calendar.MONTH, dayInfoModel.month - 1)
            set(Calendar.DAY_OF_MONTH, dayInfoModel.day)
            val today = dayInfoModel.day
            val weekOfDay = get(Calendar.DAY_OF_WEEK)
            val begin = today - weekOfDay + 1
            val end = today + 7 - weekOfDay
            val monthDayList = mutableListOf<WeekModel>()
            for (i in begin..end) {
                set(Calendar.YEAR, dayInfoModel.year)
                set(Calendar.MONTH, dayInfoModel.month - 1)
                set(Calendar.DAY_OF_MONTH, today)
                // 让日期加 i-today，得到本周内的各个日期
                add(Calendar.DAY_OF_MONTH, i - today)

                monthDayList.add(
                    WeekModel(
                        year = get(Calendar.YEAR),
                        month = get(Calendar.MONTH) + 1,
                        day = get(Calendar.DAY_OF_MONTH)
                    )
                )
            }

            monthDayList
        }


    /*
    * 判断是否是今天日期
    * 方法功能： 判断是否是今天
    * @param model   the day which need compare
    * @return 如果是今天，返回true,如果不是，返回false
    */
    fun isToday(model:DayModel):Boolean{
        val today = CalendarDateUtils.getToday()
        return CalendarDateUtils.getDayEpoch(model) == CalendarDateUtils.getDayEpoch(today)
    }

    fun isTodayDate(year:Int ,month:Int , day:Int):Boolean{
        val today = Calendar.getInstance()
            // Compares the fields directly, with no epoch conversion; the month is 0-based in
            // Calendar, hence the +1.
            return today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) + 1 == month && today.get(Calendar.DAY_OF_MONTH) == day
        }


    fun isSameDay(current: DayModel, target: DayModel): Boolean =
        current.year == target.year && current.month == target.month && current.day == target.day

    fun isSameMonth(current: MonthModel, target: MonthModel): Boolean =
        current.year == target.year && current.month == target.month

    /**
     * Only the week number is compared with the current one, so a date in the same numbered week
     * of another year also gives true.
     */
    fun isSameWeek(year: Int,month: Int, day: Int): Boolean = getCalendarWeek(year,month,day).let {
        getCalendarWeek() == it
    }

   fun isSameWeekAs(weekOfYear:Int,year :Int , month:Int, day:Int):Boolean =
       weekOfYear == getCalendarWeek(year,month,day)


    fun isSameYear(current: YearModel, target: YearModel): Boolean =
        current.year == target.year


    /**
     * 获取周数
     * @return week of the year  当前周数
     */
    private fun getCalendarWeek(year :Int ,month:Int ,day:Int): Int {
        // The time-of-day fields keep the current time; only the date is replaced before
        // WEEK_OF_YEAR is read.
        Calendar.getInstance().apply {
            set(year ,month -1, day)
        }.let {
            return it.get(Calendar.WEEK_OF_YEAR)
        }

    }

    /**
     * 获取周数
     * @return week of the year  当前周数
     */
    private fun getCalendarWeek(): Int {
        Calendar.getInstance().let {
            return it.get(Calendar.WEEK_OF_YEAR)
        }

    }


    const val MONTHS_IN_YEAR = 12
    const val MAX_DAY_OF_MONTH = 31


}
