package com.melranix.widget.calendar

/**
 * Unlike DayModel, yearEnabled defaults to true, so years are selectable unless disabled.
 */
class YearModel (
    year: Int = 2021,
    month: Int = 12,
    day: Int = 0,
    var yearSelected :Boolean = false,
    var yearEnabled :Boolean = true) : DayModel(day = day, year = year, month = month)
