package time

import com.galdatec.resource.R
import com.melranix.util.ResourceUtil
import java.util.TimeZone

object TimeZoneOffsetUtil {
    private const val MILLIS_PER_SECOND = 1000
    private const val HOURS_DIVISOR = 60

    /**
     * 将数值包装为带有正负号的字符串（预期生产形式手动拼接+）
     *  如：入-2 返-2 入8 返+8
     * */
    fun formatSign(num: Int): String {
        return if (num >= 0) "+$num" else "$num"
    }

    /**
     * 获取时区 UTC 偏移量的文本表示
     * 
     * @param timeZone 时区对象
     * @return 格式化的 UTC 偏移量文本，资源前缀加整点偏移，例如 "+8:00"
     */
    fun getUtcOffsetText(timeZone: TimeZone): String {
        // Offset is taken at the current instant, so it includes daylight saving when in effect.
        val offset = timeZone.getOffset(System.currentTimeMillis())
        // Integer division drops minutes: +5:30 gives 19800000 / 3600000 = 5, shown as "+5:00";
        // negatives truncate toward zero.
        val offsetInHours = offset / (MILLIS_PER_SECOND * HOURS_DIVISOR * HOURS_DIVISOR) // 转换为小时
        return ResourceUtil.getString(R.string.setting_settings_timezone_01) + formatSign(offsetInHours) + ":00"
    }
}
