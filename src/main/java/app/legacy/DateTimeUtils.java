/*
 * Time helpers in three groups: relative-age text built from truncating millisecond conversions,
 * default-zone offset arithmetic through Calendar, and Joda-Time conversions that move a date or
 * time of day into the default zone or UTC. formatRelativeTime picks a unit by threshold and then
 * calls the millisTo chain, where each step divides the result of the previous one. Every method
 * reads the clock or the default time zone at call time, and no state is shared between calls.
 */
package app.legacy;

import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalTime;

@Deprecated(since = "use com.melranix.common.util.DateTimeUtils instead")
public class DateTimeUtils {

    /**
     * 60000 is computed in int and widened to long. The later constants multiply in long, so the
     * week value does not overflow.
     */
    public static final long MILLIS_PER_MINUTE = 1000 * 60;
    public static final long MILLIS_PER_HOUR = MILLIS_PER_MINUTE * 60;
    public static final long MILLIS_PER_DAY = MILLIS_PER_HOUR * 24;
    public static final long MILLIS_PER_WEEK = MILLIS_PER_DAY * 7;

    public static final String DATE_FORMAT = "YYYY-MM-dd";
    public static final String DATE_TIME_FORMAT = "YYYY-MM-dd HH:mm:ss";

    public static final String SUFFIX_SECONDS_AGO = "秒前";
    public static final String SUFFIX_MINUTES_AGO = "分钟前";
    public static final String SUFFIX_HOURS_AGO = "小时前";
    public static final String SUFFIX_DAYS_AGO = "天前";
    public static final String SUFFIX_MONTHS_AGO = "月前";
    public static final String SUFFIX_YEARS_AGO = "年前";
    public static final String SUFFIX_YESTERDAY = "昨天";

    /**
     * 按两个时区偏移（分钟）之差调整以秒为单位的触发时间。
     *
     * @param srcId         源时区偏移（分钟）
     * @param descId        目标时区偏移（分钟）
     * @param triggerSecond 触发时间（秒）
     * @return 调整后的触发时间（秒）
     */
    public static long adjustByOffset(int srcId, int descId, long triggerSecond) {
        // Example: srcId 480 and descId 0 add 480 * 60 = 28800 seconds; the 60L keeps the product
        // in long.
        return triggerSecond + (srcId - descId) * 60L;
    }


    public static int getTotalOffsetMinutes() {
        Calendar calendar = Calendar.getInstance();
        // Both fields are in milliseconds, and DST_OFFSET adds summer time; 28800000 ms for a
        // UTC+8 zone gives 480.
        int totalOffset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        return totalOffset / (60 * 1000);
    }

    /**
     * 是否是一年中的同一天
     *
     * @param firstMillis  第一个时间（毫秒）
     * @param secondMillis 第二个时间（毫秒）
     * @return 一年中的天数相同时返回 true
     */
    public static boolean isSameDay(long firstMillis, long secondMillis) {
        // One Calendar in the default time zone reads both instants, so the day boundary follows
        // that zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(firstMillis);
        int firstDay = calendar.get(Calendar.DAY_OF_YEAR);

        calendar.setTimeInMillis(secondMillis);
        int secondDay = calendar.get(Calendar.DAY_OF_YEAR);

        return firstDay == secondDay;
    }

    public static int getRawOffsetMinutes() {
        Calendar calendar = Calendar.getInstance();
        // DST_OFFSET is left out. In a UTC-5 zone observing summer time this returns -300, while
        // getTotalOffsetMinutes returns -240.
        return calendar.get(Calendar.ZONE_OFFSET) / (60 * 1000);
    }

    /**
     * 根据当前时间，计算相对于当前时间{@code date}偏移毫秒并给出描述。
     * 1分钟之内：*秒前；45分钟之内：*分钟前；24小时之内：*小时前；48小时之内：昨天；30天之内：*天前；48周之内：*月前；其他：*年前。
     *
     * @param date Date(偏移毫秒)
     * @return 美化的时间描述
     */
    public static String formatRelativeTime(Date date) {
        // A future date makes offMillis negative. It then falls into the first branch and prints
        // 1秒前, because non-positive counts are raised to 1.
        long offMillis = (new Date()).getTime() - date.getTime();

        if (offMillis < 1 * 60 * 1000) {
            final long seconds = millisToSeconds(offMillis);
            return (seconds > 0 ? seconds : 1) + SUFFIX_SECONDS_AGO;
        }

        if (offMillis < 45 * 60 * 1000) {
            final long minutes = millisToMinutes(offMillis);
            return (minutes > 0 ? minutes : 1) + SUFFIX_MINUTES_AGO;
        }

        // 86400000 and twice that value still fit in int; the 30-day and 48-week limits use 30L
        // and 48L because they would overflow int.
        if (offMillis < 24 * 60 * 60 * 1000) {
            final long hours = millisToHours(offMillis);
            return (hours > 0 ? hours : 1) + SUFFIX_HOURS_AGO;
        }

        if (offMillis < 2 * 24 * 60 * 60 * 1000) {
            return SUFFIX_YESTERDAY;
        }

        if (offMillis < 30L * 24 * 60 * 60 * 1000) {
            final long days = millisToDays(offMillis);
            return (days > 0 ? days : 1) + SUFFIX_DAYS_AGO;
        }

        // Between 30 days and 48 weeks, months are days / 30, so 40 days reads 1月前. Past 48 weeks,
        // years are days / 365, so 340 days gives 0, which is raised to 1年前.
        if (offMillis < 48L * 7 * 24 * 60 * 60 * 1000) {
            final long months = millisToMonths(offMillis);
            return (months > 0 ? months : 1) + SUFFIX_MONTHS_AGO;
        }

        final long years = millisToYears(offMillis);
        return (years > 0 ? years : 1) + SUFFIX_YEARS_AGO;
    }

    public static long millisToYears(long millis) {
        // Years and months are fixed blocks of 365 and 30 days, and each step of the chain
        // truncates toward zero.
        return millisToDays(millis) / 365;
    }

    public static long millisToMonths(long millis) {
        return millisToDays(millis) / 30;
    }

    public static long millisToDays(long millis) {
        return millisToHours(millis) / 24;
    }

    public static long millisToHours(long millis) {
        return millisToMinutes(millis) / 60;
    }

    public static long millisToMinutes(long millis) {
        return millisToSeconds(millis) / 60;
    }

    public static long millisToSeconds(long millis) {
        return millis / 1000;
    }

    /**
     * 用{@code dateTime}的日期和时间在当前时区组成新的{@link DateTime}
     *
     * @param dateTime {@link DateTime}
     * @return 新的{@link DateTime}
     */
    public static DateTime withDateOf(DateTime dateTime) {
        // Copies the year, month, day and time of day, read in dateTime's own zone, onto now in
        // the default zone. The wall-clock fields stay the same while the zone and the instant may
        // change.
        return DateTime.now().withDate(dateTime.getYear(),
                dateTime.getMonthOfYear(), dateTime.getDayOfMonth())
                .withTime(dateTime.toLocalTime());
    }

    /**
     * @param localTime {@link LocalTime}
     * @return 让当前日期与{@code localTime}组成新的{@link DateTime}
     */
    public static DateTime todayAt(LocalTime localTime) {
        // Keeps today's date in the default zone and replaces only the time of day.
        return DateTime.now().withTime(localTime);
    }

    /**
     * @param dateTime {@link DateTime}
     * @return UTC 时间
     */
    public static DateTime toUtc(DateTime dateTime) {
        return dateTime.withZone(DateTimeZone.UTC);
    }

    public static LocalTime todayAtUtcTime(LocalTime localTime) {
        // Example: in a UTC+8 default zone, 09:00 becomes 01:00 UTC. The date used is today, which
        // matters across DST changes.
        return toUtc(todayAt(localTime)).toLocalTime();
    }

    /**
     * {@link DateTime} 转成相同时间 的UTC {@link LocalTime}
     *
     * @param dateTime {@link DateTime}
     * @return {@link LocalTime}
     */
    public static LocalTime dateTimeToUtcTime(DateTime dateTime) {
        return toUtc(dateTime).toLocalTime();
    }

    /**
     * 默认时区的 {@link LocalTime} 转成 UTC 的 {@link LocalTime}
     *
     * @param localTime {@link LocalTime}
     * @return UTC 的 {@link LocalTime}
     */
    public static LocalTime localTimeToUtcTime(LocalTime localTime) {
        // Same conversion as todayAtUtcTime, built through dateTimeToUtcTime.
        return dateTimeToUtcTime(DateTime.now().withTime(localTime));
    }


}
