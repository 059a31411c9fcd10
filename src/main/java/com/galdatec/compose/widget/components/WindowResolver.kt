/*
 * Locates the Window behind a view or context, preferring a Compose dialog's window, then the
 * enclosing Activity's, else null.
 */
package com.galdatec.compose.widget.components

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.Window
import androidx.compose.ui.window.DialogWindowProvider

/**
 * Window 查找工具
 * - 沿 View/Context 链向上查找窗口
 */
object WindowResolver {

    fun findActivityWindow(context: Context): Window? {
        var ctx = context
        // Unwraps baseContext layers until an Activity appears; a non-wrapper context ends the
        // loop with null.
        while (ctx is ContextWrapper) {
            if (ctx is Activity) return ctx.window
            ctx = ctx.baseContext
        }
        return null
    }

    /**
     * Member extension: callers need WindowResolver in scope to use it.
     */
    fun View.findViewWindow(): Window? {
        // 优先使用 DialogWindowProvider 提供的 Dialog 窗口
        val dialogWindow = (parent as? DialogWindowProvider)?.window
        if (dialogWindow != null) return dialogWindow
        // 降级：向上追溯到 Activity
        return findActivityWindow(context)
    }
}
