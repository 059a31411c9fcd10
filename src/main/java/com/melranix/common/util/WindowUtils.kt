/*
 * Sets the status bar's colour, icon tone and the screen orientation on a given activity or
 * window, and pads views by the status bar height taken from utilcode's BarUtils. Opacity
 * arguments are fractions from 0 to 1, turned into an 8-bit alpha. The result depends on which
 * calls a screen makes: setStatusBarAlpha also turns off decor fitting, while setStatusBarStyle
 * only colours the bar.
 */
package com.melranix.common.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat
import com.blankj.utilcode.util.BarUtils
import kotlin.math.roundToInt

/**
 * Status bar styling of the app's screens: a see-through bar that the layout draws under, with
 * the views that must stay below it padded by the bar's height.
 */
object WindowUtils {

    /** Colours the status bar with color, its opacity set to alpha (0 gives a clear bar). */
    @JvmStatic
    fun setStatusBarStyle(activity: Activity, color: Int, alpha: Float) {
        // alpha is scaled to 0..255 and rounded, so 0.5 gives 128 (127.5 rounds up). It must stay
        // within 0..1, because ColorUtils throws for an alpha outside 0..255.
        activity.window.statusBarColor = ColorUtils.setAlphaComponent(color, (alpha * 255).roundToInt())
    }

    /** Lets the layout draw under the status bar, which is black at the given opacity. */
    @JvmStatic
    fun setStatusBarAlpha(window: Window, alpha: Float) {
        // false lets content lay out under the system bars, so views that must stay visible need
        // fitStatusBar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The bar is black with a scaled alpha: 0.3 × 255 = 76.5, which rounds to 77.
        window.statusBarColor = Color.argb((alpha * 255).roundToInt(), 0, 0, 0)
    }

    @JvmStatic
    fun setStatusBarAlpha(activity: Activity, alpha: Float) = setStatusBarAlpha(activity.window, alpha)

    /** Dark status bar icons on a light screen when light is true, light icons otherwise. */
    @JvmStatic
    @JvmOverloads
    fun setLightStatusBar(activity: Activity, light: Boolean = true) {
        // The icon tone is set through the insets controller of the window's decor view.
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = light
    }

    /** Moves view's content below the status bar by padding its top with the bar's height. */
    @JvmStatic
    fun fitStatusBar(activity: Activity, view: View) {
        // Adds to the existing top padding, so calling it twice on one view pads it by twice the
        // bar height.
        view.setPadding(view.paddingLeft, view.paddingTop + BarUtils.getStatusBarHeight(), view.paddingRight, view.paddingBottom)
    }

    /** Turns the screen to orientation (an ActivityInfo.SCREEN_ORIENTATION_ value) and sets the status bar's opacity. */
    @JvmStatic
    fun setScreenOrientation(activity: Activity, orientation: Int, alpha: Float) {
        activity.requestedOrientation = orientation
        // This also turns off decor fitting, as setStatusBarAlpha(window) does.
        setStatusBarAlpha(activity.window, alpha)
    }

    /** The status bar's height in px. */
    @JvmStatic
    fun getStatusBarHeight(context: android.content.Context): Int = BarUtils.getStatusBarHeight()
}
