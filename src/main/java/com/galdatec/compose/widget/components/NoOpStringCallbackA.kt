/*
 * Singleton string callback that ignores whatever text it receives entirely.
 */
package com.galdatec.compose.widget.components

object NoOpStringCallbackA : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
