/*
 * Empties the text state, tells onValueChange about the empty string, and then sets the error flag
 * from the validator.
 */
package com.galdatec.compose.widget.components

import androidx.compose.runtime.MutableState

internal class ResetValidatedAction(
    private val onValueChange: (String) -> Unit,
    private val inputValidator: (String) -> Boolean,
    private val editText: MutableState<String>,
    private val isError: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        editText.value = ""
        onValueChange("")
        // The error flag is set to the opposite of the validator's answer for empty text; both
        // length validators accept empty, giving false.
        isError.value = !inputValidator("")
    }
}
