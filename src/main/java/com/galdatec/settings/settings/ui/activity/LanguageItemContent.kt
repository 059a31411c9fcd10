/*
 * Draws one clickable language row: the display name on the left and, only for the selected entry,
 * a selection icon on the right. Tapping anywhere in the row passes the entry's country code to
 * onClick.
 */
package com.galdatec.settings.settings.ui.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import app.settings.model.LanguageInfo
import com.galdatec.resource.R
import com.galdatec.pet.ui.theme.AppTypography
import theme.Dimens

@Composable
internal fun LanguageItemContent(
    modifier: Modifier,
    onClick: (String) -> Unit,
    languageItem: LanguageInfo
) {
    Row(
        modifier = modifier
            .clickable { onClick(languageItem.countryCode) }
            .fillMaxWidth()
            .padding(Dimens.dp(20)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = languageItem.displayLanguage,
            color = colorResource(R.color.galdatec_other_01_a),
            style = AppTypography.textStyle()
        )
        // Unselected rows omit the icon entirely rather than hiding it, so SpaceBetween leaves the
        // name alone at the start.
        if (languageItem.selected) {
            Image(
                painter = painterResource(R.drawable.icon_selected_16),
                contentDescription = ""
            )
        }
    }
}
