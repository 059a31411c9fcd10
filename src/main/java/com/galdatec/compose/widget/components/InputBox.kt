/*
 * Builds a set of styled Compose text inputs that share one text style, one colour set, a clear
 * button and a length cap. InputBox01 shows the caller's value directly and cannot be edited. The
 * other boxes each keep their own text in remembered state, seeded once from editValue. Each edit
 * in those boxes is cut by trimText, stored, and then passed to the caller's onValueChange.
 * InputBox02 and InputBox03 also re-run the caller's validator after every edit or clear, while 04
 * and 05 draw their own container around BasicTextField. Focus is tracked with onFocusChanged so
 * the clear button appears only while a box is focused and holds text.
 */
package com.galdatec.compose.widget.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galdatec.resource.R

/**
 * Cap used by the preview as maxLength; trimText compares it with Kotlin String length, so a
 * character outside the basic plane counts as two.
 */
const val DefaultMaxLength = 100

/**
 * Read-only box: editValue goes straight into TextField with no local copy, so each recomposition
 * with a new value shows the new text. Because enabled is false, the disabled container and
 * indicator colours are the ones actually drawn.
 */
@Composable
fun InputBox01(
    editValue: String,
    @DrawableRes leadingIcon: Int,
    leadingIconDescription: String,
    modifier: Modifier = Modifier,
    arrowClickCallback: () -> Unit,
) {
    // Disabled field: the value only changes from outside, the arrow button reports clicks
    TextField(
        value = editValue,
        onValueChange = { },
        modifier = modifier.fillMaxWidth(),
        enabled = false,
        textStyle = inputBoxTextStyle(),
        leadingIcon = {
            IconByResId(resId = leadingIcon, contentDescription = leadingIconDescription)
        },
        trailingIcon = {
            IconButton(
                onClick = { arrowClickCallback() },
                modifier = Modifier.then(Modifier.size(dimensionResource(R.dimen.resource_dp_20))),
            ) {
                // A null contentDescription makes accessibility services skip the arrow; the click
                // is still delivered through arrowClickCallback.
                Icon(
                    painter = painterResource(R.drawable.icon_arrow_20),
                    contentDescription = null,
                )
            }
        },
        shape = RoundedCornerShape(dimensionResource(R.dimen.resource_dp_15)),
        colors = TextFieldDefaults.colors(
            focusedContainerColor = colorResource(R.color.galdatec_brand_01_b),
            unfocusedContainerColor = colorResource(R.color.galdatec_brand_01_b),
            disabledContainerColor = colorResource(R.color.galdatec_brand_01_b),
            cursorColor = colorResource(R.color.galdatec_brand_02_a),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
        ),
    )
}

/**
 * Outlined single-line input with validation. The caller learns the text only through
 * onValueChange. isError comes from negating inputValidator, so the validator must return true for
 * acceptable text.
 */
@Composable
fun InputBox02(
    editValue: String,
    hintValue: String,
    maxLength: Int,
    @DrawableRes leadingIcon: Int,
    leadingIconDescription: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    inputType: KeyboardType = KeyboardType.Text,
    inputValidator: (String) -> Boolean,
) {
    // remember has no key, so editValue only seeds the first composition; a different editValue
    // passed later is ignored while this box stays composed. The seed is not trimmed, so an
    // overlong editValue is shown in full until the first edit.
    val editText = remember { mutableStateOf(editValue) }
    // Computed from the initial text, so an invalid prefilled value shows the error border before
    // any typing; for example, a validator of { it.contains('@') } with "" starts with isError
    // true.
    val isError = remember { mutableStateOf(inputValidator(editText.value).not()) }
    // Only the trailing clear icon reads this flag; focus does not affect validation.
    val isFocused = remember { mutableStateOf(false) }

    // The order is trim, notify, then validate, so the caller and the validator both see the
    // trimmed text. With maxLength 5, pasting "abcdefg" stores "abcde", reports "abcde" and
    // validates "abcde".
    OutlinedTextField(
        value = editText.value,
        onValueChange = {
            editText.value = trimText(it, maxLength)
            onValueChange(editText.value)
            isError.value = inputValidator(editText.value).not()
        },
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged { state ->
                isFocused.value = state.isFocused
            },
        textStyle = inputBoxTextStyle(),
        colors = outlineTextFieldColors(),
        shape = RoundedCornerShape(dimensionResource(R.dimen.resource_dp_15)),
        keyboardOptions = KeyboardOptions(
            keyboardType = inputType,
            imeAction = ImeAction.Done,
        ),
        singleLine = true,
        isError = isError.value,
        placeholder = {
            HintText(hintValue)
        },
        leadingIcon = {
            IconByResId(
                resId = leadingIcon,
                contentDescription = leadingIconDescription,
            )
        },
        trailingIcon = {
            if (editText.value.isNotEmpty() && isFocused.value) {
                // Clearing follows the same notify-then-validate path as typing, so a validator
                // that rejects "" turns the border to the error colour right after a clear.
                ClearIcon {
                    editText.value = ""
                    onValueChange(editText.value)
                    isError.value = inputValidator(editText.value).not()
                }
            }
        },
    )
}

/**
 * Same state and validation flow as InputBox02, plus a show/hide toggle for the text. isHidden
 * only chooses the starting mode.
 */
@Composable
fun InputBox03(
    editValue: String,
    hintValue: String,
    maxLength: Int,
    @DrawableRes leadingIcon: Int,
    leadingIconDescription: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    inputType: KeyboardType = KeyboardType.Text,
    isHidden: Boolean = true,
    inputValidator: (String) -> Boolean,
) {
    val editText = remember { mutableStateOf(editValue) }
    val isError = remember { mutableStateOf(inputValidator(editText.value).not()) }
    val isFocused = remember { mutableStateOf(false) }
    // Seeded once from isHidden; changing that parameter later has no effect, and only HiddenIcon
    // flips the value afterwards.
    val passwordHidden = remember { mutableStateOf(isHidden) }

    OutlinedTextField(
        value = editText.value,
        onValueChange = {
            editText.value = trimText(it, maxLength)
            onValueChange(editText.value)
            isError.value = inputValidator(editText.value).not()
        },
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged { state ->
                isFocused.value = state.isFocused
            },
        textStyle = inputBoxTextStyle(),
        colors = outlineTextFieldColors(),
        shape = RoundedCornerShape(dimensionResource(R.dimen.resource_dp_15)),
        keyboardOptions = KeyboardOptions(
            keyboardType = inputType,
            imeAction = ImeAction.Done,
        ),
        singleLine = true,
        isError = isError.value,
        visualTransformation = if (passwordHidden.value) {
            // Masking is visual only: editText, the validator and onValueChange all still receive
            // the plain text.
            PasswordVisualTransformation()
        } else {
            VisualTransformation.None
        },
        placeholder = {
            HintText(hintValue)
        },
        leadingIcon = {
            IconByResId(
                resId = leadingIcon,
                contentDescription = leadingIconDescription,
            )
        },
        trailingIcon = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The clear icon shows only when the box has text and is focused; the eye icon
                // after it is always shown.
                if (editText.value.isNotEmpty() && isFocused.value) {
                    ClearIcon {
                        editText.value = ""
                        onValueChange(editText.value)
                        isError.value = inputValidator(editText.value).not()
                    }
                }
                // The spacer stays even when the clear icon is absent, so the eye icon always has
                // this gap before it.
                Spacer(Modifier.width(dimensionResource(R.dimen.resource_dp_20)))
                // Flipping the flag recomposes the field, which swaps both the
                // visualTransformation above and the icon drawn by HiddenIcon.
                HiddenIcon(passwordHidden.value) {
                    passwordHidden.value = passwordHidden.value.not()
                }
            }
        },
    )
}

/**
 * Filled, fixed-height box with no validation or error state. The rounded background, inner
 * padding and height sit on the outer Box, and BasicTextField supplies only the text row.
 */
@Composable
fun InputBox04(
    editValue: String,
    hintValue: String,
    maxLength: Int,
    modifier: Modifier = Modifier,
    inputType: KeyboardType = KeyboardType.Text,
    onValueChange: (String) -> Unit,
) {
    val editText = remember { mutableStateOf(editValue) }
    val isFocused = remember { mutableStateOf(false) }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                colorResource(R.color.galdatec_other_02_a),
                RoundedCornerShape(dimensionResource(R.dimen.resource_dp_15)),
            )
            .padding(horizontal = dimensionResource(R.dimen.resource_dp_15))
            .height(dimensionResource(R.dimen.resource_dp_64)),
        contentAlignment = Alignment.CenterStart,
    ) {
        // The value is trimmed again when read, so an overlong initial editValue is drawn cut to
        // maxLength. The state still holds the full seed until the first edit, and the hint and
        // clear checks below read that untrimmed state.
        BasicTextField(
            value = trimText(editText.value, maxLength),
            onValueChange = {
                editText.value = trimText(it, maxLength)
                onValueChange(editText.value)
            },
            modifier = Modifier
                .onFocusChanged { state ->
                    isFocused.value = state.isFocused
                },
            textStyle = inputBoxTextStyle(),
            keyboardOptions = KeyboardOptions(
                keyboardType = inputType,
                imeAction = ImeAction.Done,
            ),
            singleLine = true,
            cursorBrush = SolidColor(colorResource(R.color.galdatec_brand_02_a)),
        ) { innerTextField ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // weight(1f) gives the text all the width left after the spacer and clear icon, so
                // long text cannot push the icon out of the row.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    innerTextField()
                    // BasicTextField has no placeholder, so the hint is stacked over the inner
                    // field in the same Box and shown only while the state is empty.
                    if (editText.value.isEmpty()) {
                        HintText(hintValue)
                    }
                }
                Spacer(Modifier.width(dimensionResource(R.dimen.resource_dp_15)))
                if (editText.value.isNotEmpty() && isFocused.value) {
                    // With no validator in this box, clearing only resets the state and reports
                    // "".
                    ClearIcon {
                        editText.value = ""
                        onValueChange(editText.value)
                    }
                }
            }
        }
    }
}

/**
 * Search box: it works like InputBox04 but adds a leading search icon and a border that appears on
 * focus. The horizontal padding is on the text field rather than the outer Box.
 */
@Composable
fun InputBox05(
    editValue: String,
    hintValue: String,
    maxLength: Int,
    modifier: Modifier = Modifier,
    inputType: KeyboardType = KeyboardType.Text,
    onValueChange: (String) -> Unit,
) {
    val editText = remember { mutableStateOf(editValue) }
    val isFocused = remember { mutableStateOf(false) }
    // The border keeps the same width whether or not the box is focused; only its colour changes,
    // to transparent when unfocused, so the content does not shift on focus.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                colorResource(R.color.galdatec_other_02_a),
                RoundedCornerShape(dimensionResource(R.dimen.resource_dp_15)),
            )
            .height(dimensionResource(R.dimen.resource_dp_50))
            .border(
                dimensionResource(R.dimen.resource_dp_2),
                SolidColor(
                    if (isFocused.value) {
                        colorResource(R.color.galdatec_brand_02_a)
                    } else {
                        Color.Transparent
                    },
                ),
                RoundedCornerShape(dimensionResource(R.dimen.resource_dp_15)),
            ),
        contentAlignment = Alignment.CenterStart,
    ) {
        // Padding on BasicTextField insets the whole decoration row (search icon, text, clear
        // icon) from the border drawn by the outer Box.
        BasicTextField(
            value = trimText(editText.value, maxLength),
            onValueChange = {
                editText.value = trimText(it, maxLength)
                onValueChange(editText.value)
            },
            modifier = Modifier
                .onFocusChanged { state ->
                    isFocused.value = state.isFocused
                }
                .padding(horizontal = dimensionResource(R.dimen.resource_dp_15)),
            textStyle = inputBoxTextStyle(),
            keyboardOptions = KeyboardOptions(
                keyboardType = inputType,
                imeAction = ImeAction.Done,
            ),
            singleLine = true,
            cursorBrush = SolidColor(colorResource(R.color.galdatec_brand_02_a)),
        ) { innerTextField ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // Uses IconByResId's default empty contentDescription and the drawable's own
                // colours.
                IconByResId(R.drawable.icon_search_20)
                Spacer(Modifier.width(dimensionResource(R.dimen.resource_dp_5)))
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    innerTextField()
                    if (editText.value.isEmpty()) {
                        HintText(hintValue)
                    }
                }
                Spacer(Modifier.width(dimensionResource(R.dimen.resource_dp_15)))
                if (editText.value.isNotEmpty() && isFocused.value) {
                    ClearIcon {
                        editText.value = ""
                        onValueChange(editText.value)
                    }
                }
            }
        }
    }
}

/**
 * tint defaults to Color.Unspecified, so the drawable is drawn in its own colours rather than the
 * Material content colour. contentDescription defaults to "" rather than null.
 */
@Composable
fun IconByResId(
    @DrawableRes resId: Int,
    modifier: Modifier = Modifier,
    contentDescription: String? = "",
    tint: Color = Color.Unspecified,
) {
    Icon(
        painter = painterResource(resId),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
    )
}

/**
 * The font size reads a dp dimension's numeric value and reuses it as sp, so a dimension of N dp
 * becomes N sp and then scales with the user's font size setting.
 */
@Composable
fun inputBoxTextStyle(): TextStyle {
    return TextStyle(
        color = colorResource(R.color.galdatec_other_01_a),
        fontSize = dimensionResource(R.dimen.resource_dp_18).value.sp,
    )
}

/**
 * All four container states use the same colour, so focus and error are shown only by the border:
 * transparent when unfocused, brand colour when focused, and the error colour when isError is set.
 */
@Composable
fun outlineTextFieldColors(): TextFieldColors {
    return OutlinedTextFieldDefaults.colors(
        cursorColor = colorResource(R.color.galdatec_brand_02_a),
        focusedContainerColor = colorResource(R.color.galdatec_brand_01_b),
        unfocusedContainerColor = colorResource(R.color.galdatec_brand_01_b),
        errorContainerColor = colorResource(R.color.galdatec_brand_01_b),
        disabledContainerColor = colorResource(R.color.galdatec_brand_01_b),
        focusedBorderColor = colorResource(R.color.galdatec_brand_02_a),
        unfocusedBorderColor = Color.Transparent,
        errorBorderColor = colorResource(R.color.galdatec_brand_05_a),
    )
}

/**
 * The size modifier is chained after the caller's modifier, so the button's size is always
 * resource_dp_20 whatever the caller passes.
 */
@Composable
fun ClearIcon(
    modifier: Modifier = Modifier,
    clickCallback: () -> Unit,
) {
    IconButton(
        onClick = { clickCallback() },
        modifier = modifier.then(Modifier.size(dimensionResource(R.dimen.resource_dp_20))),
    ) {
        IconByResId(R.drawable.icon_clear_20)
    }
}

/**
 * The hint uses the same dp-to-sp size as inputBoxTextStyle so it lines up with typed text, but it
 * uses its own, different colour.
 */
@Composable
fun HintText(
    hintValue: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = hintValue,
        modifier = modifier,
        color = colorResource(R.color.galdatec_other_03_b),
        fontSize = dimensionResource(R.dimen.resource_dp_18).value.sp,
    )
}

/**
 * Both the drawable and its description follow isHidden. The end padding comes before the size in
 * the chain, so the padding is outside the button's sized area.
 */
@Composable
fun HiddenIcon(
    isHidden: Boolean,
    modifier: Modifier = Modifier,
    clickCallback: () -> Unit,
) {
    IconButton(
        onClick = { clickCallback() },
        modifier = modifier
            .padding(end = dimensionResource(R.dimen.resource_dp_15))
            .then(Modifier.size(dimensionResource(R.dimen.resource_dp_20))),
    ) {
        IconByResId(
            resId = if (isHidden) R.drawable.icon_hide_password_16 else R.drawable.icon_show_password_16,
            contentDescription = if (isHidden) "Hide" else "Show",
        )
    }
}

// Cuts the text down to at most maxLength characters
private fun trimText(text: String, maxLength: Int): String {
    // Text at or under the limit is returned unchanged. "abcdef" with maxLength 4 gives "abcd",
    // and maxLength 0 gives "" for any text.
    return if (text.length > maxLength) text.substring(0, maxLength) else text
}

/**
 * Shows every box variant in one column.
 */
@Composable
@Preview
fun InputBoxPreview() {
    // Only InputBox01 is driven by this state: the arrow callback sets "Shanghai", and the box
    // redraws with it because InputBox01 reads editValue directly.
    val editText = remember { mutableStateOf("Beijing") }
    Column(
        modifier = Modifier.padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        InputBox01(
            editValue = editText.value,
            R.drawable.icon_location_20,
            "Location",
            arrowClickCallback = {
                editText.value = "Shanghai"
            },
        )
        // The editValue is constant and onValueChange does nothing, yet typing still works through
        // the box's own state. A validator of { true } means the error border never shows.
        InputBox02(
            editValue = "input_box_02",
            hintValue = "Enter your email...",
            maxLength = DefaultMaxLength,
            R.drawable.icon_email_20,
            "Email",
            onValueChange = {},
            inputValidator = { true },
        )
        // isHidden = false makes the password box start with its text visible.
        InputBox03(
            editValue = "input_box_03",
            hintValue = "Password",
            maxLength = DefaultMaxLength,
            R.drawable.icon_password_20,
            "PassWord",
            onValueChange = {},
            isHidden = false,
            inputValidator = { true },
        )
        InputBox04(
            editValue = "input_box_04",
            hintValue = "Enter",
            maxLength = DefaultMaxLength,
            onValueChange = {},
        )
        // An empty editValue makes the search box start by showing its hint and no clear icon.
        InputBox05(
            editValue = "",
            hintValue = "Search for your region",
            maxLength = DefaultMaxLength,
            onValueChange = {},
        )
    }
}
