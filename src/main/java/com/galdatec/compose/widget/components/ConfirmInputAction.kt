/*
 * When invoked, sends the text state's value to onConfirm, read at call time rather than at
 * construction.
 */
package com.galdatec.compose.widget.components

import androidx.compose.runtime.MutableState

internal class ConfirmInputAction(
    private val onConfirm: (String) -> Unit,
    private val editText: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        onConfirm(editText.value)
    }
}
