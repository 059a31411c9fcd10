/*
 * Shows a firmware update guide page whose content and actions come from the controller fragment
 * held in the companion weak reference. Setup picks the device image, wires the update button and
 * attaches the step list. Once ready, it observes the controller's error types: the button is
 * enabled only when that list is empty, and the list feeds the adapter. Each resume re-runs the
 * controller's initView, and the button hands this page back to the controller through bindView.
 * Destruction reports the page's removal and then clears the shared reference.
 */
package com.galdatec.firmware.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.galdatec.firmware.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.melranix.common.util.WindowUtils
import firmware.databinding.FirmwareUpdateGuideBinding
import com.galdatec.pet.BR
import app.firmware.UpdateFromEnum
import org.json.JSONObject
import java.lang.ref.WeakReference
import adapters.StepAdapter

class UpdateGuideFragment : BaseFirmwareFragment<FirmwareUpdateGuideBinding>(), ScreenAutoTracker {

    companion object {
        /**
         * Shared by all instances and read on every call. Because it is weak, each use goes
         * through get() and does nothing once the controller has been collected.
         */
        var currentRef: WeakReference<UpdateStatusFragment>? = null
    }

    private val guideAdapter = StepAdapter()

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        setupToolbar()

        // System back is swallowed on this page.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            // Left empty on purpose, so with this callback enabled the system back press has no
            // effect on this page.
            override fun handleOnBackPressed() {
            }
        })

        // The image string takes precedence; updateIndex is used only when updateDeviceImage is
        // empty.
        currentRef?.get()?.let { update ->
            if (update.updateDeviceImage.isNotEmpty()) {
                binding?.updateAnimView?.setDeviceImageResource(update.updateDeviceImage)
            } else {
                binding?.updateAnimView?.setDeviceImageResource(update.updateIndex)
            }
        }

        binding?.btnFirmwareUpdate?.setOnClickListener { onNextClick() }

        binding?.guideList?.adapter = guideAdapter
    }

    override fun onReady() {
        super.onReady()
        currentRef?.get()?.let {
            // This fragment is the lifecycle owner, so the observer is dropped when the fragment
            // is destroyed. For example, two error types disable the button, show the condition
            // view and submit two rows.
            it.updateErrorTypes.observe(this@UpdateGuideFragment) { types ->
                if (types.isEmpty()) {
                    binding?.btnFirmwareUpdate?.isEnabled = true
                    binding?.condition?.visibility = View.GONE
                } else {
                    binding?.btnFirmwareUpdate?.isEnabled = false
                    binding?.condition?.visibility = View.VISIBLE
                }
                guideAdapter.submitList(types)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.firmware_update_fragment_guide
    }

    override fun getFirmwareController(): FirmwareFragment? {
        return currentRef?.get()
    }

    fun refresh() {
        currentRef?.get()?.initView()
    }

    fun setupToolbar() {
        binding?.toolbar?.let { WindowUtils.fitStatusBar(requireActivity(), it) }
        // The toolbar back icon that finishes the whole activity is installed only for
        // FROM_DEVICE_LIST.
        if (currentRef?.get()?.updateFromEnum == UpdateFromEnum.FROM_DEVICE_LIST) {
            binding?.toolbar?.backIcon = com.galdatec.resource.R.drawable.icon_return_24
            binding?.toolbar?.backClick = View.OnClickListener {
                activity?.finish()
            }
        }
    }

    override fun getScreenUrl(): String {
        return "firmware_update_guide_page"
    }

    override fun getTrackProperties(): JSONObject {
        return buildTrackProperties(currentRef?.get()?.deviceId ?: "", getScreenUrl())
    }

    override fun onDestroy() {
        super.onDestroy()
        // The controller is notified before the reference is nulled; in the reverse order get()
        // would be null and the controller would never learn that this page was removed.
        currentRef?.get()?.onPageRemoved(R.id.updateGuideFragment)
        currentRef = null
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    private fun onNextClick() {
        // Passes this page and the controller's own viewModel back to the controller, which
        // decides what happens next.
        currentRef?.get()?.let { it.bindView(this, it.viewModel) }
    }

}
