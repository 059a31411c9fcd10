/*
 * Holds a calendar's date limits and the checks made against them. maxDate (today) and minDate
 * (from the start fields) are each computed once, when the object is built. Each check compares a
 * date's epoch with one of them, or a year with minYear, where -1 turns the year check off.
 */
package com.melranix.widget.calendar

import java.util.Calendar

/**
 * @Description 日历配置对象
 */
class CalendarConfig {

    var startYear = 2013
    var startMonth = 2
    var startDay = 3
    // -1 表示不限制最小年份
    var minYear = -1
    var maxDate: Long = CalendarDateUtils.getDayEpoch(CalendarDateUtils.getToday())

    /**
     * Property initializers run in order, so minDate is built from the default start fields;
     * assigning startYear, startMonth or startDay later leaves it unchanged.
     */
    var minDate = CalendarDateUtils.getDayEpoch(
        DayModel(day = startDay, year = startYear, month = startMonth)
    )
    var maxCount = DEFAULT_MAX_COUNT


    /**
     * 判断日期是否时间范围内
     */
    fun isBeforeMaxDate(model: DayModel): Boolean {
        val year = model.year
        val month = model.month
        model.day.let { day ->
            val date = DayModel(day = day, year = year, month = month)
            // 日为 0 或负数时按当月 1 号计算
            if (date.day <= 0) date.day = 1
            // The check runs on a copy, so the caller's model keeps its day; the result is true
            // when the date is on or before maxDate.
            return !(CalendarDateUtils.getDayEpoch(date) > maxDate)
        }
    }


    /**
     * 判断该月最后一天是否早于最小日期
     */
    fun isMonthAvailable(year: Int, month: Int): Boolean {
        val calendar = Calendar.getInstance()
        // The day is set to 1 before the month changes, so a current day such as 31 cannot roll
        // the date into the next month. The result is true when the month's last day falls before
        // minDate.
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month - 1 //月份从0到11
        val days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        //计算改月最大天数
        return isBeforeMinDate(year, month, days)
    }


    fun isBeforeMinDate(year: Int, month: Int, day: Int): Boolean {
        val date = CalendarDateUtils.toEpochSeconds(year, month, day)
        return date < minDate
    }

    fun isOnOrAfter(refYear: Int, refMonth: Int, year: Int, month: Int): Boolean {
        if (year < refYear) return true
        if (year > refYear) return false
        return refMonth >= month
    }


    fun isYearAvailable(yearModel: YearModel): Boolean {
        if (minYear == -1) return true
        return yearModel.year >= minYear
    }

    fun getMinDateYear(): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = minDate * 1000
        return calendar.get(Calendar.YEAR)
    }

    companion object {
        //默认支持展示的最大数量 相当于日历呈现的日历总张数
        const val DEFAULT_MAX_COUNT = 20
    }

}
