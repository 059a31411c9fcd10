/*
 * Zero-argument action whose invoke returns without any side effect.
 */
package com.galdatec.settings.settings.ui.fragment

/** 无操作动作 */
internal object NoOpAction : Function0<Unit> {
    override fun invoke() {
        // No operation
    }
}
