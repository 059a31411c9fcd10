/*
 * A shared Boolean callback that ignores its argument and does nothing.
 */
package com.galdatec.compose.widget.components

val NoOpBooleanCallbackA: (Boolean) -> Unit = {}
