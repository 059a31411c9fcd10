/*
 * Supplies the toast's background colour from a colour resource, a white content colour and a 20
 * dp rounded shape; each getter is composable, so it must be read during composition.
 */
package com.melranix.lib.common.compose.widget

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.melranix.compose.widget.R

object ToastDefaults {

    val color: Color
        @Composable get() = colorResource(R.color.compose_widget_pop_toast)

    val contentColor: Color
        @Composable get() = Color.White

    val shape: Shape
        @Composable get() = RoundedCornerShape(20.dp)
}
