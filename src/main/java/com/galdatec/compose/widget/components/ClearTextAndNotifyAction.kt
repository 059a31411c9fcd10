/*
 * Resets the text state to empty, then notifies onValueChange with the empty string, keeping local
 * and caller values equal.
 */
package com.galdatec.compose.widget.components

import androidx.compose.runtime.MutableState

internal class ClearTextAndNotifyAction(
    private val onValueChange: (String) -> Unit,
    private val editText: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        editText.value = ""
        onValueChange("")
    }
}
