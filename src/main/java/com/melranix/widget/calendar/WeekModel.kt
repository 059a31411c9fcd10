package com.melranix.widget.calendar

/**
 * The representation of a week inside the CalendarView
 */
class WeekModel (
    var weekSelected :Boolean = false,
    var weekEnabled :Boolean = false,
    var weekOfYear :Int = -1,
    year:Int =2021,
    month:Int = 12,
    day:Int =0,
    inMonth: Boolean = false,
): DayModel(day = day, year = year, month = month)
