/*
 * Mutable year and month pair with value equality: equals, hashCode and toString all use both
 * fields, and copy builds a new instance rather than changing this one. No range is checked, so
 * either field accepts any int.
 */
package com.galdatec.pet.widget.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MonthTimeEntity {

    public int year;

    public int month;

    public MonthTimeEntity(int year, int month) {
        this.year = year;
        this.month = month;
    }

    /**
     * The bits in mask choose which arguments to replace with the source's current values. Bit 1
     * takes the year and bit 2 takes the month. For example, mask = 3 copies both. obj is ignored.
     */
    public static MonthTimeEntity copyDefault(MonthTimeEntity monthTimeEntity, int year, int month, int mask, Object obj) {
        if ((mask & 1) != 0) {
            year = monthTimeEntity.year;
        }
        if ((mask & 2) != 0) {
            month = monthTimeEntity.month;
        }
        // With source year 7 and month 3, arguments 0 and 9, and mask 1, the year comes from the
        // source, so the result holds year 7 and month 9.
        return monthTimeEntity.copy(year, month);
    }

    public final int getYear() {
        return this.year;
    }

    public final int getMonth() {
        return this.month;
    }

    @NonNull
    public final MonthTimeEntity copy(int year, int month) {
        return new MonthTimeEntity(year, month);
    }

    public final int getMonthNumber() {
        return this.month;
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MonthTimeEntity)) {
            return false;
        }
        MonthTimeEntity monthTimeEntity = (MonthTimeEntity) obj;
        if (this.year != monthTimeEntity.year) {
            return false;
        }
        return this.month == monthTimeEntity.month;
    }

    public final int getYearNumber() {
        return this.year;
    }

    public final void setMonth(int month) {
        this.month = month;
    }

    public final void setYear(int year) {
        this.year = year;
    }

    public int hashCode() {
        // Year 2 and month 3 give 2*31+3 = 65. The setters change this value, so an instance must
        // not be mutated while it is used as a hash key.
        return (Integer.hashCode(this.year) * 31) + Integer.hashCode(this.month);
    }

    @NonNull
    public String toString() {
        return "MonthTimeEntity(year=" + this.year + ", month=" + this.month + ')';
    }
}
