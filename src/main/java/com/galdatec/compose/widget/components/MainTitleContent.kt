/*
 * Renders the main title text with its width capped at the full maximum width of the enclosing
 * box-with-constraints. invoke must be called with that scope so its constraints are available to
 * measure against.
 */
package com.galdatec.compose.widget.components

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import app.ui.style.TitleType

class MainTitleContent(
    private val mainTitle: String
) {
    @Composable
    operator fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {
        with(boxWithConstraintsScope) {
            val maxWidth = with(LocalDensity.current) {
                // Converts the pixel limit to dp at the current density, so 720 px at density 2
                // gives 360 dp; the 1.0 factor keeps the full width.
                constraints.maxWidth.toDp() * 1.0f
            }
            TitleTextForward(
                mainTitle,
                TitleType.MAIN_TITLE,
                Modifier.widthIn(max = maxWidth)
            )
        }
    }
}
