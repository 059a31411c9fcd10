package com.melranix.common.util

import android.app.Activity
import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

object ResourceUtils {

    @JvmStatic
    fun getColor(@ColorRes colorRes: Int):Int {
        // Resolves the color through a context when one is available, otherwise through the
        // fallback lookup.
        return com.blankj.utilcode.util.a_2.P()?.let { ContextCompat.getColor(it, colorRes) } ?: com.blankj.utilcode.util.v_2.a(colorRes)
    }

    @JvmStatic
    fun getString(@StringRes stringRes:Int): String {
        val context: Context? = com.blankj.utilcode.util.a_2.P() ?: com.blankj.utilcode.util.p1_2.a()
        // Returns an empty string when no context can be found.
        return context?.getString(stringRes) ?: ""
    }

    @JvmStatic
    fun formatString(@StringRes stringRes: Int, vararg formatArgs: Any):String {
        // A bad format string or mismatched arguments gives an empty string instead of throwing.
        try {
            val string = getString(stringRes)
            return String.format(string, *formatArgs)
        } catch (e: Exception) {
            return ""
        }

    }

}
