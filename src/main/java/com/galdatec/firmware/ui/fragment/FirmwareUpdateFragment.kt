/*
 * Shows firmware update progress for a device whose controller is handed in through the static
 * weak reference sharedControllerRef; when that reference is unset or its target is gone, every
 * controller-based step is skipped. In initData the page copies the controller's state and
 * progress into the shared view model, picks the device image, and registers a back callback that
 * swallows back presses. Each observed state change drives the animation, enables Done outside
 * UPDATING and relabels it. Tapping Done hands the host activity to the controller. Destroying the
 * page notifies the controller and clears the reference.
 */
package com.galdatec.firmware.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.galdatec.firmware.R
import com.galdatec.firmware.model.UpdateStateEnum
import com.galdatec.probe.ext.PageEvent
import com.galdatec.probe.ext.ViewType
import com.galdatec.probe.ext.createClickEvent
import com.galdatec.probe.ext.page.PageViewEvent
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melranix.common.util.WindowUtils
import animation.UpdateAnimHelper
import firmware.databinding.FirmwareUpdateUpdateBinding
import com.galdatec.pet.BR
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * Page showing the firmware update progress.
 */
class FirmwareUpdateFragment : BaseFirmwareFragment<FirmwareUpdateUpdateBinding>(), PageViewEvent {

    companion object {
        /** Weak reference to the controller shared with this page. */
        var sharedControllerRef: WeakReference<UpdateViewModelBase>? = null
    }

    /**
     * Called by the base initData, which gives the controller this view model and binds this
     * fragment to it.
     */
    override fun getFirmwareController(): FirmwareFragment? = sharedControllerRef?.get()

    override fun getLayoutId(): Int = R.layout.firmware_update_fragment_update

    override fun getVariableId(): Int = BR.viewModel

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        setupStatusBar()
        loadDeviceInfo()
        // Tied to this fragment's lifecycle, so back presses are consumed only while the page is
        // active.
        activity?.onBackPressedDispatcher?.addCallback(this, BackPressCallback())
        binding?.doneButton?.setOnClickListener { onDoneClick(it) }
        sharedControllerRef?.get()?.let { controller ->
            if (controller.updateDeviceImage.length > 0) {
                binding?.updateAnim?.setDeviceImageResource(controller.updateDeviceImage)
            } else {
                binding?.updateAnim?.setDeviceImageResource(controller.deviceType)
            }
        }
    }

    override fun onReady() {
        super.onReady()
        // The observer attaches to whatever state object the view model holds now, which
        // loadDeviceInfo has already replaced with the controller's.
        viewModel.state.observe(this) { state ->
            binding?.updateAnim?.let { UpdateAnimHelper.bindState(it, state) }
            // Disabled only while UPDATING; SUCCESS, FAIL, any other state or null all enable it.
            binding?.doneButton?.isEnabled = state != UpdateStateEnum.UPDATING
            updateDoneButtonText()
        }
    }

    @SensorsDataInstrumented
    fun onDoneClick(view: View) {
        sharedControllerRef?.get()?.let {
            it.bindActivity(activity)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports this page's destination id before the reference is cleared, so the controller
        // can no longer be reached through this page afterwards.
        sharedControllerRef?.get()?.onPageRemoved(R.id.firmwareUpdateFragment)
        sharedControllerRef = null
    }

    override fun getPageName(): String = "\$AppViewScreen"

    override fun getProperties(): JSONObject {
        // With no controller the id is empty, and the base builder returns an empty object unless
        // findLocalDevice finds that device.
        return buildTrackProperties(sharedControllerRef?.get()?.deviceId ?: "", null)
    }

    override fun getElements(): List<PageEvent> {
        val events = mutableListOf<PageEvent>()
        binding?.let { b ->
            events.add(b.doneButton.createClickEvent(viewType = ViewType.VIEW_CONTENT, screenNameProvider = {
                when (b.doneButton.text.toString()) {
                    // The screen name is chosen by comparing the button's current label with the
                    // resource strings, so a _03 label gives firmware_update_success_page; any
                    // unmatched label counts as the updating page.
                    getString(com.galdatec.resource.R.string.platform_firmware_update_06) -> "firmware_updating_page"
                    getString(com.galdatec.resource.R.string.platform_firmware_update_03) -> "firmware_update_success_page"
                    getString(com.galdatec.resource.R.string.platform_firmware_update_04) -> "firmware_update_failed_page"
                    else -> "firmware_updating_page"
                }
            }))
        }
        return events
    }

    /**
     * Update the Done button label for the current update state; once no longer updating,
     * also report leaving the updating page.
     */
    private fun updateDoneButtonText() {
        // The _06 label is the default, and it stays for UPDATING and for any state that is
        // neither SUCCESS nor FAIL, including null.
        var buttonText = com.galdatec.resource.R.string.platform_firmware_update_06
        if (viewModel.state.value != UpdateStateEnum.UPDATING) {
            // Sent on every non-UPDATING emission, so the same SUCCESS delivered twice reports two
            // page-leave events.
            SensorsDataAPI.sharedInstance().track(
                "\$AppPageLeave",
                buildTrackProperties(sharedControllerRef?.get()?.deviceId ?: "", "firmware_updating_page")
            )
            if (viewModel.state.value == UpdateStateEnum.SUCCESS) {
                buttonText = com.galdatec.resource.R.string.platform_firmware_update_03
            } else if (viewModel.state.value == UpdateStateEnum.FAIL) {
                buttonText = com.galdatec.resource.R.string.platform_firmware_update_04
            }
        }
        binding?.doneButton?.setText(buttonText)
    }

    /**
     * Bind the shared controller's update state and progress to the view model.
     */
    private fun loadDeviceInfo() {
        sharedControllerRef?.get()?.let { controller ->
            viewModel.state = controller.updateState
            // Both fields now point at the controller's objects, so this page follows the
            // controller's updates directly.
            viewModel.progress = controller.progress
        }
    }

    private fun setupStatusBar() {
        binding?.toolbar?.let { WindowUtils.fitStatusBar(requireActivity(), it) }
    }

    /**
     * Back press callback that ignores back presses on this page.
     */
    class BackPressCallback : OnBackPressedCallback(true) {
        /**
         * An enabled callback with an empty body consumes the press, so neither the nav pop nor
         * the activity finish runs.
         */
        override fun handleOnBackPressed() {
        }
    }
}
