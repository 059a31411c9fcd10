package com.galdatec.pet.device.model

enum class DateType(val type: String) {
    /**
     * 数据的显示 week:周 / month:月 / year:年
     */
    WEEK("week"),
    /**
     * The type string is the lowercase name of the period.
     */
    MONTH("month"),
    YEAR("year")
}
