/*
 * On a false result, puts the switch back to the captured checked state without triggering its
 * change listener.
 */
package com.galdatec.pet.device.ui.device.feeder.feedingplan

import app.databinding.SettingSwitchItemBinding

class SwitchRevertListenerTwo(
        private val binding: SettingSwitchItemBinding,
        private val isChecked: Boolean
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (!it) binding.switchButton.setCheckedWithoutListener(isChecked)
    }
}
