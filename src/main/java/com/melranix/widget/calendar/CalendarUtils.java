package com.melranix.widget.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import androidx.annotation.NonNull;

public final class CalendarUtils {

    public static final int MODE_MULTI = 3;
    public static final int MODE_RANGE = 2;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_YEAR = 4;

    @NonNull
    public static final ArrayList<CalendarModel> models;

    @NonNull
    public static final ArrayList<CalendarModel> getModels() {
        return models;
    }

    static {
        // Only single, range and multi modes are listed; MODE_YEAR is absent from this shared
        // mutable list.
        models = kotlin.collections.CollectionsKt.arrayListOf(new CalendarModel[]{
            new CalendarModel(MODE_SINGLE),
            new CalendarModel(MODE_RANGE),
            new CalendarModel(MODE_MULTI)
        });
    }

    // Number of whole days since the epoch for the given date (month is 1-based).
    public static final long dayNumber(int year, int month, int day) {
        // The date is taken at midnight UTC, so neither the time of day nor the zone offset is
        // carried into the result.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        // Field 1 is YEAR, 2 is MONTH (0-based, hence month - 1) and 5 is DAY_OF_MONTH.
        calendar.set(1, year);
        calendar.set(2, month - 1);
        calendar.set(5, day);
        long timeInSeconds = calendar.getTimeInMillis() / TimeConstants.MILLIS_PER_SECOND;
        long secondsPerMinute = TimeConstants.SECONDS_PER_MINUTE;
        // Integer division truncates, e.g. 90061000 ms is 90061 s and 1 whole day.
        return timeInSeconds / secondsPerMinute / secondsPerMinute / TimeConstants.HOURS_PER_DAY;
    }


}
