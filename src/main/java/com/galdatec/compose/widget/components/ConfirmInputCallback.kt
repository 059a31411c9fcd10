/*
 * Discards the string it receives and always confirms the text state's current value, so onConfirm
 * never sees the argument.
 */
package com.galdatec.compose.widget.components

import androidx.compose.runtime.MutableState

internal class ConfirmInputCallback(
    private val onConfirm: (String) -> Unit,
    private val editText: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        onConfirm(editText.value)
    }
}
