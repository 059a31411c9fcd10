package com.melranix.common.util

import android.content.Context

/** Sizes on the screen. */
object ScreenUtils {
    /** px in dp on this screen, rounded to the nearest whole dp. */
    fun px2dp(context: Context, px: Int): Int = Math.round(px / context.resources.displayMetrics.density)
}
