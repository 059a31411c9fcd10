/*
 * A shared no-argument callback that performs no work when it is invoked.
 */
package com.galdatec.compose.widget.components

val NoOpCallbackC: () -> Unit = {}
