/*
 * Builds the guide page of the firmware update flow on top of UpdateStatusFragment, and also
 * serves as the page's error view and network-state view. On resume it publishes itself through
 * UpdateGuideFragment.currentRef, registers the page with the nav controller, runs the
 * network-restored handling and copies the device id; finish clears the reference and the
 * controller again. Network changes go through initView to UpdateErrorView's own hideUpdateErrors,
 * and showUpdateErrors hands error lists to updateErrorTypes. bindView passes the fragment on only
 * when the wrapped step is an AttachAwareStep.
 */
package com.galdatec.firmware.process.step

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.blankj.utilcode.util.NetworkUtils
import com.galdatec.firmware.R
import com.galdatec.firmware.process.base.StepListener
import com.galdatec.firmware.ui.fragment.UpdateStatusFragment
import com.galdatec.firmware.ui.fragment.UpdateGuideFragment
import com.galdatec.pet.databus.model.Device
import com.galdatec.pet.databus.model.DeviceFirmwareUpdateInfo
import com.galdatec.pet.databus.model.FirmwareUpdateConfig
import com.galdatec.pet.databus.model.UpdateErrorType
import com.melranix.common.framework.mvvm.BaseViewModel
import app.firmware.UpdateFirmwareParam
import app.network.NetworkStateView
import app.network.UpdateErrorView
import java.lang.ref.WeakReference

class UpdateGuideStep(
    var navController: NavController?,
    config: UpdateFirmwareParam,
    var step: StepListener?,
    override var viewModel: BaseViewModel? = null,
    override var firmwareConfig: FirmwareUpdateConfig,
    override var device: Device,
    override var deviceFirmware: DeviceFirmwareUpdateInfo,
    var networkListener: NetworkUtils.OnNetworkStatusChangedListener? = null,
) : UpdateStatusFragment(step, viewModel, config.updateFromEnum, deviceFirmware.defaultImg),
    UpdateErrorView, NetworkStateView {

    override fun finish() {
        super.finish()
        // Drops the static pointer so UpdateGuideFragment no longer reaches a finished step.
        UpdateGuideFragment.currentRef = null
        navController = null
    }

    override fun onResume() {
        super.onResume()
        // A weak reference keeps the static holder from keeping this step alive.
        UpdateGuideFragment.currentRef = WeakReference(this)
        addPage(navController, R.id.updateGuideFragment)
        onNetworkRestored()
        deviceId = device.deviceId
    }

    override fun setListener(listener: NetworkUtils.OnNetworkStatusChangedListener?) {
        networkListener = listener
    }

    override fun getListener2() = networkListener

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
     * If step is null or not an AttachAwareStep, the safe cast yields null and nothing is bound.
     */
    override fun bindView(fragment: Fragment, viewModel: BaseViewModel?) {
        (step as? AttachAwareStep)?.bindFragment(
            fragment, viewModel
        )
    }

    override fun showUpdateErrors(updateErrorTypeList: MutableList<UpdateErrorType>) {
        // postValue may be called off the main thread; if several lists are posted before
        // delivery, observers see only the last.
        updateErrorTypes.postValue(updateErrorTypeList)
    }

}
