/*
 * Drives a device firmware update as a chain of steps. The constructor queues a firmware check
 * step, and each later step is queued from a callback of one of the step interfaces this class
 * implements. runCheck chooses the next step from autoUpdate and the update origin.
 * onDialogAccepted queues an update note step. bindView, and bindFragment through it, queue the
 * Wi-Fi execute step bound to the fragment's navigation controller. Step bookkeeping, finish
 * handling and destroy behavior go to the interface defaults of StepManager, ConnectionSelector
 * and DestroyableProcess.
 */
package app.firmwareupdate

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.firmware.UpdateFirmwareParam
import app.firmware.UpdateFromEnum
import app.network.UpdateStepHost
import com.galdatec.firmware.model.UpdateLevel
import com.galdatec.firmware.process.base.DestroyableProcess
import com.galdatec.firmware.process.base.FirmwareStep
import com.galdatec.firmware.process.base.StepManager
import com.galdatec.firmware.process.step.AttachAwareStep
import com.galdatec.firmware.process.step.CheckUpdateStep
import com.galdatec.firmware.process.step.ConnectionSelector
import com.galdatec.firmware.process.step.DialogStep
import com.galdatec.firmware.process.step.FirmwareCheckStep
import com.galdatec.firmware.process.step.FragmentAwareStep
import com.galdatec.firmware.process.step.StepMarker
import com.galdatec.firmware.process.step.UpdateGuideStep
import com.galdatec.firmware.process.step.UpdateNoteStep
import com.galdatec.firmware.process.step.WiFiFirmwareUpdateExecuteStep
import com.galdatec.pet.databus.model.Device
import com.galdatec.pet.databus.model.DeviceFirmwareUpdateInfo
import com.galdatec.pet.databus.model.FirmwareUpdateConfig
import com.melranix.common.framework.mvvm.BaseViewModel
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The step list defaults to an empty CopyOnWriteArrayList, so a loop over it sees a snapshot while
 * addStep and removeStep change it.
 */
class FirmwareUpdateFlow(
    override var steps: CopyOnWriteArrayList<FirmwareStep>? = CopyOnWriteArrayList(),
    var config: UpdateFirmwareParam,
    override val firmwareConfig: FirmwareUpdateConfig,
    override val device: Device,
    override val deviceFirmware: DeviceFirmwareUpdateInfo,
    var maxUpdateLevel: UpdateLevel,
    private val autoUpdate: Boolean = false
): DestroyableProcess, StepManager, UpdateStepHost,
    ConnectionSelector, DialogStep, FragmentAwareStep,
    AttachAwareStep, StepMarker {

    init {
        // The check step is queued during construction, so it is already in the list before any
        // view or fragment is bound.
        addStep(FirmwareCheckStep(config, this, firmwareConfig, device))
    }

    override fun bindView(
        fragment: Fragment,
        model: BaseViewModel?
    ) {
        navigateToStep(fragment)
    }

    override fun bindFragment(fragment: Fragment, viewModel: BaseViewModel?) = bindView(fragment, viewModel)

    /**
     * Forwards to StepManager's default, which is picked explicitly from among the implemented
     * interfaces.
     */
    override fun addStep(step: FirmwareStep) {
        super<StepManager>.addStep(step)
    }

    override fun removeStep(step: FirmwareStep) {
        super<StepManager>.removeStep(step)
    }

    /**
     * Step completion and page removal use ConnectionSelector's defaults, not StepManager's.
     */
    override fun onStepFinished(step: FirmwareStep) {
        super<ConnectionSelector>.onStepFinished(step)
    }

    override fun onPageRemoved(index: Int) {
        super<ConnectionSelector>.onPageRemoved(index)
    }

    /**
     * Accepting the dialog queues the note step. skipNote follows autoUpdate, so an automatic
     * update skips the note.
     */
    override fun onDialogAccepted() {
        addStep(
            UpdateNoteStep(
                null,
                this,
                firmwareConfig = firmwareConfig,
                device = device,
                deviceFirmware = deviceFirmware,
                skipNote = autoUpdate
            )
        )
    }

    /**
     * The execute step takes the fragment's NavController, so the fragment must belong to a
     * navigation host when this is called. forceUpdate mirrors autoUpdate.
     */
    fun navigateToStep(fragment: Fragment) {
        addStep(
            WiFiFirmwareUpdateExecuteStep(
                fragment.findNavController(),
                config,
                this,
                currentFirmwareUpdateConfig = firmwareConfig,
                deviceInfo = device,
                deviceFirmware = deviceFirmware,
                forceUpdate = autoUpdate
            )
        )
    }

    /**
     * autoUpdate takes priority over the origin. For example, with autoUpdate false and origin
     * FROM_SETTING_ITEM the note step is queued, and with any other origin CheckUpdateStep is
     * queued.
     */
    override fun runCheck() {
        if (autoUpdate) {
            addStep(
                UpdateGuideStep(
                    null,
                    config,
                    this,
                    firmwareConfig = firmwareConfig,
                    device = device,
                    deviceFirmware = deviceFirmware
                )
            )
        } else if (config.updateFromEnum == UpdateFromEnum.FROM_SETTING_ITEM) {
            // autoUpdate is already false on this branch, so skipNote is always false here.
            addStep(
                UpdateNoteStep(
                    null,
                    this,
                    firmwareConfig = firmwareConfig,
                    device = device,
                    deviceFirmware = deviceFirmware,
                    skipNote = autoUpdate
                )
            )
        } else {
            // maxUpdateLevel is a var and is read when runCheck runs, so a value assigned after
            // construction is the one used.
            addStep(
                CheckUpdateStep(
                    this,
                    deviceId = config.deviceId,
                    maxUpdateLevel = maxUpdateLevel,
                    config = config
                )
            )
        }
    }

    override fun onDestroy() {
        super<DestroyableProcess>.onDestroy()
    }
}
