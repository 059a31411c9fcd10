/*
 * Immutable pair of an int value and an int color, with equality and hashing based on both fields,
 * so it works as a map or set key. copy builds a new instance from the given arguments, and the
 * getters and Raw getters return the same fields. For example, value 3 and color 5 hash to 3 * 31
 * + 5 = 98, since Integer.hashCode returns the int itself.
 */
package com.melranix.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ChartPoint {
    public final int value;
    public final int color;

    public ChartPoint(int value, int color) {
        this.value = value;
        this.color = color;
    }

    public final int getValue() {
        return value;
    }

    public final int getColor() {
        return color;
    }

    @NonNull
    public final ChartPoint copy(int value, int color) {
        return new ChartPoint(value, color);
    }

    public final int getColorRaw() {
        return color;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ChartPoint)) {
            return false;
        }
        ChartPoint chartPoint = (ChartPoint) object;
        if (value != chartPoint.value) {
            return false;
        }
        return color == chartPoint.color;
    }

    public final int getValueRaw() {
        return value;
    }

    @Override
    public int hashCode() {
        return (Integer.hashCode(value) * 31) + Integer.hashCode(color);
    }

    @NonNull
    @Override
    public String toString() {
        return "Chart(value=" + value + ", color=" + color + ")";
    }
}
