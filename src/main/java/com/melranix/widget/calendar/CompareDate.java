/*
 * Immutable year, month and date triple, stored as given with no range check. equals compares
 * year, then month, then date, and hashCode folds the same three fields, so equal triples always
 * hash equally. Each field has two getters that return the same value.
 */
package com.melranix.widget.calendar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CompareDate {
    public final int date;
    public final int month;
    public final int year;

    public CompareDate(int year, int month, int date) {
        this.year = year;
        this.month = month;
        this.date = date;
    }

    /**
     * Each set mask bit keeps one field from the source: 1 keeps year, 2 keeps month, 4 keeps
     * date. For example, mask 6 with arguments (7, 1, 1) on a source of (3, 5, 9) gives (7, 5, 9).
     */
    public static CompareDate copy$default(CompareDate compareDate, int year, int month, int date, int mask, Object obj) {
        if ((mask & 1) != 0) {
            year = compareDate.year;
        }
        if ((mask & 2) != 0) {
            month = compareDate.month;
        }
        if ((mask & 4) != 0) {
            date = compareDate.date;
        }
        return compareDate.copy(year, month, date);
    }

    public final int getYear() {
        return this.year;
    }

    public final int getMonth() {
        return this.month;
    }

    public final int getDate() {
        return this.date;
    }

    @NonNull
    public final CompareDate copy(int year, int month, int date) {
        return new CompareDate(year, month, date);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompareDate)) {
            return false;
        }
        CompareDate compareDate = (CompareDate) obj;
        if (this.year != compareDate.year) {
            return false;
        }
        if (this.month != compareDate.month) {
            return false;
        }
        return this.date == compareDate.date;
    }



    public final int getDateValue() {
        return this.date;
    }

    public final int getMonthValue() {
        return this.month;
    }

    public final int getYearValue() {
        return this.year;
    }

    /**
     * This is a 31-multiplier fold, and Integer.hashCode returns the int itself, so (1, 2, 3)
     * hashes to (1*31+2)*31+3 = 1026.
     */
    @Override
    public int hashCode() {
        return (((Integer.hashCode(this.year) * 31) + Integer.hashCode(this.month)) * 31) + Integer.hashCode(this.date);
    }

    @Override
    @NonNull
    public String toString() {
        return "CompareDate(year=" + this.year + ", month=" + this.month + ", date=" + this.date + ')';
    }
}
