/*
 * Shows a new-version prompt for one device when the step resumes, as a dialog or as a banner over
 * the activity's content view, chosen by maxUpdateLevel. LEVEL_21 and LEVEL_11 are held back by a
 * timestamp stored through FirmwareUpdateHelper.logger under a key per device and level.
 * Confirming calls onDialogAccepted on the parent when it is a DialogStep and then finishes.
 * Cancelling or dismissing only finishes, which closes any live prompt.
 */
package com.galdatec.firmware.process.step

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.firmware.UpdateFirmwareParam
import app.logging.LogHelper
import com.blankj.utilcode.util.ActivityUtils
import com.galdatec.firmware.model.UpdateLevel
import com.galdatec.firmware.process.base.FirmwareStep
import com.galdatec.firmware.process.base.StepListener
import com.galdatec.firmware.widget.DialogCallback
import com.galdatec.firmware.widget.FirmwareUpdateToast
import com.galdatec.firmware.widget.NewVersionDialog
import firmware.upgrade.FirmwareUpdateHelper
import java.lang.ref.WeakReference

class CheckUpdateStep(
    parentStep: StepListener?,
    var deviceId: String,
    var maxUpdateLevel: UpdateLevel,
    val config: UpdateFirmwareParam
) : FirmwareStep(listener = parentStep),
    StepListener {

    /**
     * Backs the overridden listener, so assigning listener replaces the parent passed to the
     * constructor.
     */
    private var parentStep: StepListener? = parentStep
        private set

    override var listener: StepListener?
        get() = parentStep
        set(value) {
            parentStep = value
        }

    /**
     * Held weakly so this step does not keep the prompt alive; read to skip a second prompt while
     * one shows and to close it in finish.
     */
    private var dialogRef: WeakReference<NewVersionDialog>? = null
    private var contentRef: WeakReference<FirmwareUpdateToast>? = null

    companion object {
        const val PREF_CHECK_UPDATE = "preference_check_update"

        //一天间隔
        const val ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L
    }

    override fun onResume() {
        showDialogForLevel()
    }

    /**
     * Does nothing while no listener is set: the prompt stays open and super.finish is not called.
     */
    override fun finish() {
        if (listener != null) {
            dialogRef?.get()?.dismiss()
            contentRef?.get()?.dismissToast()
            super.finish()
        }
    }

    /**
     * An unset key reads as 0, so the first check passes. Shown at 10:00 and checked at 09:00 next
     * day: 23 hours is not over one day, so it returns false.
     */
    private fun isIntervalElapsed(): Boolean {
        val last = FirmwareUpdateHelper.logger.getLong(buildPrefKey(), 0)
        return System.currentTimeMillis() - last > ONE_DAY_MILLIS
    }

    /**
     * LEVEL_2 and LEVEL_1 show every time without the interval check. Any other level shows
     * nothing.
     */
    private fun showDialogForLevel() {
        when (maxUpdateLevel) {
            UpdateLevel.LEVEL_2 -> showDialog(config.fragmentActivity)
            UpdateLevel.LEVEL_21 -> if (isIntervalElapsed()) {
                showDialog(config.fragmentActivity)
            } else {
                LogHelper.logVerboseNoTag("已经弹框过:level=UpdateLevel.LEVEL_21")
            }

            UpdateLevel.LEVEL_1 -> showBanner(config.fragmentActivity)
            UpdateLevel.LEVEL_11 -> if (isIntervalElapsed()) {
                showBanner(config.fragmentActivity)
            } else {
                LogHelper.logVerboseNoTag("已经Toast过:level=UpdateLevel.LEVEL_11")
            }

            else -> {}
        }
    }

    /**
     * deviceId "abc" with level value 21 gives "preference_check_updateabc#21".
     */
    private fun buildPrefKey(): String {
        return PREF_CHECK_UPDATE + deviceId + "#" + maxUpdateLevel.level
    }

    /**
     * A parent that is not a DialogStep is not told of acceptance, but the step still finishes.
     */
    private fun onDialogConfirmed() {
        (listener as? DialogStep)?.onDialogAccepted()
        finish()
    }

    private fun recordShownTime() {
        FirmwareUpdateHelper.logger.putLong(buildPrefKey(), System.currentTimeMillis())
    }

    /**
     * The visibility check stops repeated onResume calls from stacking dialogs. Without a given
     * activity the top one is used, and only a FragmentActivity gets a dialog.
     */
    private fun showDialog(activity: FragmentActivity? = null) {
        val current = dialogRef?.get()
        if (current != null && current.isVisible) return
        recordShownTime()
        val context = activity ?: ActivityUtils.getTopActivity()
        if (context is FragmentActivity) {
            val dialog = NewVersionDialog.Factory.create(context.supportFragmentManager, context).apply {
                listener = object : DialogCallback {
                    override fun onConfirm() = this@CheckUpdateStep.onDialogConfirmed()
                    override fun onCancel() = this@CheckUpdateStep.finish()
                }
            }
            dialog.showDialog()
            dialogRef = WeakReference(dialog)
        }
    }

    /**
     * The banner is attached to the window's content view, placed using
     * config.toastBottomDistance.
     */
    private fun showBanner(activity: FragmentActivity? = null) {
        val current = contentRef?.get()
        if (current != null && current.isShowing()) return
        recordShownTime()

        val act = activity ?: ActivityUtils.getTopActivity() ?: return
        val contentView: ViewGroup = act.window.decorView.findViewById(android.R.id.content)
        val tip = FirmwareUpdateToast(contentView, object : FirmwareUpdateToast.ToastAction {
            override fun onActionClick() = this@CheckUpdateStep.onDialogConfirmed()
            override fun onDismiss() = this@CheckUpdateStep.finish()
        }, config.toastBottomDistance)
        contentRef = WeakReference(tip)
        tip.show()
    }
}
