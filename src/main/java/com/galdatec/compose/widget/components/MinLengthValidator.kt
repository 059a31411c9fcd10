/*
 * Accepts empty text or text longer than two characters; "ab" fails.
 */
package com.galdatec.compose.widget.components

object MinLengthValidator : (String) -> Boolean {
    override fun invoke(value: String): Boolean {
        return value.length > 2 || value.isEmpty()
    }
}
