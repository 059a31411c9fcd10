/*
 * Holds one calendar day with its display flags, and is the base for the month, week and year
 * models. Both comparisons look only at the date fields and ignore the flags.
 */
package com.melranix.widget.calendar

/**
 * The representation of a day inside the CalendarView
 */
open class DayModel(
    var inMonth: Boolean = false,

    var day: Int = 0,
    var today: Boolean = false,
    var selected: Boolean = false,
    var enabled: Boolean = false,
    var marked: Boolean = false,
    var year: Int = 2021,
    var month: Int = 1
) {

    fun isSameDay(day: DayModel): Boolean =
        this.year == day.year && this.month == day.month && this.day == day.day

    fun isSameMonth(month: DayModel): Boolean =
        this.year == month.year && this.month == month.month
}
