package com.melranix.widget.calendar

/**
 * The representation of a month inside the CalendarView
 */
class MonthModel (
    year: Int = 2021,
    month: Int = 12) :DayModel(year =year,month =month ) {
    var daysInMonth: Int = 0
}
