/*
 * Builds two styled buttons that choose their colors from the enabled flag and the live pressed
 * state, then pass them to a shared-style renderer that draws a shaped background, a ripple-free
 * click area and centered text. Each styled button creates its own MutableInteractionSource, reads
 * its pressed state, and hands the same source to the renderer's clickable. Presses that clickable
 * records therefore flow back and recolor the button on the next recomposition. A preview shows
 * both styles, one disabled.
 */
package com.galdatec.compose.widget.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galdatec.resource.R
import com.galdatec.pet.ui.theme.AppTypography

/**
 * 主要按钮
 *
 * @param text 按钮名字
 * @param onClick 点击事件
 * @param enable 是否可点击
 */
@Composable
fun ButtonMain01(
    modifier: Modifier = Modifier.fillMaxWidth(),
    text: String,
    enable: Boolean = true,
    onClick: () -> Unit,
) {
    // remember keeps one source across recompositions; a new source each time would lose the
    // pressed state that clickable reports into it.
    val interactionSource = remember { MutableInteractionSource() }
    // Becomes true only while the clickable in NormalButton, which receives this same source as
    // btnState, reports a press.
    val isPressed by interactionSource.collectIsPressedAsState()

    // Text color follows only enable, never the press state.
    val textColor = colorResource(if (enable) R.color.galdatec_other_02_a else R.color.galdatec_other_02_b)
    val buttonColor = colorResource(if (isPressed) R.color.galdatec_brand_02_c else R.color.galdatec_brand_02_a)
    // Disabled wins over pressed: with enable false the result is brand_02_b whatever buttonColor
    // is, since buttonColor is only used when enabled.
    val bgColor = if (enable) buttonColor else colorResource(R.color.galdatec_brand_02_b)

    NormalButton(
        modifier = modifier,
        text = text,
        onClick = onClick,
        enable = enable,
        textColor = textColor,
        bgColor = bgColor,
        shape = RoundedCornerShape(dimensionResource(R.dimen.resource_dp_20)),
        btnState = interactionSource,
    )
}


/**
 * 次要按钮
 *
 * @param text 按钮名字
 * @param onClick 点击事件
 * @param enable 是否可点击
 */
@Composable
fun ButtonMinor01(
    modifier: Modifier = Modifier.fillMaxWidth(),
    text: String,
    enable: Boolean = true,
    onClick: () -> Unit,
) {
    // Same remembered source pattern as ButtonMain01, so the pressed color below tracks this
    // button's own clicks.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Text color is fixed here, so a disabled minor button looks the same as an enabled one apart
    // from refusing clicks.
    val textColor = colorResource(R.color.galdatec_brand_02_a)
    // Background changes only with press state; enable does not affect it.
    val bgColor = colorResource(if (isPressed) R.color.galdatec_brand_02_g else R.color.galdatec_brand_02_e)

    // NormalBorderButton draws exactly like NormalButton, so this style differs only by the colors
    // and corner radius passed here.
    NormalBorderButton(
        modifier = modifier,
        text = text,
        onClick = onClick,
        enable = enable,
        textColor = textColor,
        bgColor = bgColor,
        shape = RoundedCornerShape(dimensionResource(R.dimen.resource_dp_15)),
        btnState = interactionSource,
    )
}

/**
 * Stacks a disabled main button, an enabled main button and a minor button, each spaced by top
 * padding.
 */
@Preview
@Composable
fun ButtonPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        ButtonMain01(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            text = "ButtonMain01 \u4e0d\u53ef\u70b9\u51fb",
            enable = false,
            onClick = { },
        )

        ButtonMain01(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            text = "ButtonMain01",
            onClick = { },
        )

        ButtonMinor01(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            text = "ButtonMinor01",
            onClick = { },
        )

    }
}

/**
 * 通用按钮
 *
 * @param text 按钮名字
 * @param enable 是否可点击
 * @param onClick 点击事件
 * @param textColor 文字颜色
 * @param bgColor 背景色
 * @param shape 背景形状
 * @param btnState 按钮交互状态
 */
@Composable
fun NormalBorderButton(
    modifier: Modifier = Modifier,
    text: String,
    enable: Boolean = true,
    onClick: () -> Unit,
    textColor: Color,
    bgColor: Color,
    shape: Shape,
    btnState: MutableInteractionSource,
) {

    // The caller's modifier comes first, so spacing such as the preview's top padding stays
    // outside the colored shape. indication is null, so there is no ripple; press feedback comes
    // only from the caller switching colors through btnState. heightIn comes last and sets a
    // minimum height from resource_dp_50.
    Box(
        modifier = modifier
            .background(color = bgColor, shape = shape)
            .clickable(
                interactionSource = btnState,
                indication = null,
                enabled = enable,
                onClick = onClick,
            )
            .heightIn(min = dimensionResource(R.dimen.resource_dp_50)),
        contentAlignment = Alignment.Center,
    ) {
        // Style comes from the app typography, while color is overridden by textColor below.
        val textStyle = AppTypography.bodyText()

        // Positional arguments mean horizontal padding resource_dp_20 and vertical padding
        // resource_dp_12 around the text.
        Text(
            modifier = Modifier.padding(
                dimensionResource(R.dimen.resource_dp_20),
                dimensionResource(R.dimen.resource_dp_12)
            ),
            text = text,
            textAlign = TextAlign.Center,
            color = textColor,
            style = textStyle,
        )
    }

}
/**
 * Same layout as NormalBorderButton and used by ButtonMain01; callers supply the colors and shape
 * and must pass the same interaction source they observe so pressed colors work.
 */
@Composable
fun NormalButton(
    modifier: Modifier = Modifier,
    text: String,
    enable: Boolean = true,
    onClick: () -> Unit,
    textColor: Color,
    bgColor: Color,
    shape: Shape,
    btnState: MutableInteractionSource,
) {

    // Same modifier order as NormalBorderButton: outer caller spacing, then background, then a
    // click area with no ripple, then a minimum height.
    Box(
        modifier = modifier
            .background(color = bgColor, shape = shape)
            .clickable(
                interactionSource = btnState,
                indication = null,
                enabled = enable,
                onClick = onClick,
            )
            .heightIn(min = dimensionResource(R.dimen.resource_dp_50)),
        contentAlignment = Alignment.Center,
    ) {
        val textStyle = AppTypography.bodyText()

        Text(
            modifier = Modifier.padding(
                dimensionResource(R.dimen.resource_dp_20),
                dimensionResource(R.dimen.resource_dp_12)
            ),
            text = text,
            textAlign = TextAlign.Center,
            color = textColor,
            style = textStyle,
        )
    }

}
