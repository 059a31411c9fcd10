/*
 * Ignores its string argument; invoking it has no side effects whatsoever.
 */
package com.galdatec.compose.widget.components

object NoOpStringCallbackF : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
