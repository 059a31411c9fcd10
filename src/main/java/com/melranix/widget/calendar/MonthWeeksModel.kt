/*
 * Pairs a year and month with the week models shown for it.
 */
package com.melranix.widget.calendar

class MonthWeeksModel (
    var year :Int = 2021,
    var month :Int = 11,
    var weekModels :MutableList<WeekModel> = mutableListOf()
    )
