/*
 * Holds one calendar day as year, month from 1 to 12, and day of month, with no time or zone. It
 * converts to and from Calendar, shifting between Calendar's zero-based months and its own.
 * Equality and hashing use all three fields, so equal days match in sets, and compareTo orders by
 * year, then month, then day.
 */
package com.galdatec.pet.widget.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;

/**
 * One day picked in the calendar select view: year, month (1 to 12) and day of month. The date
 * sheets hand these back so a reopened calendar shows the last chosen range again.
 */
public final class DayTimeEntity {

    public final int year;

    public final int month;

    public final int day;

    public DayTimeEntity(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @NonNull
    public static DayTimeEntity of(@NonNull Calendar calendar) {
        // Calendar months count from zero, so March (2) becomes 3 here, and toCalendar subtracts
        // the 1 again.
        return new DayTimeEntity(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** Midnight of this day in the default time zone. */
    @NonNull
    public Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance();
        // clear drops the time fields, so the result is midnight of the day in the default zone.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }

    /** Orders days by date: negative when this day comes first. */
    public int compareTo(@NonNull DayTimeEntity other) {
        // Year decides first, then month, then day, so 2023-12-31 comes before 2024-1-1.
        if (year != other.year) return Integer.compare(year, other.year);
        if (month != other.month) return Integer.compare(month, other.month);
        return Integer.compare(day, other.day);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // instanceof is false for null, so null is never equal.
        if (!(obj instanceof DayTimeEntity)) return false;
        DayTimeEntity other = (DayTimeEntity) obj;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        // Month stays below 13 and day below 32, so valid dates get distinct values, for example
        // 2024-3-5 gives (26312 + 3) * 32 + 5 = 842085.
        return (year * 13 + month) * 32 + day;
    }

    @NonNull
    @Override
    public String toString() {
        // No zero padding, for example "2024-3-5".
        return year + "-" + month + "-" + day;
    }
}
