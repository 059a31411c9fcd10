package com.melranix.widget.calendar

//月份列表
class YearMonthsModel(
    val year: Int,
    var months: MutableList<MonthModel> = mutableListOf()

)
