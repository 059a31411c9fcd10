/*
 * Renders a two-level expandable list of legal entries from Legal objects. LegalFirstListItem
 * draws a header row, and a tap on it does one of two things. Without sub entries it opens linkUrl
 * through the main provider's gotoScheme. Otherwise it toggles an expanded flag that shows a
 * divider and one LegalSecondListItem per child. Second-level rows open their own link, or else
 * start LegalThirdActivity when they have children. The expanded flag is held with remember only,
 * so it starts collapsed and resets whenever the item leaves composition.
 */
package com.galdatec.settings.settings.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.route3.CompProviders
import com.galdatec.resource.R
import com.galdatec.settings.network.model.Legal
import com.galdatec.settings.settings.ui.activity.LegalThirdActivity
import indication.ColorRipple
import com.galdatec.pet.ui.theme.AppTypography
import theme.Dimens

@Composable
fun LegalFirstListItem(
    legalHead: Legal,
    modifier: Modifier = Modifier,
) {
    // Expanded flag; it drives both the arrow icon and whether the child rows are composed.
    var isDividerVisible by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // The arrow points up while expanded and down while collapsed; leaf headers override this just
    // below.
    var image: Painter = painterResource(
        if (isDividerVisible) R.drawable.icon_arrow_up_1_16 else R.drawable.icon_arrow_down_1_16
    )
    // A header with a null or empty titleList always shows a right arrow, matching the click
    // branch that opens a link instead of expanding.
    if (legalHead.titleList.isNullOrEmpty()) {
        image = painterResource(R.drawable.icon_arrow_right_1_16)
    }

    // ColorRipple built from two theme colours becomes the click indication for the clickable rows
    // inside this block.
    CompositionLocalProvider(
        LocalIndication provides ColorRipple(
            colorResource(R.color.galdatec_other_02_a),
            colorResource(R.color.galdatec_other_03_c)
        )
    ) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Items without sub entries open their link, the others expand or collapse
                        if (legalHead.titleList.isNullOrEmpty()) {
                            // A leaf without linkUrl ignores the tap, and nothing happens either
                            // if getMainProvider returns null.
                            legalHead.linkUrl?.let {
                                CompProviders.getMainProvider()?.gotoScheme(context, it, null, null)
                            }
                        } else {
                            // Flipping the flag recomposes the item, swapping the arrow and adding
                            // or removing the divider and children.
                            isDividerVisible = !isDividerVisible
                        }
                    }
                    .padding(Dimens.dp(20)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the title all remaining width, so long or multi-line titles
                // wrap and the arrow stays at the end.
                Text(
                    text = legalHead.title,
                    modifier = Modifier.weight(1f),
                    color = colorResource(R.color.galdatec_other_01_a),
                    style = AppTypography.titleStyle(),
                )
                Image(painter = image, contentDescription = "")
            }

            if (isDividerVisible) {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.dp(20)),
                    thickness = 1.dp,
                    color = colorResource(R.color.galdatec_other_03_d)
                )
                // Expansion is only toggled when titleList is non-empty, so this emits one
                // second-level row per child in list order.
                legalHead.titleList?.forEach {
                    LegalSecondListItem(legalSecondary = it)
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun LegalFirstListItemPreview() {
    // The embedded newline exercises a two-line title in the preview.
    val title = "test\n1234"
    LegalFirstListItem(
        legalHead = Legal(title, null, null),
    )
}


@Composable
fun LegalSecondListItem(
    legalSecondary: Legal,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    Row(
        modifier = modifier
            .clickable {
                // A link takes priority: a row with both a link and children opens the link, and a
                // row with neither ignores the tap.
                if (legalSecondary.linkUrl != null) {
                    CompProviders.getMainProvider()?.gotoScheme(
                        context,
                        legalSecondary.linkUrl!!, null, null
                    )
                } else if (legalSecondary.titleList != null) {
                    // The whole Legal entry is handed to the third-level screen.
                    LegalThirdActivity.start(context, legalSecondary)
                }
            }
            .padding(horizontal = Dimens.dp(20), vertical = Dimens.dp(15))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = legalSecondary.title,
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.galdatec_other_01_a),
            style = AppTypography.bodyStyle(),
        )
        // Second-level rows never expand inline, so the arrow is always the right-pointing one.
        Image(
            painter = painterResource(R.drawable.icon_arrow_right_1_16),
            contentDescription = ""
        )
    }
}

@Preview(showBackground = true)
@Composable
fun LegalSecondListItemPreview() {
    val title = "test\n1234"
    LegalSecondListItem(
        legalSecondary = Legal(title, null, null),
    )
}
