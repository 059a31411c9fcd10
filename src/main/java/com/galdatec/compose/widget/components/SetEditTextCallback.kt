/*
 * Copies each received string straight into the shared text state, with no validation or
 * notification.
 */
package com.galdatec.compose.widget.components

import androidx.compose.runtime.MutableState

internal class SetEditTextCallback(
    private val editText: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        editText.value = value
    }
}
