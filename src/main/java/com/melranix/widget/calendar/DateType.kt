package com.melranix.widget.calendar

/**
 * The different modes the calendar can show
 */
enum class DateType(val type: Int) {
    DAY_TYPE(0x0001),
    WEEK_TYPE(0x0002),
    MONTH_TYPE(0x0004),
    YEAR_TYPE(0x0008);

    companion object {
        /**
         * Unknown codes fall back to DAY_TYPE instead of failing.
         */
        fun fromType(type: Int): DateType = values().firstOrNull { it.type == type } ?: DAY_TYPE

    }
}
