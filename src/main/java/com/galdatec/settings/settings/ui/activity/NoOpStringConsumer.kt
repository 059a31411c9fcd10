/*
 * A string callback that ignores its argument and does nothing.
 */
package com.galdatec.settings.settings.ui.activity

internal object NoOpStringConsumer : (String) -> Unit {
    override fun invoke(it: String) {}
}
