/*
 * Holds three fixed Compose colours, primary, secondary and shadow, as packed long values built
 * once in the static initialiser. The getters on the single INSTANCE return those same static
 * values.
 */
package com.galdatec.compose.widget.theme;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.ColorKt;

import androidx.annotation.NonNull;

@StabilityInferred(parameters = 0)
public final class ThemePalette {
    public static final int stabilityParams = 0;
    @NonNull
    public static final ThemePalette INSTANCE;
    public static final long primary;
    public static final long secondary;
    public static final long shadow;

    static {
        ThemePalette palette = new ThemePalette();
        INSTANCE = palette;
        primary = ColorKt.Color(4294952303L);
        secondary = ColorKt.Color(4292766512L);
        // Unlike the other two, this argument is an int literal, so it goes through the int
        // overload of Color.
        shadow = ColorKt.Color(872071040);
    }

    public final long getPrimary() {
        return primary;
    }

    public final long getSecondary() {
        return secondary;
    }

    public final long getShadow() {
        return shadow;
    }
}
