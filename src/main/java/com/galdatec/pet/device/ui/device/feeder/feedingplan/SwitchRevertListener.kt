/*
 * Result callback that, on a false result, resets the switch to the captured checked state without
 * firing its listener.
 */
package com.galdatec.pet.device.ui.device.feeder.feedingplan

import app.databinding.SettingSwitchItemBinding

class SwitchRevertListener(
        private val binding: SettingSwitchItemBinding,
        private val isChecked: Boolean
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (!it) binding.switchButton.setCheckedWithoutListener(isChecked)
    }
}
