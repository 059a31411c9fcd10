/*
 * Renders a right-aligned row holding a subtitle and, when given, a trailing icon resource, sized
 * from the enclosing box-with-constraints. The subtitle is capped at 80 percent of the available
 * width so the remaining width can hold the gap and icon.
 */
package com.galdatec.compose.widget.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import app.ui.style.TitleType
import theme.Dimens

class SubtitleRowContent(
    private val subtitle: String,
    private val rightIcon: Int?
) {
    @Composable
    operator fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {
        with(boxWithConstraintsScope) {
            val maxWidth = with(LocalDensity.current) {
                // Converts the pixel limit to dp at the current density, then takes 80 percent;
                // for example, 1000 px at density 2.5 is 400 dp, capped to 320 dp.
                constraints.maxWidth.toDp() * 0.8f
            }
            Row(Modifier.fillMaxWidth(), Arrangement.End, Alignment.CenterVertically) {
                TitleTextForward(
                    subtitle,
                    TitleType.SUBTITLE,
                    Modifier.widthIn(max = maxWidth)
                )
                // The gap is added even when rightIcon is null, so the text then stops short of
                // the right edge.
                Spacer(Modifier.width(Dimens.dp(5)))
                rightIcon?.let {
                    IconByResId(it, modifier = Modifier.size(Dimens.dp(16)))
                }
            }
        }
    }
}
