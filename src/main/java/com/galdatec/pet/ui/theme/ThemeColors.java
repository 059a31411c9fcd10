/*
 * Keeps the compose theme's colours as packed long values from ColorKt.Color, each given as an
 * ARGB hex literal whose leading FF byte makes it fully opaque; the getters return the stored
 * values unchanged.
 */
package com.galdatec.pet.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public final class ThemeColors {

    /**
     * The field order does not follow any colour order; each getter returns the field of the same
     * name.
     */
    public static final long secondary = ColorKt.Color(0xFFD0BCFFL);

    public static final long surface = ColorKt.Color(0xFFCCC2DCL);

    public static final long primary = ColorKt.Color(0xFFEFB8C8L);

    public static final long background = ColorKt.Color(0xFF6650A4L);

    public static final long onPrimary = ColorKt.Color(0xFF625B71L);

    public static final long onBackground = ColorKt.Color(0xFF7D5260L);

    public static final long getOnBackground() {
        return onBackground;
    }

    public static final long getPrimary() {
        return primary;
    }

    public static final long getBackground() {
        return background;
    }

    public static final long getSecondary() {
        return secondary;
    }

    public static final long getOnPrimary() {
        return onPrimary;
    }

    public static final long getSurface() {
        return surface;
    }

}
