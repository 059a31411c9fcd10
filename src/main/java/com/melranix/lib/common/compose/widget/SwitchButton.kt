/*
 * Draws a two-state toggle switch whose track color and knob position animate together from one
 * Compose Transition keyed on the caller's isChecked flag. SwitchButton turns isChecked into an
 * EnabledState, drives the color animation from it, and builds a click modifier that reports the
 * opposite value through onCheckChanged and then vibrates. Content draws the track and knob,
 * reading the same transition for the knob offset. The drawn state follows whatever isChecked the
 * caller passes on the next recomposition.
 */
package com.melranix.lib.common.compose.widget

import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melranix.lib.common.compose.widget.EnabledState.DISABLED
import com.melranix.lib.common.compose.widget.EnabledState.ENABLED

@Composable
fun SwitchButton(
    modifier: Modifier = Modifier,
    enabledColor: Color = colorResource(id = com.melranix.compose.widget.R.color.compose_widget_switch_enabled),
    disabledColor: Color = colorResource(id = com.melranix.compose.widget.R.color.compose_widget_switch_disabled),
    circleColor: Color = Color.White,
    width: Dp = 51.dp,
    height: Dp = 31.dp,
    isChecked: Boolean,
    onCheckChanged: (Boolean) -> Unit,
) {
    // Recomputed from isChecked on every recomposition, so this value, not anything assigned
    // later, is the one passed to updateTransition and to Content.
    var currentState = if (isChecked) ENABLED else DISABLED

    // Switch state
    val transition = updateTransition(targetState = currentState, label = "SwitchState")
    // Color transition
    val color by transition.animateColor(
        transitionSpec = { tween(durationMillis = TWEEN_DURATION, easing = FastOutLinearInEasing) },
        label = ""
    ) {
        // The transition blends from disabledColor to enabledColor over TWEEN_DURATION
        // milliseconds, with an easing that starts slowly and ends fast.
        if (it == DISABLED) disabledColor else enabledColor
    }

    //interactionSource
    val touchInteractionSource = remember { MutableInteractionSource() }

    // The Vibrator is looked up from the composition's Context; calling vibrate needs the VIBRATE
    // permission in the app manifest.
    val context = LocalContext.current
    val vibrator = context.getSystemService(Vibrator::class.java)
    val clickableModifier = Modifier.clickable(
        interactionSource = touchInteractionSource,
        indication = null
    ) {
        // The handler always reports the negation of the isChecked it was composed with: a tap on
        // an unchecked switch sends true, and a tap on a checked one sends false.
        if (!isChecked) {
            onCheckChanged(true)
            currentState = ENABLED
        } else {
            onCheckChanged(false)
            currentState = DISABLED
        }
        // A one-shot pulse of VIBRATION_DURATION (30 ms) at the device's default amplitude runs
        // after the callback, on every tap.
        vibrator.vibrate(
            VibrationEffect.createOneShot(
                VIBRATION_DURATION,
                VibrationEffect.DEFAULT_AMPLITUDE
            )
        )
    }

    Content(
        modifier = modifier,
        clickable = clickableModifier,
        width = width,
        height = height,
        color = color,
        circleColor = circleColor,
        transition = transition,
        currentState = currentState
    )
}

/**
 * Previews the checked state with a callback that does nothing, so tapping it in a preview does
 * not change it.
 */
@Preview
@Composable
fun SwitchButtonPreview() =
    SwitchButton(isChecked = true, onCheckChanged = {})

@Composable
private fun Content(
    modifier: Modifier,
    clickable: Modifier,
    width: Dp,
    height: Dp,
    color: Color,
    circleColor: Color = Color.White,
    transition: Transition<EnabledState>,
    currentState: EnabledState,
) {
    // The caller's modifier is applied before the click modifier, so padding or size set by the
    // caller also bounds the tappable area; the clickable passes indication = null, so it draws no
    // press feedback of its own.
    Box(
        modifier = modifier
            .then(clickable)
            .indication(
                interactionSource = MutableInteractionSource(),
                indication = ripple(bounded = true, radius = 100.dp, color = Color.Transparent)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        BoxWithConstraints(
            modifier = Modifier
                .width(width)
                .height(height)
                .indication(
                    interactionSource = MutableInteractionSource(),
                    indication = null
                )
                .background(color = color, shape = RoundedCornerShape(100.dp)),
            contentAlignment = Alignment.CenterStart,
            propagateMinConstraints = false
        ) {
            // This uses the same transition as the track color, so the knob slide and the color
            // change start together and both last TWEEN_DURATION.
            val xOffset by transition.animateDp(
                transitionSpec = {
                    tween(
                        durationMillis = TWEEN_DURATION,
                        easing = LinearOutSlowInEasing
                    )
                },
                label = "xOffset"
            ) {
                when (it) {
                    DISABLED -> 0.dp
                    // Travel is track width minus track height, so the knob ends flush with the
                    // right edge; with the default 51 by 31 dp it moves 20 dp.
                    ENABLED -> maxWidth - maxHeight
                }
            }

            // The knob is a square of the track height with 2 dp padding, giving a 27 dp circle at
            // the default size; a 0.5 dp light gray border is drawn only in the disabled state.
            Card(
                modifier = Modifier
                    .size(maxHeight)
                    .offset(x = xOffset, y = 0.dp)
                    .padding(2.dp),
                shape = RoundedCornerShape(100.dp),
                colors = CardDefaults.cardColors(containerColor = circleColor),
                border = BorderStroke(
                    if (currentState == DISABLED) 0.5.dp else 0.dp,
                    Color.LightGray
                ),
                content = {}
            )
        }

    }
}

/**
 * Vibration length in milliseconds, passed to VibrationEffect.createOneShot.
 */
const val VIBRATION_DURATION = 30L

/**
 * Duration in milliseconds shared by the color and knob animations.
 */
const val TWEEN_DURATION = 150
