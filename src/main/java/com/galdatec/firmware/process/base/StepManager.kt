/*
 * Keeps an ordered stack of active steps. Adding a step pauses the old top and resumes the new
 * one. Removing a step dismisses back to the new top. Once the list empties, it is nulled and the
 * current update process is destroyed.
 */
package com.galdatec.firmware.process.base

import firmware.upgrade.FirmwareUpdateHelper
import app.logging.LogHelper
import app.exception.CrashType
import app.exception.ExceptionInfo
import app.exception.ExceptionReportManager
import java.util.concurrent.CopyOnWriteArrayList

interface StepManager {

    var steps: CopyOnWriteArrayList<FirmwareStep>?

    fun addStep(step: FirmwareStep) {
        if (!steps.isNullOrEmpty()) {
            steps?.lastOrNull()?.onPause()
        }
        steps?.add(step)
        step.onResume()
    }

    fun removeStep(step: FirmwareStep) {
        if (!steps.isNullOrEmpty()) {
            try {
                // If the step is not in the list, the whole list is cleared, which then leads to
                // the teardown below.
                if (steps?.removeIf { it == step } == true) {
                    steps?.lastOrNull()?.onDismissed()
                } else {
                    steps?.clear()
                }
            } catch (exception: UnsupportedOperationException) {
                "remove step fail ${steps?.joinToString(",") { it.tag }}".also {
                    LogHelper.logVerboseNoTag(it)
                    ExceptionReportManager.reportException(ExceptionInfo(CrashType.BUSINESS, it, null, exception))
                }
            }
        }
        // A null list skips this, so teardown runs only once.
        if (steps?.isEmpty() == true) {
            // 没有步骤了清空步骤列表
            steps = null
            FirmwareUpdateHelper.destroyCurrentProcess()
        }
    }

}
