/*
 * Do-nothing action singleton, usable wherever a no-argument callback is required.
 */
package com.galdatec.compose.widget.components

object NoOpActionC : () -> Unit {
    override fun invoke() = Unit
}
