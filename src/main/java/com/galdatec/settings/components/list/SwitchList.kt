/*
 * Two stateless Compose rows that each put a label on the left and a fixed-size switch on the
 * right. List12 shows a circular image loaded from a URL next to a name, while SwitchListItem
 * shows a title with an optional grey subtitle. Neither keeps the checked state itself: the switch
 * shows isCheck and reports each toggle through onChange, so the caller must update its own state
 * for the switch to change.
 */
package com.galdatec.settings.components.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview

import coil.compose.AsyncImage

import com.galdatec.resource.R

import com.melranix.lib.common.compose.widget.SwitchButton

import com.galdatec.pet.ui.theme.AppTypography
import androidx.compose.ui.unit.dp

/**
 * Share of the outer row's width, after its padding, given to List12's image-and-name group; the
 * remainder is left for the switch, e.g. 320dp available gives the group 256dp.
 */
const val WIDTH_FRACTION = 0.8f
@Composable
fun List12(
    deviceUrl: String,
    deviceName: String,
    isCheck: Boolean,
    modifier: Modifier = Modifier.fillMaxWidth(),
    onChange: ((Boolean) -> Unit)
) {
    // The outer padding is 20dp on the sides and 10dp top and bottom; SpaceBetween pins the switch
    // to the far end.
    Row(
        modifier = modifier
            .widthIn(min = 60.dp)
            .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Capping this group's width means a long name wraps inside it instead of pushing the
        // switch out of the row.
        Row(
            modifier = Modifier.fillMaxWidth(WIDTH_FRACTION),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The loaded image is cut to a 40dp circle whatever its own size or shape.
            AsyncImage(
                model = deviceUrl,
                contentDescription = "",
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
            )
            Text(
                text = deviceName,
                modifier = Modifier.padding(horizontal = 10.dp),
                style = AppTypography.labelStyle()
            )
        }
        // Switch size and colours match SwitchListItem, so both rows look the same.
        SwitchButton(
            disabledColor = colorResource(R.color.galdatec_other_03_d),
            enabledColor = colorResource(R.color.galdatec_brand_02_a),
            width = 51.dp,
            height = 31.dp,
            isChecked = isCheck,
            onCheckChanged = onChange
        )
    }
}


/**
 * An empty URL and a long repeated name exercise the layout with no image and overflowing text.
 */
@Preview
@Composable
fun List12Preview() {
    List12(
        deviceUrl = "",
        deviceName = "deviceNamedeviceNamedeviceNamedeviceNamedeviceName",
        isCheck = true,
        onChange = {
        }
    )
}

@Composable
fun SwitchListItem(
    title: String,
    isCheck: Boolean,
    onChange: ((Boolean) -> Unit),
    modifier: Modifier = Modifier.fillMaxWidth(),
    subTitle: String? = null
) {
    Row(
        modifier = modifier
            .heightIn(min = 60.dp)
            .padding(20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The 270dp cap keeps the text column from taking the switch's space.
        Column(
            modifier = Modifier.widthIn(max = 270.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = title, style = AppTypography.titleStyle())
            // A null subtitle adds nothing, but an empty string still adds an empty Text.
            if (subTitle != null) {
                Text(
                    text = subTitle,
                    color = colorResource(R.color.galdatec_other_03_b),
                    style = AppTypography.subtitleStyle()
                )
            }
        }
        // The lambda only forwards the new value, so it behaves the same as passing onChange
        // directly.
        SwitchButton(
            disabledColor = colorResource(R.color.galdatec_other_03_d),
            enabledColor = colorResource(R.color.galdatec_brand_02_a),
            width = 51.dp,
            height = 31.dp,
            isChecked = isCheck,
            onCheckChanged = { onChange(it) }
        )
    }
}
