/*
 * Shows the last screen of the network configuration flow and decides where the app goes when the
 * debounced action button is pressed. Both view models come from the activity scope, so the config
 * view model handed out by the main view model is shared with the activity. Back presses are
 * swallowed by the system back dispatcher and by the toolbar back click, so the action button is
 * the way to leave this screen. For the WIFI_SETTING type the activity just finishes. Otherwise
 * the ssid value either starts a forced firmware update or is passed as JSON to the main provider,
 * and then the activity finishes.
 */
package com.galdatec.pet.network.config.ui.fragment

import android.view.View
import com.melranix.common.util.WindowUtils
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.firmware.UpdateFirmwareParam
import app.firmware.UpdateFromEnum
import app.netconfig.binding.NetworkConfigDoneBinding
import com.galdatec.pet.BR
import app.route3.CompProviders
import com.blankj.utilcode.util.ClickUtils
import com.galdatec.pet.databus.model.NetworkConfigType
import com.galdatec.pet.network.config.ui.fragment.base.BaseConfigFragment
import com.galdatec.pet.network.config.viewmodel.NetworkConfigMainViewModel
import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONException
import org.json.JSONObject

class NetworkConfigDoneFragment :
    BaseConfigFragment<NetworkConfigDoneBinding, BaseConfigViewModel>(), ScreenAutoTracker {

    // 统一的 ViewModel
    private val mainViewModel: NetworkConfigMainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(NetworkConfigMainViewModel::class.java)
    }

    // NetworkConfigUIViewModel
    private val uiViewModel: NetworkConfigUIViewModel by lazy {
        ViewModelProvider(requireActivity()).get(NetworkConfigUIViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return com.galdatec.pet.network.config.R.layout.network_config_fragment_done
    }

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    /**
     * The config view model is fetched through the activity-scoped main view model instead of
     * being created for this fragment, so this screen works on the instance the main view model
     * hands out for the activity.
     */
    override fun createViewModel(fragment: Fragment): BaseConfigViewModel {
        return mainViewModel.getConfigViewModel(requireActivity())
    }

    override fun onPrepare(savedInstanceState: Bundle?) {
        super.onPrepare(savedInstanceState)
        
        // 设置 UIViewModel
        binding?.setUiViewModel(uiViewModel)  // 设置数据绑定的ViewModel
        
        // Setup toolbar
        setupToolbar()
        
        // 禁用返回键
        requireActivity().onBackPressedDispatcher.addCallback(this, object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 禁用返回键，什么都不做
            }
        })
        
        // 设置Done按钮点击事件
        ClickUtils.applySingleDebouncing(binding?.actionButton) {
            if (viewModel.getNetworkConfigType() == NetworkConfigType.WIFI_SETTING) {
                requireActivity().finish()
            } else {
                // The JSON carries only the ssid value under "cid". It is built even on the
                // forced-update branch, which does not use it.
                val json = JSONObject()
                json.put("cid", viewModel.ssidLiveData.value)


                // 如果需要强制更新
                if (CompProviders.getFirmwareUpdateProvider()?.isForceUpdate(
                        viewModel.ssidLiveData.value ?: ""
                    ) == true
                ) {
                    // A set wifiSettingFlag selects FROM_NET_CONFIG, and a clear one selects
                    // FROM_NET_CONFIG_REGISTER. The JSON branch below receives the negated flag
                    // instead.
                    CompProviders.getFirmwareUpdateProvider()?.startUpdate(UpdateFirmwareParam(
                        viewModel.ssidLiveData.value ?: "",
                        if (mainViewModel.wifiSettingFlag)
                            UpdateFromEnum.FROM_NET_CONFIG else UpdateFromEnum.FROM_NET_CONFIG_REGISTER,
                        fragmentActivity = requireActivity()
                    ))
                } else {
                    CompProviders.getMainProvider()?.handleJsonMessage(
                        requireActivity(),
                        !mainViewModel.wifiSettingFlag,
                        json
                    )
                }


                // The activity finishes right after either provider call returns, whatever that
                // call did.
                requireActivity().finish()
            }
        }
    }

    private fun setupToolbar() {
        binding?.toolbar?.let { WindowUtils.fitStatusBar(requireActivity(), it) }
        binding?.toolbar?.backClick = View.OnClickListener {
            // 禁用返回键，什么都不做
        }
    }

    /**
     * The device list refresh is requested only after the base class has set up its observers.
     */
    override fun onObserversReady() {
        super.onObserversReady()
        viewModel.refreshDeviceList2()
    }

    // 页面埋点
    override fun getScreenUrl(): String {
        return "setup_done_page"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        // Tracking properties are built from the shared config view model together with this
        // screen's name.
        return buildTrackProperties(viewModel, getScreenUrl())
    }
}
