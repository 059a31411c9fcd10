package com.melranix.lib.common.compose.widget

import androidx.compose.runtime.Composable

object ToastHostComposables {

    /**
     * Default host content: each queued item is drawn by Toast as-is.
     */
    val ToastHostContent: @Composable (ToastItem) -> Unit = { Toast(data = it) }
}
