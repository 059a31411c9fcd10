/*
 * Time unit constants and a parser that turns an hours:minutes string into minutes.
 */
package app.widget.util

import android.text.TextUtils

object TimeUtil {
    const val MINUTES_PER_DAY = 24 * 60
    const val MINUTES_PER_HOUR = 60
    const val SECONDS_PER_MINUTE = 60
    const val MILLIS_PER_SECOND = 1000
    const val MONTHS_PER_YEAR = 12
    const val HOURS_PER_DAY = 24
    const val TEN = 10
    const val ELEVEN = 11

    @Suppress("MemberVisibilityCanBePrivate")
    fun parseMinutes(string: String?): Int {
        // Null or empty input yields 0; for example, "08:30" splits into 8 and 30, giving 8 * 60 +
        // 30 = 510.
        if (TextUtils.isEmpty(string)) return 0
        val stamp = string!!.split(":".toRegex()).toTypedArray()
        if (stamp.isEmpty()) return 0
        return (stamp[0].toInt() * MINUTES_PER_HOUR) + stamp[1].toInt()
    }
}
