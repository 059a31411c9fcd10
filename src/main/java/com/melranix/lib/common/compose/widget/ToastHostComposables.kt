/*
 * Renders a toast as a row with an optional icon and its message, both tinted with the default
 * content colour over the default background and shape; ToastHostContent wraps this as a lambda a
 * host calls with the current data.
 */
package com.melranix.lib.common.compose.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ToastHostComposables {

    val ToastHostContent: @Composable (SnackbarData) -> Unit = { Toast(data = it) }
}

/**
 * One toast: its optional icon and message on the toast colour.
 */
@Composable
fun Toast(data: SnackbarData) {
    Row(
        modifier = Modifier
            .background(ToastDefaults.color, ToastDefaults.shape)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no icon the row holds only the text, and the icon has no content description, so
        // accessibility reads only the message.
        data.visuals.icon?.let {
            Icon(it, contentDescription = null, tint = ToastDefaults.contentColor, modifier = Modifier.size(20.dp))
        }
        Text(text = data.visuals.message, color = ToastDefaults.contentColor)
    }
}
