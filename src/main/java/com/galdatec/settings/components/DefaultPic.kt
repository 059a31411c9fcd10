/*
 * Shows a full-size placeholder: a network-error illustration above a short caption, centred
 * horizontally and placed near the top of the available space. The caption defaults to a feedback
 * string resource, and the preview renders it with that same string.
 */
package com.galdatec.settings.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.galdatec.resource.R
import com.galdatec.pet.ui.theme.AppTypography
import theme.Dimens

@Composable
fun DefaultImage(
    modifier: Modifier = Modifier.fillMaxSize(),
    desc : String =  stringResource(R.string.setting_feedback_help_and_feedback_07)
) {
    // Push the content down by a fifth of the screen height
    val topPadding = Dimens.dp(LocalConfiguration.current.screenHeightDp * 0.2f)

    // The caller's modifier always gets fillMaxSize appended, so the box fills its space even if a
    // smaller modifier is passed. With a screen height of 800 dp, the column starts 160 dp from
    // the top.
    Box(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = topPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null content description marks the image as decorative, so the caption is the only
            // text that accessibility services read.
            Image(
                painter = painterResource(R.drawable.illustration_network_error_200),
                contentDescription = null
            )
            Text(
                text = desc,
                color = colorResource(R.color.galdatec_other_03_b),
                style = AppTypography.bodySmall
            )
        }
    }
}
@Composable
@Preview
fun DefaultImagePreview() {
    DefaultImage(desc = stringResource(R.string.setting_feedback_help_and_feedback_07))
}
