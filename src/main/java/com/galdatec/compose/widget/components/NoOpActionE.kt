/*
 * Singleton placeholder action; invoking it simply returns Unit without side effects.
 */
package com.galdatec.compose.widget.components

object NoOpActionE : () -> Unit {
    override fun invoke() = Unit
}
