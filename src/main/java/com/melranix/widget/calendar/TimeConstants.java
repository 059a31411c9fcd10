/*
 * Plain int constants. CalendarUtils.dayNumber divides milliseconds by MILLIS_PER_SECOND, then by
 * SECONDS_PER_MINUTE twice (seconds to minutes, then minutes to hours), then by HOURS_PER_DAY to
 * count days.
 */
package com.melranix.widget.calendar;

import androidx.annotation.NonNull;

public final class TimeConstants {

  public static final int SECONDS_PER_MINUTE = 60;
    public static final int VALUE_THREE = 3;

    public static final int BASE_YEAR = 2013;
    public static final int MONTHS_PER_YEAR = 12;
    public static final int VALUE_TWO = 2;
    public static final int DAYS_PER_WEEK = 7;
    public static final int HOURS_PER_DAY = 24;
    public static final int MILLIS_PER_SECOND = 1000;

    @NonNull
    public static final TimeConstants INSTANCE = new TimeConstants();

}
