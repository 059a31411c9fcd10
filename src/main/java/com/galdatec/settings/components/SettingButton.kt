/*
 * Provides a rounded, bordered, single-line text button whose fill colour changes while it is held
 * down. One remembered interaction source is passed both to clickable and to the pressed-state
 * collector. The press tracked by the click handler then drives the background colour, and
 * indication null removes the default ripple.
 */
package com.galdatec.settings.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.galdatec.resource.R
import com.galdatec.pet.ui.theme.AppTypography
import theme.Dimens

@Composable
fun SettingButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Remembered so the same source survives recompositions; a new source on each pass would lose
    // the pressed state.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState().value
    val backgroundColor = if (!isPressed) {
        colorResource(R.color.galdatec_other_02_a)
    } else {
        colorResource(R.color.galdatec_other_03_c)
    }
    // The border and the background use the same 15 dp corner shape, so the fill is drawn inside
    // the rounded outline. heightIn keeps the button at least 50 dp tall.
    val buttonModifier = modifier
        .border(
            Dimens.dp(1),
            colorResource(R.color.galdatec_brand_05_a),
            shape = RoundedCornerShape(Dimens.dp(15))
        )
        .heightIn(min = Dimens.dp(50))
        .background(
            color = backgroundColor,
            shape = RoundedCornerShape(Dimens.dp(15))
        )
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        )
    Box(modifier = buttonModifier) {
        // With maxLines set to 1, a longer label is cut off rather than wrapping onto more lines.
        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = Dimens.dp(20), vertical = Dimens.dp(12))
                .align(Alignment.Center),
            color = colorResource(R.color.galdatec_brand_05_a),
            maxLines = 1,
            style = AppTypography.buttonMedium,
        )
    }
}
