/*
 * Reports whether the app-wide default night mode is forced on, and resolves color resources. A
 * color comes from the top activity when one exists, so that activity's current theme applies.
 * Otherwise it comes from the library's application-level lookup.
 */
package com.melranix.util;

import android.app.Activity;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;

import kotlin.ReplaceWith;

/**
 * 深色主题工具
 */
@kotlin.Deprecated(
        message = "Use com.melranix.common.util.DarkUtils instead",
        replaceWith = @ReplaceWith(
                expression = "com.melranix.common.util.DarkUtils",
                imports = {}
        )
)
public final class DarkModeUtils {

    public static final DarkModeUtils INSTANCE = new DarkModeUtils();

    // Only MODE_NIGHT_YES counts; follow-system or auto modes return false even when the UI is
    // dark.
    public boolean isDarkMode() {
        return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
    }

    public int getColor(@ColorRes int id) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            return ContextCompat.getColor(activity, id);
        }
        return ColorUtils.getColor(id);
    }
}
