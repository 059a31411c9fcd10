/*
 * Public zero-argument action; invoking it returns immediately with no effect.
 */
package com.galdatec.settings.settings.ui.fragment

/** 无操作关闭动作 */
object NoOpCloseAction : Function0<Unit> {
    override fun invoke() {
        // No operation
    }
}
