/*
 * Pairs a year and month with the day models shown for it.
 */
package com.melranix.widget.calendar

class MonthDaysModel(
    var year :Int = 2021,
    var month :Int = 11,
    var dayModels :List<DayModel> = mutableListOf()
    )
