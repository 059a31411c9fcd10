/*
 * Accepts empty text or text longer than eight characters; "abc" fails.
 */
package com.galdatec.compose.widget.components

object MaxLengthValidator : (String) -> Boolean {
    override fun invoke(value: String): Boolean {
        return value.length > 8 || value.isEmpty()
    }
}
