/*
 * Shows release notes with the current and latest firmware versions, using the controller fragment
 * held in the companion weak reference. The view model comes from FirmwareUpdateHelper for the
 * host activity instead of being created per fragment. Version texts and notes are filled once in
 * initData. After onReady, the controller's error types toggle the update button and the condition
 * view and fill the error list. Back presses go to goBack with the controller's isUpdateNeeded
 * result. Resume re-runs the controller's initView, and destruction reports removal before
 * clearing the reference.
 */
package com.galdatec.firmware.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.galdatec.firmware.R
import com.galdatec.firmware.ui.viewmodel.FirmwareUpdateViewModel
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.melranix.common.util.WindowUtils
import firmware.databinding.FirmwareUpdateNoteBinding
import com.galdatec.pet.BR
import firmware.upgrade.FirmwareUpdateHelper
import org.json.JSONObject
import java.lang.ref.WeakReference
import adapters.NoteAdapter
import adapters.StepAdapter

class UpdateNoteFragment : BaseFirmwareFragment<FirmwareUpdateNoteBinding>(), ScreenAutoTracker {

    companion object {
        /**
         * Weak and shared by all instances, so every use goes through get() and silently skips its
         * work once the controller is gone.
         */
        var currentRef: WeakReference<UpdateVersionFragment>? = null
    }

    private val stepAdapter = StepAdapter()
    private val noteAdapter = NoteAdapter()

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun createViewModel(fragment: Fragment): FirmwareUpdateViewModel {
        // Uses requireActivity, so this must only run while the fragment is attached; otherwise it
        // throws IllegalStateException.
        return FirmwareUpdateHelper.getViewModel(requireActivity())
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        setupToolbar()

        binding?.btnFirmwareUpdate?.setOnClickListener { onNextClick() }

        binding?.toolbar?.let { WindowUtils.fitStatusBar(requireActivity(), it) }

        binding?.errorList?.adapter = stepAdapter
        binding?.noteList?.adapter = noteAdapter

        // If the controller is already gone, the version texts and the note list are simply not
        // set.
        currentRef?.get()?.let {
            binding?.latestVersion?.text = getString(com.galdatec.resource.R.string.platform_firmware_update_note_00, it.lastVersion)
            binding?.currentVersion?.text = getString(com.galdatec.resource.R.string.platform_firmware_update_note_01, it.currentVersion)
            noteAdapter.submitList(it.releaseNoteList)
        }
    }

    override fun onReady() {
        super.onReady()

        currentRef?.get()?.let {
            // Empty types enable the update button and hide the condition view. For example, one
            // error type disables the button, shows the condition view and submits a single row to
            // the error list.
            it.updateErrorTypes.observe(this@UpdateNoteFragment) { types ->
                if (types.isEmpty()) {
                    binding?.btnFirmwareUpdate?.isEnabled = true
                    binding?.condition?.visibility = View.GONE
                } else {
                    binding?.btnFirmwareUpdate?.isEnabled = false
                    binding?.condition?.visibility = View.VISIBLE
                }
                stepAdapter.submitList(types)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.firmware_update_fragment_note
    }

    override fun getFirmwareController(): FirmwareFragment? {
        return currentRef?.get()
    }

    fun refresh() {
        currentRef?.get()?.initView()
    }

    fun setupToolbar() {
        // Neither the back callback nor the toolbar icon is registered when the controller cannot
        // be reached at this point.
        currentRef?.get()?.let { updateRef ->
            activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // System back always goes through goBack, while the toolbar icon is only added
                    // when isUpdateNeeded is true.
                    goBack(updateRef.isUpdateNeeded())
                }
            })
            if (updateRef.isUpdateNeeded()) {
                binding?.toolbar?.backIcon = com.galdatec.resource.R.drawable.icon_return_24
                binding?.toolbar?.backClick = View.OnClickListener {
                    // isUpdateNeeded is queried again at click time rather than reusing the value
                    // checked when the icon was installed.
                    goBack(updateRef.isUpdateNeeded())
                }
            }
        }
    }

    override fun getScreenUrl(): String {
        return "firmware_update_note_page"
    }

    override fun getTrackProperties(): JSONObject {
        return buildTrackProperties(currentRef?.get()?.deviceId ?: "", getScreenUrl())
    }

    override fun onDestroy() {
        super.onDestroy()
        // The notification must come before nulling the reference; reversing the order would make
        // get() return null and skip the callback.
        currentRef?.get()?.onPageRemoved(R.id.updateNoteFragment)
        currentRef = null
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume makes the controller rebuild its view each time this page
        // returns to the foreground.
        refresh()
    }

    private fun onNextClick() {
        // Hands this page and the controller's viewModel back to the controller to continue the
        // update flow.
        currentRef?.get()?.let { it.bindView(this, it.viewModel) }
    }

}
