/*
 * Public zero-argument action; invoking it returns immediately with no effect.
 */
package com.galdatec.settings.settings.ui.fragment

/** 无操作编辑动作 */
object NoOpEditAction : Function0<Unit> {
    override fun invoke() {
        // No operation
    }
}
