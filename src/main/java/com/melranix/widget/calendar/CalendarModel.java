/*
 * Immutable holder for a single int mode, with equals, hashCode and toString all built from that
 * one field, so two instances with the same type are interchangeable as list entries or map keys.
 * CalendarUtils.models holds instances for modes 1, 2 and 3.
 */
package com.melranix.widget.calendar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CalendarModel {
    public final int type;

    public CalendarModel(int type) {
        this.type = type;
    }

    /**
     * If bit 1 of mask is set, the passed type is replaced by this instance's type. For example,
     * mask 1 with type 9 copies the original type.
     */
    public static CalendarModel copy$default(CalendarModel calendarModel, int type, int mask, Object obj) {
        if ((mask & 1) != 0) {
            type = calendarModel.type;
        }
        return calendarModel.copy(type);
    }

    public final int getType() {
        return this.type;
    }

    @NonNull
    public final CalendarModel copy(int type) {
        return new CalendarModel(type);
    }

    public final int getModelType() {
        return this.type;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalendarModel)) {
            return false;
        }
        return this.type == ((CalendarModel) obj).type;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.type);
    }

    @Override
    @NonNull
    public String toString() {
        return "CalendarModel(type=" + this.type + ')';
    }
}
