/*
 * Builds the release-note page of the firmware update flow on top of UpdateVersionFragment, and
 * also serves as its error view and network-state view. The latest version, current version and
 * release notes are all taken from deviceFirmware through UpdateInfoMapper once, when the step is
 * constructed. On resume it publishes itself through UpdateNoteFragment.currentRef, registers the
 * page with the nav controller, runs the network-restored handling and copies the device id;
 * finish clears both references. skipNote decides the answer of isUpdateNeeded, network changes
 * re-run UpdateErrorView's hideUpdateErrors, and bindView forwards the fragment only to an
 * AttachAwareStep.
 */
package com.galdatec.firmware.process.step

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.blankj.utilcode.util.NetworkUtils
import com.galdatec.firmware.R
import com.galdatec.firmware.process.base.StepListener
import com.galdatec.firmware.ui.fragment.UpdateNoteFragment
import com.galdatec.firmware.ui.fragment.UpdateVersionFragment
import com.galdatec.pet.databus.model.Device
import com.galdatec.pet.databus.model.DeviceFirmwareUpdateInfo
import com.galdatec.pet.databus.model.FirmwareUpdateConfig
import com.galdatec.pet.databus.model.UpdateErrorType
import com.melranix.common.framework.mvvm.BaseViewModel
import mapper.UpdateInfoMapper
import app.network.NetworkStateView
import app.network.UpdateErrorView
import java.lang.ref.WeakReference

/**
 * Changing deviceFirmware later does not refresh the versions or notes already passed to the base
 * class.
 */
class UpdateNoteStep(
    var navController: NavController?,
    var step: StepListener?,
    override var viewModel: BaseViewModel? = null,
    override var firmwareConfig: FirmwareUpdateConfig,
    override var device: Device,
    override var deviceFirmware: DeviceFirmwareUpdateInfo,
    var networkListener: NetworkUtils.OnNetworkStatusChangedListener? = null,
    var skipNote: Boolean = false,
) : UpdateVersionFragment(
    step,
    viewModel,
    lastVersion = UpdateInfoMapper.lastVersion(deviceFirmware),
    currentVersion = UpdateInfoMapper.currentVersion(deviceFirmware),
    releaseNoteList = UpdateInfoMapper.releaseNotes(deviceFirmware)
), UpdateErrorView, NetworkStateView {

    /**
     * With skipNote at its default false this returns true; constructing the step with skipNote
     * true makes it return false.
     */
    override fun isUpdateNeeded(): Boolean {
        return !skipNote
    }

    override fun finish() {
        super.finish()
        UpdateNoteFragment.currentRef = null
        // Nulling the controller keeps this step from holding the navigation graph after it
        // closes.
        navController = null
    }

    override fun onResume() {
        super.onResume()
        // Weak, so the static holder does not keep this step in memory.
        UpdateNoteFragment.currentRef = WeakReference(this)
        addPage(navController, R.id.updateNoteFragment)
        onNetworkRestored()
        deviceId = device.deviceId
    }

    override fun setListener(listener: NetworkUtils.OnNetworkStatusChangedListener?) {
        networkListener = listener
    }

    override fun getListener2() = networkListener

    /**
     * Calls the UpdateErrorView default explicitly, because other supertypes also contribute
     * members.
     */
    override fun initView() {
        // Re-runs the error check provided by UpdateErrorView
        super<UpdateErrorView>.hideUpdateErrors()
    }

    override fun onNetworkChanged() {
        initView()
    }

    override fun bindFragment(fragment: Fragment) {
        // Nothing to bind for this step
    }

    /**
     * A null step, or one that is not an AttachAwareStep, makes this call do nothing.
     */
    override fun bindView(fragment: Fragment, viewModel: BaseViewModel?) {
        (step as? AttachAwareStep)?.bindFragment(
            fragment, viewModel
        )
    }

    override fun showUpdateErrors(updateErrorTypeList: MutableList<UpdateErrorType>) {
        // Observers get the list on the main thread; only the newest one survives rapid posts.
        updateErrorTypes.postValue(updateErrorTypeList)
    }

}
