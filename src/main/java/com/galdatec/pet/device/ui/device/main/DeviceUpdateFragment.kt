/*
 * Shows the current device's settings screen. It binds DeviceSettingBinding to a
 * DeviceSettingViewModel. initData fills fixed texts, wires the two buttons and loads the device
 * image once from the current device. onReady then observes the current device so the name text
 * follows later changes. The image is not reloaded after initData.
 */
package com.galdatec.pet.device.ui.device.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.galdatec.pet.BR
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.resource.R
import com.melranix.common.framework.mvvm.BaseMvvmFragment
import com.melranix.common.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.melranix.common.util.ResourceUtils
import app.databinding.DeviceSettingBinding

class DeviceUpdateFragment : BaseMvvmFragment<DeviceSettingBinding, DeviceSettingViewModel>() {
    override fun getLayoutId() = com.galdatec.pet.device.R.layout.device_fragment_device_setting

    override fun getVariableId() = BR.viewModel

    override fun createViewModel(owner: Fragment): DeviceSettingViewModel {
        // ViewModelProvider(this) scopes the view model to this fragment, not to the owner
        // argument, so it survives this fragment's configuration changes.
        return ViewModelProvider(this)[DeviceSettingViewModel::class.java]
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        binding?.textSecond?.text = ResourceUtils.getString(R.string.device_home_update_app_00)
        binding?.buttonFirst?.text = ResourceUtils.getString(R.string.device_home_update_app_01)
        binding?.buttonFirst?.setOnClickListener {
            // The first button only hides the soft keyboard and triggers no view model action.
            KeyboardUtils.hideSoftInput(requireActivity())
        }
        binding?.buttonSecond?.setOnClickListener {
            // Deletion is handed to the view model together with the parent fragment manager and
            // this fragment.
            viewModel.deleteDevice(parentFragmentManager, this)
        }
        binding?.imageView?.let {
            // The image URL comes from a one-time snapshot, so a null device, info or URL simply
            // leaves the image unloaded.
            DeviceManager.getCurrentDevice()?.deviceInfo?.deviceImg?.let { imageUrl ->
                ImageUtils.loadWithActivity(
                    requireActivity(),
                    imageUrl,
                    it
                )
            }
        }

    }

    override fun onReady() {
        super.onReady()
        // The observer is bound to this fragment's lifecycle, and an emission with no device or
        // info keeps the previous name text.
        DeviceManager.observeCurrentDevice(this, Observer {
            it?.deviceInfo?.let { info ->
                binding?.textFirst?.text = info.deviceName
            }
        })
    }
}
