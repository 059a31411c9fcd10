/*
 * Shows the device-reset instruction screen of the network setup flow. The device image comes from
 * an activity-scoped UI view model, either as a local resource id or as a URL loaded through
 * Glide. The screen's own config view model is taken from the shared main view model. While it is
 * shown, system back presses are consumed. Both buttons record a connecting choice and move on to
 * the default step, the FAQ link closes the activity, and a screen name is reported for analytics.
 */
package com.galdatec.pet.network.config.ui.fragment

import com.melranix.common.util.WindowUtils
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.netconfig.binding.ResetFragmentBinding
import com.bumptech.glide.Glide
import com.galdatec.pet.databus.model.DeviceImageType
import com.galdatec.pet.network.config.NetworkConfigManager
import com.galdatec.pet.network.config.R
import com.galdatec.pet.network.config.ui.fragment.base.BaseConfigFragment
import com.galdatec.pet.network.config.viewmodel.NetworkConfigMainViewModel
import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.galdatec.pet.BR
import org.json.JSONObject

class DeviceResetFragment : BaseConfigFragment<ResetFragmentBinding, BaseConfigViewModel>(),
    ScreenAutoTracker {

    /**
     * Lazy, so requireActivity() runs only after the fragment is attached; both view models are
     * scoped to the activity, not to this fragment.
     */
    private val mainViewModelLazy = lazy {
        ViewModelProvider(requireActivity()).get(NetworkConfigMainViewModel::class.java)
    }

    private val uiViewModelLazy = lazy {
        ViewModelProvider(requireActivity()).get(NetworkConfigUIViewModel::class.java)
    }

    val uiViewModel: NetworkConfigUIViewModel get() = uiViewModelLazy.value
    val mainViewModel: NetworkConfigMainViewModel get() = mainViewModelLazy.value

    override fun getLayoutId(): Int {
        return R.layout.network_config_fragment_device_reset
    }

    override fun getBindingVariable(): Int {
        return BR.uiViewModel
    }

    override fun onPrepare(bundle: Bundle?) {
        super.onPrepare(bundle)
        binding?.setUiViewModel(uiViewModel)
        initTitleBar()
        // 监听返回键
        requireActivity().onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 消费返回事件，不做处理
            }
        })

        when (uiViewModel.resetImageType.value) {
            DeviceImageType.LOCAL_IMAGE -> {
                // The local case stores a resource id as text; a value that does not parse as an
                // Int leaves the image unset.
                uiViewModel.resetImage.value?.toIntOrNull()?.let {
                    binding?.deviceImage?.setImageResource(it)
                }
            }
            DeviceImageType.NETWORK_URL -> {
                binding?.deviceImage?.let {
                    Glide.with(requireActivity())
                        .load(uiViewModel.resetImage.value).into(it)
                }
            }
            else -> {
            }
        }

        binding?.faqText?.setOnClickListener {
            NetworkConfigManager.finishActivity(requireActivity(), mainViewModel.wifiSettingFlag)
        }
        binding?.firstButton?.setOnClickListener {
            // Both buttons lead to the same step and differ only in this flag; a step of zero or
            // less means the click only sets the flag.
            viewModel.connectingFlag.value = true
            if (viewModel.getDefaultStep() > 0)
                navigateTo(viewModel.getDefaultStep())
        }
        binding?.secondButton?.setOnClickListener {
            viewModel.connectingFlag.value = false
            if (viewModel.getDefaultStep() > 0)
                navigateTo(viewModel.getDefaultStep())
        }
    }

    fun initTitleBar() {
        binding?.toolbar?.let { WindowUtils.fitStatusBar(requireActivity(), it) }
    }

    override fun createViewModel(fragment: Fragment): BaseConfigViewModel {
        // Needs the attached activity, because both this call and mainViewModel use
        // requireActivity().
        return mainViewModel.getConfigViewModel(requireActivity())
    }

    override fun getScreenUrl(): String {
        return "setup_reset_device_page"
    }

    override fun getTrackProperties(): JSONObject {
        return this.buildTrackProperties(viewModel, getScreenUrl())
    }


}
