package com.galdatec.firmware.ui.fragment

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.galdatec.firmware.ui.viewmodel.FirmwareUpdateViewModel
import com.melranix.common.framework.mvvm.BaseMvvmFragment
import firmware.upgrade.FirmwareUpdateHelper
import org.json.JSONObject

/**
 * Base fragment for the update-flow pages.
 * Provides shared state access, Sensors Analytics properties, and navigation helpers.
 */
abstract class BaseFirmwareFragment<VB : ViewDataBinding> : BaseMvvmFragment<VB, FirmwareUpdateViewModel>() {

    override fun createViewModel(fragment: Fragment): FirmwareUpdateViewModel {
        // Scoping to the activity gives every page in the flow the same view model instance.
        return ViewModelProvider(requireActivity()).get(FirmwareUpdateViewModel::class.java)
    }

    /**
     * The controller shared with this page, or null when there is none.
     */
    abstract fun getFirmwareController(): FirmwareFragment?

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The view model is handed over before the fragment is bound, so the controller already
        // has it when binding runs.
        getFirmwareController()?.viewModel = viewModel
        getFirmwareController()?.bindFragment(this)
    }

    /**
     * Returns false when the back stack has nothing left to pop.
     */
    fun navigateBack(): Boolean = findNavController().popBackStack()

    fun buildTrackProperties(deviceId: String, pageName: String?): JSONObject {
        val deviceProperties = JSONObject()
        // For an unknown device the returned object is empty, so even the screen name is omitted.
        FirmwareUpdateHelper.findLocalDevice(deviceId)?.let {
            deviceProperties.put("iot_device_config_model", it.configModel)
            deviceProperties.put("iot_device_id", deviceId)
            deviceProperties.put("\$screen_name", pageName)
        }
        return deviceProperties
    }

    /**
     * Finish the host activity if no further back navigation is possible.
     *
     * @param softwareBack when false, nothing happens
     * @param tryPopFirst whether to attempt popping the nav stack before finishing
     */
    fun goBack(softwareBack: Boolean, tryPopFirst: Boolean = true) {
        // Non-software back events are ignored entirely.
        if (!softwareBack) {
            return
        }
        if (tryPopFirst && navigateBack()) {
            return
        }
        // Finishing is reached only when popping was skipped or had nothing left to pop.
        activity?.finish()
    }
}
