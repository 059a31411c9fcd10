/*
 * No-argument callback object that ignores every call and changes nothing.
 */
package com.galdatec.compose.widget.components

object NoOpActionF : () -> Unit {
    override fun invoke() = Unit
}
