/*
 * Resolves color and string resources through the top activity when there is one, otherwise
 * through the application context, so colors use the foreground activity's theme when it is
 * available.
 */
package com.melranix.util

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.Utils

@Deprecated("Use com.melranix.common.util.ResourceUtil instead", ReplaceWith("com.melranix.common.util.ResourceUtil"))
object ResourceUtil {
    /**
     * 获取颜色
     */
    @JvmStatic
    fun getColor(@ColorRes id: Int): Int {
        val activity = ActivityUtils.getTopActivity()
        return if (activity != null) {
            ContextCompat.getColor(activity, id)
        } else {
            ColorUtils.getColor(id)
        }
    }

    /**
     * 获取字符串
     */
    @JvmStatic
    fun getString(@StringRes id: Int): String {
        val activity = ActivityUtils.getTopActivity() ?: Utils.getApp()
        // If no context is found, the result is an empty string.
        return activity?.getString(id) ?: ""
    }

    /**
     * 获取带参数的字符串
     */
    @JvmStatic
    fun getFormattedString(@StringRes id: Int, vararg formatArgs: Any): String {
        // Any exception from String.format, such as missing or mismatched arguments, produces an
        // empty string instead.
        return try {
            getString(id).format(*formatArgs)
        } catch (e: Exception) {
            ""
        }
    }
}
