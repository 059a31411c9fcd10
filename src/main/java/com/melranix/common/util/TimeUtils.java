/*
 * Time helpers built on java.util Calendar and Date and on Joda-Time. formatTimeAgo buckets the
 * gap between now and a date into relative-time text, using the to* conversions at the bottom,
 * which chain seconds, minutes, hours and days by integer division. The Joda helpers place a time
 * of day on today's date in the default zone and convert it to UTC. The Calendar helpers report
 * the current zone offset in minutes.
 */
package com.melranix.common.util;

import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalTime;

public class TimeUtils {

    public static final String DATE_TIME_FORMAT = "YYYY-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT = "YYYY-MM-dd";

    public static final long MILLIS_PER_MINUTE = 60000L;
    public static final long MILLIS_PER_HOUR = 3600000L;
    public static final long MILLIS_PER_DAY = 86400000L;
    public static final long MILLIS_PER_WEEK = MILLIS_PER_DAY * 7L;

    public static final String SECONDS_AGO_SUFFIX = "秒前";
    public static final String MINUTES_AGO_SUFFIX = "分钟前";
    public static final String HOURS_AGO_SUFFIX = "小时前";
    public static final String DAYS_AGO_SUFFIX = "天前";
    public static final String MONTHS_AGO_SUFFIX = "月前";
    public static final String YEARS_AGO_SUFFIX = "年前";

    public static final String YESTERDAY_TEXT = "昨天";

    /**
     * A date in the future gives a negative gap, which falls into the first branch and is shown as
     * 1 with the seconds suffix.
     */
    public static String formatTimeAgo(Date date) {
        Date currentTime = new Date();
        long diffMilliSec = currentTime.getTime() - date.getTime();

        if (diffMilliSec < MILLIS_PER_MINUTE) {
            long diffSec = toSeconds(diffMilliSec);
            return (diffSec > 0 ? diffSec : 1) + SECONDS_AGO_SUFFIX;
        } else if (diffMilliSec < MILLIS_PER_MINUTE * 45L) {
            long diffMin = toMinutes(diffMilliSec);
            return (diffMin > 0 ? diffMin : 1) + MINUTES_AGO_SUFFIX;
        } else if (diffMilliSec < MILLIS_PER_DAY) {
            long diffHour = toHours(diffMilliSec);
            return (diffHour > 0 ? diffHour : 1) + HOURS_AGO_SUFFIX;
        } else if (diffMilliSec < MILLIS_PER_DAY * 2L) {
            return YESTERDAY_TEXT;
        } else if (diffMilliSec < MILLIS_PER_DAY * 30L) {
            long diffDay = toDays(diffMilliSec);
            return (diffDay > 0 ? diffDay : 1) + DAYS_AGO_SUFFIX;
        } else if (diffMilliSec < MILLIS_PER_WEEK * 48L) {
            long diffMonth = toMonths(diffMilliSec);
            return (diffMonth > 0 ? diffMonth : 1) + MONTHS_AGO_SUFFIX;
        } else {

            // Years are 365-day blocks, so 400 days gives 1 year.
            long diffYear = toYears(diffMilliSec);
            return (diffYear > 0 ? diffYear : 1) + YEARS_AGO_SUFFIX;
        }
    }

    /**
     * Copies the year, month, day and time-of-day fields onto now's zone, so the same wall-clock
     * reading is reinterpreted in the default zone.
     */
    public static DateTime normalizeDateTime(DateTime dateTime) {
        return DateTime.now()
                .withDate(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth())
                .withTime(dateTime.toLocalTime());
    }

    public static DateTime toTodayAt(LocalTime time) {
        return DateTime.now().withTime(time);
    }

    public static DateTime toUtc(DateTime dateTime) {
        return dateTime.withZone(DateTimeZone.UTC);
    }

    /**
     * 只保留LocalTime
     */
    public static LocalTime normalizeLocalTime(LocalTime time) {
        return toTodayAt(time).toLocalTime();
    }

    public static LocalTime toUtcLocalTime(DateTime dateTime) {
        return toUtc(dateTime).toLocalTime();
    }

    /**
     * The time is treated as today in the default zone and then read in UTC, so 08:00 in a UTC+8
     * zone gives 00:00.
     */
    public static LocalTime localTimeToUtc(LocalTime localTime) {
        return toUtcLocalTime(toTodayAt(localTime));
    }

    /**
     * Adds the difference between the two zone offsets (in minutes), multiplied by 60, to offsetTimeMins.
     *
     * @param deviceZoneOffsetMins the first zone offset in minutes
     * @param userZoneOffsetMins   the zone offset in minutes subtracted from the first
     * @param offsetTimeMins       the time to apply the difference to
     * @return offsetTimeMins with the scaled difference added
     */
    public static long applyOffsetDifference(int deviceZoneOffsetMins, int userZoneOffsetMins, long offsetTimeMins) {

        // The difference in minutes is scaled by 60, so a device offset of 480 and a user offset
        // of 0 add 28800 to offsetTimeMins.
        long offsetMins = (deviceZoneOffsetMins - userZoneOffsetMins);

        return offsetTimeMins + (offsetMins * 60);
    }

    public static int getZoneOffsetMinutes() {

        Calendar cal = Calendar.getInstance();
        // Includes daylight saving in effect now, in the default zone; a UTC+8 zone gives 28800000
        // / 60000 = 480.
        return (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / 60000;
    }

    public static int getRawOffsetMinutes() {

        Calendar cal = Calendar.getInstance();

        // Standard offset only, with daylight saving excluded, so it can differ from
        // getZoneOffsetMinutes in summer.
        return cal.get(Calendar.ZONE_OFFSET) / 60000;
    }

    /**
     * One Calendar in the default zone is reused for both instants, and its day-of-year field is
     * read after each setTimeInMillis.
     */
    public static boolean isSameDay(long a, long b) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(a);
        int dayA = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTimeInMillis(b);
        int dayB = calendar.get(Calendar.DAY_OF_YEAR);
        return dayA == dayB;
    }

    /*
     * Milliseconds conversion convenience routines
     */

    public static long toDays(long milliSeconds) {
        return toHours(milliSeconds) / 24;
    }

    public static long toHours(long milliSeconds) {
        return toMinutes(milliSeconds) / 60;
    }

    public static long toMinutes(long milliSeconds) {
        return toSeconds(milliSeconds) / 60;
    }

    /**
     * Months and years here are fixed blocks of 30 and 365 days, not calendar months or years.
     */
    public static long toMonths(long milliSeconds) {
        return toDays(milliSeconds) / 30;
    }

    public static long toSeconds(long milliSeconds) {
        return milliSeconds / 1000;
    }

    public static long toYears(long milliSeconds) {
        return toDays(milliSeconds) / 365;
    }
}
