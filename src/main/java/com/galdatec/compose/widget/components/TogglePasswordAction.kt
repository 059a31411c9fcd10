/*
 * Inverts the shared hidden flag on each call; two calls restore the starting value.
 */
package com.galdatec.compose.widget.components

import androidx.compose.runtime.MutableState

internal class TogglePasswordAction(
    private val passwordHidden: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        passwordHidden.value = !passwordHidden.value
    }
}
