/*
 * Public zero-argument action; invoking it returns immediately with no effect.
 */
package com.galdatec.settings.settings.ui.fragment

/** 无操作保存动作 */
object NoOpSaveAction : Function0<Unit> {
    override fun invoke() {
        // No operation
    }
}
