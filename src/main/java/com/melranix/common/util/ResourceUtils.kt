/*
 * Resolves colors and strings, using the top activity as Context when one exists so its theme and
 * configuration apply, and otherwise the application.
 */
package com.melranix.common.util

import android.app.Activity
import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.Utils

object ResourceUtils {

    @JvmStatic
    fun getColor(@ColorRes colorRes: Int):Int {
        // With no top activity, the color comes from ColorUtils instead of ContextCompat.
        return ActivityUtils.getTopActivity()?.let { ContextCompat.getColor(it, colorRes) } ?: ColorUtils.getColor(colorRes)
    }

    @JvmStatic
    fun getString(@StringRes stringRes:Int): String {
        val context: Context? = ActivityUtils.getTopActivity() ?: Utils.getApp()
        // Returns an empty string when neither an activity nor the application is available.
        return context?.getString(stringRes) ?: ""
    }

    @JvmStatic
    fun formatString(@StringRes stringRes: Int, vararg formatArgs: Any):String {
        // Any exception, such as format arguments not matching the string, yields an empty string
        // instead of propagating.
        try {
            val string = getString(stringRes)
            return String.format(string, *formatArgs)
        } catch (e: Exception) {
            return ""
        }

    }

}
