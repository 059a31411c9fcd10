/*
 * Parent step that FirmwareCheckStep asks to run its check via runCheck.
 */
package com.galdatec.firmware.process.step

import com.galdatec.firmware.process.base.StepListener

interface ConnectionSelector : StepListener {
    fun runCheck()
}
