/*
 * These default callbacks forward to removePage or removeStep only when the implementer is a
 * FirmwareStep or StepManager.
 */
package com.galdatec.firmware.process.base

interface StepListener {

    fun onPageRemoved(pageId: Int) {
        (this as? FirmwareStep)?.removePage(pageId)
    }

    fun onStepFinished(step: FirmwareStep) {
        (this as? StepManager)?.removeStep(step)
    }

}
