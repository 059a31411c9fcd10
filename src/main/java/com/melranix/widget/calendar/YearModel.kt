package com.melranix.widget.calendar

/**
 * Unlike DayModel, enabled3 defaults to true, so years are selectable unless disabled.
 */
class YearModel (
    year: Int = 2021,
    month: Int = 12,
    day: Int = 0,
    var selected3 :Boolean = false,
    var enabled3 :Boolean = true) : DayModel(day = day, year = year, month = month)
