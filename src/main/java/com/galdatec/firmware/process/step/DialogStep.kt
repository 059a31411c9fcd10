/*
 * Parent step that CheckUpdateStep tells when the user accepts the update prompt.
 */
package com.galdatec.firmware.process.step

import com.galdatec.firmware.process.base.StepListener

interface DialogStep : StepListener {
    fun onDialogAccepted()
}
