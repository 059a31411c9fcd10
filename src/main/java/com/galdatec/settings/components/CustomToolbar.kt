/*
 * Draws a 52 dp top bar by stacking three children in one Box: an optional left icon button, a
 * centered single-line title, and at most one right-side control. On the right, an icon button
 * takes priority; a clickable text appears only when rightIcon is null and rightText is set. Both
 * right-side variants report taps through onRightIconClick. The function keeps no state, so
 * everything it draws comes from its parameters.
 */
package com.galdatec.settings.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.galdatec.resource.R
import theme.Dimens

/**
 * Every parameter has a default, which lets the preview render with no arguments. Because leftIcon
 * defaults to the return icon, callers must pass null to hide it.
 */
@Preview
@Composable
fun CustomToolbar(
    modifier: Modifier = Modifier,
    title: String = "Toolbar",
    leftIcon: ImageVector? = ImageVector.vectorResource(R.drawable.icon_return_24),
    rightIcon: ImageVector? = null,
    rightText: String? = null,
    rightTextColor: Color = colorResource(R.color.galdatec_other_01_a),
    onLeftIconClick: () -> Unit = {},
    onRightIconClick: () -> Unit = {},
    titleColor: Color = colorResource(R.color.galdatec_other_01_a)
) {
    // Box overlaps its children instead of placing them in a row, so each child positions itself
    // with align. The title's 52 dp horizontal padding is what keeps its text clear of the side
    // controls.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(Dimens.dp(52))
            .background(Color.Transparent)
    ) {
        // 左侧按钮和图标，只有在 leftIcon 不为空时才显示
        if (leftIcon != null) {
            // Padding is applied before size, so this button takes 20 + 34 = 54 dp from the start
            // edge. That is 2 dp more than the title's 52 dp inset.
            IconButton(
                onClick = onLeftIconClick,
                modifier = Modifier
                    .padding(start = Dimens.dp(20))
                    .size(Dimens.dp(34)).align(Alignment.CenterStart)
            ) {
                // Color.Unspecified skips tinting, so the drawable keeps its own colors.
                Icon(
                    imageVector = leftIcon,
                    contentDescription = null, modifier = Modifier.size(Dimens.dp(24)),
                    tint = Color.Unspecified
                )
            }
        }

        // 标题
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = Dimens.dp(52)),
            fontSize = Dimens.sp(22),
            fontWeight = FontWeight.W700,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            color = titleColor
        )

        // 右侧按钮和图标，只有在 rightIcon 不为空时才显示
        if (rightIcon != null) {
            // A 52 dp square matches both the bar height and the title's end inset, so an
            // ellipsized title stops where this button begins.
            IconButton(
                onClick = onRightIconClick,
                modifier = Modifier
                    .size(Dimens.dp(52)).align(Alignment.CenterEnd)
            ) {
                // Unlike the left icon, this one keeps the default content tint.
                Icon(
                    imageVector = rightIcon,
                    contentDescription = null
                )
            }
        } else if (rightText != null) {
            // 右侧文本，如果 rightText 不为空，则显示
            Text(
                text = rightText,
                modifier = Modifier.clickable(onClick = {
                    onRightIconClick()
                }).width(Dimens.dp(52)).wrapContentWidth().align(Alignment.CenterEnd),
                color = rightTextColor,
                fontSize = Dimens.sp(16),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
