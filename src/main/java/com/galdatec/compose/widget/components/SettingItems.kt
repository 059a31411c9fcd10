/*
 * Adapts the shared list rows and dialogs to the parameter names of the settings screens, passing
 * cornerType, itemClick and onCheckedChange on as cornerStyle, clickListener and
 * switchCheckListener. Rows that paint their own fill take both the background shape and the
 * corner style from one CornerType, so fill and corners agree. PopDialog04 alone holds state: a
 * remembered flag that swaps the hint for the error text after an empty confirm.
 */
package com.galdatec.compose.widget.components

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.style.CornerType
import com.galdatec.resource.R

// The list rows and dialogs of the settings screens, in the names that those screens use, built on
// the common rows of CommonList.kt and the dialogs of PopDialog.kt.

/** A title with a switch, and under it a subtitle when there is one. */
@Composable
fun TitleSwitchItem(
    title: String,
    subtitle: String?,
    cornerType: CornerType,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // A null subtitle picks the row without one; an empty string is not null, so it still takes
    // the subtitle row with blank text.
    if (subtitle == null) {
        List04(title, subIcon = null, cornerStyle = cornerType, isChecked = checked, switchCheckListener = onCheckedChange)
    } else {
        List13Center(title, subtitle, isChecked = checked, cornerStyle = cornerType, switchCheckListener = onCheckedChange)
    }
}

/** A switch centred against its text and the description under it. */
@Composable
fun CenteredSwitchItem(
    leadingText: String,
    descriptionText: String,
    cornerType: CornerType,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) = List13Center(leadingText, descriptionText, isChecked = checked, cornerStyle = cornerType, switchCheckListener = onCheckedChange)

/** A switch at the top of a title with a long subtitle. */
@Composable
fun TopAlignedSwitchItem(
    title: String,
    subTitle: String,
    checked: Boolean,
    cornerType: CornerType,
    onCheckedChange: (Boolean) -> Unit,
) = List13Top(title, subTitle, isChecked = checked, cornerStyle = cornerType, switchCheckListener = onCheckedChange)

/** A tappable row: title, then the subtitle and an arrow at the end; a shadow when one is given. */
@Composable
fun TitleWithSubtitleItem(
    title: String,
    subtitle: String = "",
    cornerType: CornerType = CornerType.CORNER_NOR,
    cornerPosition: CornerType = cornerType,
    weightLeading: Float = 0.6f,
    weightTrailing: Float = 0.4f,
    shadowElevation: Float = 0f,
    shadowAlpha: Float = 0f,
    itemClick: () -> Unit = {},
) {
    // cornerPosition defaults to cornerType, so callers usually set only one; the same shape
    // outlines both the shadow and the background fill.
    val shape = getShapeByCornerStyle(cornerPosition)
    // The shadow needs both values above zero: the defaults 0f and 0f give a flat row, and
    // elevation 4f with alpha 0f is flat too.
    val modifier = if (shadowElevation > 0f && shadowAlpha > 0f) {
        // copy replaces the resource colour's alpha with shadowAlpha, so 0.3f gives an ambient
        // colour that is 30 percent opaque.
        Modifier.shadow(shadowElevation.dp, shape, ambientColor = colorResource(R.color.galdatec_other_01_a).copy(alpha = shadowAlpha))
    } else {
        Modifier
    }
    // The shadow comes before background in the modifier chain, so it is drawn beneath the fill;
    // the weights default to 0.6f for the title and 0.4f for the subtitle.
    List01(
        title,
        modifier.background(colorResource(R.color.galdatec_other_02_a), shape),
        subtitle,
        mainTextWeight = weightLeading,
        subTextWeight = weightTrailing,
        cornerStyle = cornerPosition,
        clickListener = itemClick
    )
}

/** A tappable row: a label, its value and an arrow, the two sharing the width by weight. */
@Composable
fun TitleWithCornerItem(
    title: String,
    content: String,
    labelWeight: Float,
    fieldWeight: Float,
    type: CornerType,
    onClick: () -> Unit,
) = List01(
    title,
    Modifier.background(colorResource(R.color.galdatec_other_02_a), getShapeByCornerStyle(type)),
    content,
    mainTextWeight = labelWeight,
    subTextWeight = fieldWeight,
    cornerStyle = type,
    clickListener = onClick
)

/** A tappable row with a title and a round picture at the end. */
@Composable
fun TitleWithImageItem(
    title: String,
    imageUrl: String?,
    cornerType: CornerType,
    onClicked: () -> Unit,
) = List02(
    title,
    Modifier.background(colorResource(R.color.galdatec_other_02_a), getShapeByCornerStyle(cornerType)),
    imageUrl = imageUrl,
    placeholder = painterResource(R.drawable.icon_avatar_image_68),
    error = painterResource(R.drawable.icon_avatar_image_68),
    cornerStyle = cornerType,
    clickListener = onClicked
)

/** The minor button. */
@Composable
fun MinorButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) =
    ButtonMinor01(modifier = modifier, text = text, onClick = onClick)

/**
 * A dialog with a text field that starts from defaultText and a description under the title;
 * the confirmed text is handed on, and an empty one is refused with errorTips shown.
 */
@Composable
fun PopDialog04(
    title: String,
    description: String,
    defaultText: String,
    hint: String,
    errorTips: String,
    isShow: Boolean,
    maxTextLength: Int,
    onCancel: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    // The flag survives recomposition; cancel and a non-empty confirm both reset it to false.
    var emptyRefused by remember { mutableStateOf(false) }
    // An empty description leaves the title alone; otherwise the two are joined by a newline. The
    // hint shows errorTips after a refused empty confirm and also whenever hint itself is empty,
    // so a hint of "" gives errorTips from the start.
    Pop04(
        title = if (description.isEmpty()) title else "$title\n$description",
        text = defaultText,
        hintText = if (emptyRefused) errorTips else hint.ifEmpty { errorTips },
        confirmText = stringResource(android.R.string.ok),
        cancelText = stringResource(android.R.string.cancel),
        showState = isShow,
        maxWord = maxTextLength,
        onCancel = { emptyRefused = false; onCancel() },
        onConfirm = { text ->
            if (text.isEmpty()) {
                // Empty text never reaches onConfirm; a single space is not empty and is passed
                // on.
                emptyRefused = true
            } else {
                emptyRefused = false
                onConfirm(text)
            }
        }
    )
}
