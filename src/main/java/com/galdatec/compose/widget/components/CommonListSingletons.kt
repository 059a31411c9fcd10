/*
 * Holds a shared empty row-scoped composable lambda that renders nothing.
 */
package com.galdatec.compose.widget.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object CommonListSingletons {
    val rowLambda: @Composable (RowScope.() -> Unit) = { /* 空实现 */ }
}
