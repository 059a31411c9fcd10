/*
 * Formats a seconds-of-day value as a clock time in the app's locale, choosing a 24-hour or
 * 12-hour pattern from the device setting, and supplies localized AM/PM labels.
 */
package time

import android.content.Context
import android.text.format.DateFormat
import app.settings.AppLanguageUtil
import com.galdatec.resource.R
import com.melranix.common.util.BestPatternDateFormatUtil
import com.melranix.common.util.ResourceUtils
import java.text.SimpleDateFormat
import java.util.Calendar

object TimeFormatUtil {
    private const val NOON_HOUR = 12
    private const val PATTERN_24_HOUR = "HH:mm"
    private const val PATTERN_12_HOUR = "h:mm aaa"

    fun getAmLabel(): String {
        val formatSymbols = SimpleDateFormat("a", AppLanguageUtil.resolveLocale()).dateFormatSymbols
        // amPmStrings holds the AM label at index 0 and the PM label at index 1.
        return formatSymbols.amPmStrings[0]
    }

    // PM 下午
    fun getPmLabel(): String {
        val formatSymbols = SimpleDateFormat("a", AppLanguageUtil.resolveLocale()).dateFormatSymbols
        return formatSymbols.amPmStrings[1]
    }

    fun getPeriodLabel(hour: Int): String {
        // Hours 12 to 23 count as PM and hours 0 to 11 as AM.
        return if (hour >= NOON_HOUR) getPmLabel() else getAmLabel()
    }

    fun createCalendar(seconds: Long?): Calendar {
        val calendar = Calendar.getInstance()
        if (seconds != null) {
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            // Seconds are counted from today's midnight, and the lenient Calendar rolls any
            // overflow into minutes and hours, so 3600 gives 01:00. Milliseconds keep their
            // current value, and a null leaves the current time unchanged.
            calendar.set(Calendar.SECOND, seconds.toInt())
        }
        return calendar
    }

    fun formatTime(seconds: Long?, context: Context, needPre: Boolean = false): String {
        val calendar = createCalendar(seconds)
        val formattedTime = if (DateFormat.is24HourFormat(context)) {
            BestPatternDateFormatUtil.formatCalendar(calendar,  AppLanguageUtil.resolveLocale(), PATTERN_24_HOUR)
        } else {
            BestPatternDateFormatUtil.formatCalendar(calendar,  AppLanguageUtil.resolveLocale(), PATTERN_12_HOUR)
        }

        // When needPre is set, a localized resource string and a space are placed before the time.
        return if(needPre) {
            "${ResourceUtils.getString(R.string.setting_settings_notification_14)} $formattedTime"
        } else {
            formattedTime
        }
    }
}
