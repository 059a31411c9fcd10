/*
 * Stateless helpers that act on one window or view. setTransparentStatusBar lets content draw
 * behind the bar, which is why setStatusBarPadding is then needed to keep a view below it.
 */
package com.melranix.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Lays screens out under a see-through status bar: the bar's colour, its light or dark icons, and
 * a top padding of the bar's height for the view that must stay below it.
 */
object StatusBarUtils {
    /** alpha 0 leaves the bar fully transparent, 1 black. */
    fun setStatusBarAlpha(window: Window, alpha: Float) {
        // Example: alpha 0.5 gives an alpha byte of 127 over black.
        window.statusBarColor = Color.argb((alpha * 255).toInt(), 0, 0, 0)
    }

    fun setTransparentStatusBar(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    /** Dark icons, for light screens. */
    fun setLightStatusBar(activity: Activity) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
    }

    fun setStatusBarPadding(activity: Activity, view: View) {
        // The padding is captured once, before the listener is set, so each new inset replaces the
        // added height instead of stacking on it.
        val top = view.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.setPadding(v.paddingLeft, top + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, v.paddingRight, v.paddingBottom)
            insets
        }
        // Asks for a fresh inset pass so the listener runs now, not only on the next change.
        ViewCompat.requestApplyInsets(view)
    }
}
