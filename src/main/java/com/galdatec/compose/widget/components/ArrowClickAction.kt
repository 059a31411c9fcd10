/*
 * Wraps a no-argument callback; invoking this object simply forwards to it.
 */
package com.galdatec.compose.widget.components

internal class ArrowClickAction(
    private val arrowClickCallback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        arrowClickCallback()
    }
}
