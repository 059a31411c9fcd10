/*
 * Builds modal pop-up dialogs for Compose screens. BasePopDialog lays out, in one column, an
 * optional centered title, the caller's main content, the caller's buttons and an optional cancel
 * button. The Pop01, Pop02 and Pop04 variants fill those slots with fixed text styles and button
 * spacing. The caller controls visibility through showState: the dialog is composed only while it
 * is true, and a back press or outside tap goes to onDismissRequest, which by default calls
 * onCancel. Each open dialog sets its own window's dim amount through FixDialogDimAmount, and
 * Pop04 pairs the dialog with EditTextField, which reports every edit upward so the confirm button
 * can read the latest value.
 */
package com.galdatec.compose.widget.components

import android.view.Window
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.exception.validateThrowable
import app.logging.LogHelper
import com.galdatec.resource.R
import com.galdatec.pet.ui.theme.AppTypography

/**
 * Default background dim for dialog windows; window dim amounts run from 0 (no dimming) to 1
 * (fully dark), so 0.4 darkens the screen behind the dialog by 40 percent.
 */
private const val DefaultDimAmount: Float = 0.4f

/**
 * The default modifier supplies the card look: a rounded background, full width, and 20 dp
 * horizontal and 30 dp vertical padding taken from resources. Passing any modifier replaces all of
 * it, so a custom one must bring its own background and padding.
 */
@Composable
fun BasePopDialog(
    modifier: Modifier = Modifier
        .background(colorResource(R.color.galdatec_other_02_a), RoundedCornerShape(dimensionResource(R.dimen.resource_dp_15)))
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(
            horizontal = dimensionResource(R.dimen.resource_dp_20),
            vertical = dimensionResource(R.dimen.resource_dp_30),
        ),
    title: String? = null,
    mainContent: @Composable (() -> Unit),
    buttonContent: @Composable (() -> Unit),
    cancelText: String? = null,
    showState: Boolean,
    dimAmount: Float = DefaultDimAmount,
    onCancel: () -> Unit = {},
    onDismissRequest: () -> Unit = { onCancel() },
) {
    // When showState turns false the Dialog leaves composition and its window closes, so state
    // remembered inside the content, such as the text field's, is dropped and starts fresh the
    // next time the dialog opens.
    if (showState) {
        Dialog(
            onDismissRequest = onDismissRequest,
        ) {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Called inside the dialog content rather than before Dialog so that LocalView
                // resolves to the dialog's own view, and the dim change lands on the dialog
                // window, not the activity window.
                WindowResolver.FixDialogDimAmount(dimAmount)
                if (title != null) {
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = AppTypography.titleStyle(),
                    )
                }
                // Slot order is fixed: title, main content, buttons, then cancel. The column adds
                // no spacing, so the gaps come from each slot's own padding.
                mainContent()
                buttonContent()
                // The cancel button appears only when cancelText is given; it calls onCancel
                // directly, not onDismissRequest, so a custom dismiss handler does not run on this
                // click.
                if (cancelText != null) {
                    ButtonMinor01(
                        modifier = Modifier
                            .padding(top = dimensionResource(R.dimen.resource_dp_15))
                            .fillMaxWidth(),
                        text = cancelText,
                        onClick = onCancel,
                    )
                }
            }
        }
    }
}

/**
 * Single-line text field with a clear icon. It keeps its own copy of the text and reports every
 * change, including clears, through onValueChange, while the keyboard's Done key passes the
 * current text to checkEnter.
 */
@Composable
fun EditTextField(
    hintText: String,
    text: String = "",
    onValueChange: (String) -> Unit,
    checkEnter: (String) -> Unit = {},
    maxWord: Int? = null,
) {
    // Seeded once from text, so later changes to the text argument do not reach the field while it
    // stays composed. The initial text is not cut to maxWord, since the cap runs only on edits.
    var editText by remember { mutableStateOf(text) }
    TextField(
        value = editText,
        onValueChange = { text ->
            var newText: String = text
            if (maxWord != null && text.codePointCount(0, text.length) > maxWord) {
                // Keeps the first maxWord code points, so a surrogate pair such as an emoji counts
                // as one and is never split. With maxWord 3, typing "abcd" leaves "abc", and
                // pasted text loses its tail; the trimmed text is what gets stored and reported.
                newText = text.substring(
                    0,
                    text.offsetByCodePoints(
                        0,
                        maxWord
                    )
                )
            }
            editText = newText
            onValueChange(editText)
        },
        modifier = Modifier
            .padding(top = dimensionResource(R.dimen.resource_dp_20))
            .fillMaxWidth(),
        textStyle = TextStyle(
            fontSize = dimensionResource(R.dimen.resource_dp_18).value.sp,
        ),
        placeholder = {
            Text(
                hintText,
                color = colorResource(R.color.galdatec_other_03_b),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
        trailingIcon = {
            if (editText != "") {
                // Shown only while the field has text. Clearing also notifies onValueChange, so a
                // parent such as Pop04 sees the empty value and disables its confirm button.
                IconButton(
                    onClick = {
                        editText = ""
                        onValueChange(editText)
                    },
                ) {
                    Icon(
                        Icons.Default.Close,
                        contentDescription = "Clear",
                        tint = colorResource(R.color.galdatec_other_04_a),
                    )
                }
            }
        },
        keyboardOptions = KeyboardOptions.Default.copy(
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                checkEnter(editText)
            },
        ),
        singleLine = true,
        shape = RoundedCornerShape(dimensionResource(R.dimen.resource_dp_15)),
        colors = TextFieldDefaults.colors(
            focusedTextColor = colorResource(R.color.galdatec_other_01_a),
            unfocusedTextColor = colorResource(R.color.galdatec_other_01_a),
            focusedContainerColor = colorResource(R.color.galdatec_brand_01_b),
            unfocusedContainerColor = colorResource(R.color.galdatec_brand_01_b),
            cursorColor = colorResource(R.color.galdatec_brand_02_a),
            selectionColors = TextSelectionColors(
                handleColor = colorResource(R.color.galdatec_brand_02_a),
                backgroundColor = colorResource(R.color.galdatec_brand_02_a).copy(alpha = 0.5f),
            ),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        ),
    )
}

// Applies the given dim amount to the window that hosts the current view.
@Composable
fun WindowResolver.FixDialogDimAmount(dimAmount: Float = DefaultDimAmount) {
    // The view is the effect key, so the dim amount is applied once per hosting view; a new
    // dimAmount later passed for the same view is not applied again.
    val view = LocalView.current
    LaunchedEffect(view) {
        try {
            // A null result from findViewWindow leaves the window untouched.
            val window: Window = view.findViewWindow() ?: return@LaunchedEffect
            // The attributes are edited and then assigned back, because changing the returned
            // params object alone does not reach the window; the assignment pushes the new dim
            // amount to it.
            window.attributes = window.attributes.apply {
                this.dimAmount = dimAmount
            }
        } catch (e: Throwable) {
            // Failures are passed to validateThrowable and logged here rather than rethrown from
            // the effect.
            e.validateThrowable()
            LogHelper.logErrorNoTag(e.message)
        }
    }
}

/**
 * Untitled confirm dialog: centered body text, a main button with confirmText placed 30 dp below
 * it, and a cancel button.
 */
@Composable
fun Pop01(
    contentText: String,
    confirmText: String,
    cancelText: String,
    showState: Boolean,
    onCancel: () -> Unit,
    onDismissRequest: () -> Unit = { onCancel() },
    onConfirm: () -> Unit,
) {
    BasePopDialog(
        mainContent = {
            Text(
                text = contentText,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = AppTypography.contentStyle(),
            )
        },
        buttonContent = {
            ButtonMain01(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.resource_dp_30))
                    .fillMaxWidth(),
                text = confirmText,
                onClick = onConfirm,
            )
        },
        cancelText = cancelText,
        showState = showState,
        onCancel = onCancel,
        onDismissRequest = onDismissRequest,
    )
}

/**
 * Same layout as the other Pop01, but the caller supplies the whole confirm button, including its
 * spacing, since buttonContent is used as given.
 */
@Composable
fun Pop01(
    contentText: String,
    confirmButton: @Composable (() -> Unit),
    cancelText: String,
    showState: Boolean,
    onCancel: () -> Unit,
    onDismissRequest: () -> Unit = { onCancel() },
) {
    BasePopDialog(
        mainContent = {
            Text(
                text = contentText,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = AppTypography.contentStyle(),
            )
        },
        buttonContent = confirmButton,
        cancelText = cancelText,
        showState = showState,
        onCancel = onCancel,
        onDismissRequest = onDismissRequest,
    )
}

@Preview
@Composable
private fun Pop01Preview() {
    // Positional arguments are content text, confirm text, cancel text, then showState true so the
    // dialog renders in the preview.
    Pop01(
        "After adding pet food, I will disappear automatically",
        "View tutorial",
        "Sure",
        true,
        onCancel = {},
        onConfirm = {},
    )
}

/**
 * Titled confirm dialog whose body text uses subtitle style with 10 dp top padding under the
 * title. Here onCancel comes before showState, unlike the button-slot overload, so positional
 * calls differ between the two.
 */
@Composable
fun Pop02(
    title: String,
    contentText: String,
    confirmText: String,
    cancelText: String,
    onCancel: () -> Unit,
    showState: Boolean,
    onDismissRequest: () -> Unit = { onCancel() },
    onConfirm: () -> Unit,
) {
    BasePopDialog(
        title = title,
        mainContent = {
            Text(
                text = contentText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.resource_dp_10)),
                textAlign = TextAlign.Center,
                style = AppTypography.subtitleStyle(),
            )
        },
        buttonContent = {
            ButtonMain01(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.resource_dp_30))
                    .fillMaxWidth(),
                text = confirmText,
                onClick = onConfirm,
            )
        },
        cancelText = cancelText,
        showState = showState,
        onCancel = onCancel,
        onDismissRequest = onDismissRequest,
    )
}

/**
 * Titled variant that takes the caller's confirm button; the body styling matches the other Pop02.
 */
@Composable
fun Pop02(
    title: String,
    contentText: String,
    confirmButton: @Composable () -> Unit,
    cancelText: String,
    showState: Boolean,
    onCancel: () -> Unit,
    onDismissRequest: () -> Unit = { onCancel() },
) {
    BasePopDialog(
        title = title,
        mainContent = {
            Text(
                text = contentText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.resource_dp_10)),
                textAlign = TextAlign.Center,
                style = AppTypography.subtitleStyle(),
            )
        },
        buttonContent = confirmButton,
        cancelText = cancelText,
        showState = showState,
        onCancel = onCancel,
        onDismissRequest = onDismissRequest,
    )
}

@Preview
@Composable
private fun Pop02Preview() {
    Pop02(
        "Day duplicate！",
        "The days in this plan are duplicated in the active plan, please close the conflicting plan and try again.",
        "Ok",
        "Cancel",
        onCancel = {},
        showState = true,
        onConfirm = {},
    )
}

/**
 * Text-entry dialog: the field's edits flow into editText, and both the confirm button and the
 * keyboard Done key hand that value to onConfirm only when it is not blank. For example, "  "
 * keeps the button disabled and Done does nothing. The value is passed untrimmed and already
 * capped to maxWord code points.
 */
@Composable
fun Pop04(
    title: String,
    text: String = "",
    hintText: String,
    confirmText: String,
    cancelText: String,
    showState: Boolean,
    maxWord: Int? = null,
    onCancel: () -> Unit,
    onDismissRequest: () -> Unit = { onCancel() },
    onConfirm: (String) -> Unit,
) {
    // Holds the latest field value for the confirm button and the Done action; it starts again
    // from text each time the dialog opens, as the field does.
    var editText by remember(showState) { mutableStateOf(text) }
    BasePopDialog(
        title = title,
        mainContent = {
            EditTextField(
                hintText = hintText,
                text = text,
                onValueChange = { newtext ->
                    editText = newtext
                },
                checkEnter = {
                    if (editText.isNotBlank()) {
                        // Done confirms only non-blank text, matching the rule that enables the
                        // confirm button.
                        onConfirm(editText)
                    }
                },
                maxWord = maxWord,
            )
        },
        buttonContent = {
            ButtonMain01(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.resource_dp_30))
                    .fillMaxWidth(),
                text = confirmText,
                enable = editText.isNotBlank(),
                onClick = {
                    onConfirm(editText)
                },
            )
        },
        cancelText = cancelText,
        showState = showState,
        onCancel = onCancel,
        onDismissRequest = onDismissRequest,
    )
}

@Preview
@Composable
private fun Pop04Preview() {
    // The preview passes "showPop04Text", 13 characters, with maxWord 10. It shows in full until
    // edited, because the cap applies only to changes.
    Pop04(
        "Day duplicate！",
        "showPop04Text",
        "Enter pet name",
        "Ok",
        "Cancel",
        true,
        10,
        onCancel = {},
        onConfirm = {},
    )
}
