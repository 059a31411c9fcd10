/*
 * Exposes a composable column-scoped content lambda as one shared value for switch buttons.
 */
package com.melranix.lib.common.compose.widget

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

object SwitchButtonComposables {

    val SwitchButtonContent: @Composable ColumnScope.() -> Unit = {

    }
}
