package com.melranix.common.util;

import android.app.Activity;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import androidx.annotation.NonNull;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;

/**
 * [ThemeHelper] is the theme's static helpers module.
 */
public final class ThemeHelper {
    @NonNull
    public static final ThemeHelper INSTANCE = new ThemeHelper();

    /**
     * Get the color value by [colorRes] in resource.
     * If a top activity is found, uses `ContextCompat.getColor`,
     * otherwise falls back to the utility library's color lookup.
     */
    public final int getColor(@ColorRes int colorRes) {
        // Prefers the top activity so the color follows that activity's theme, including
        // night-mode variants.
        Activity topAc = ActivityUtils.getTopActivity();
        return topAc != null
                ? ContextCompat.getColor(topAc, colorRes)
                : ColorUtils.getColor(colorRes);
    }

    public final boolean isNightMode() {
        // Only an explicit MODE_NIGHT_YES counts; follow-system or auto modes return false even
        // when the UI is dark.
        return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
    }
}
