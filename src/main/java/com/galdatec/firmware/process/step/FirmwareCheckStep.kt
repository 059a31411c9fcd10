/*
 * Gate step that, on resume, lets a ConnectionSelector parent run its check when canProceed allows
 * it. It then finishes itself. canProceed reads the update config and, when that config asks for
 * it, the device's online state.
 */
package com.galdatec.firmware.process.step

import app.firmware.UpdateFirmwareParam
import com.galdatec.firmware.process.base.FirmwareStep
import com.galdatec.firmware.process.base.StepListener
import com.galdatec.pet.databus.model.Device
import com.galdatec.pet.databus.model.FirmwareUpdateConfig
import firmware.upgrade.FirmwareUpdateHelper

class FirmwareCheckStep(
    var config: UpdateFirmwareParam,
    parentStep: StepListener?,
    var currentFirmwareUpdateConfig: FirmwareUpdateConfig,
    var deviceInfo: Device
) : FirmwareStep(listener = parentStep){

    private var parentStep: StepListener? = parentStep
        private set

    override var listener: StepListener?
        get() = parentStep
        set(value) {
            parentStep = value
        }

    override fun onResume() {
        super.onResume()
        if (canProceed()) {
            (listener as? ConnectionSelector)?.runCheck()
        }
        // Runs whether or not the check started, so the step still ends when it is blocked or the
        // parent is no selector.
        finish()
    }

    private fun canProceed(): Boolean {
        // 若配置要求检查设备在线状态，则需确认设备可连接；否则直接放行
        return !currentFirmwareUpdateConfig.checkDeviceOnline || with(FirmwareUpdateHelper) { deviceInfo.isDeviceOnline() }
    }
}
