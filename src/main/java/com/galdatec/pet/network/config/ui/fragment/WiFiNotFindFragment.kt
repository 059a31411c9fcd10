/*
 * Shows the screen for a Wi-Fi network that was not found and offers three exits. The back arrow
 * and the secondary button return to the previous step. The secondary button also sets loadingFlag
 * on the shared config view model first. The primary button ends the whole flow through
 * NetworkConfigManager.finishActivity. The main, UI and config view models all come from the host
 * activity, so these actions change state that the other steps also see.
 */
package com.galdatec.pet.network.config.ui.fragment

import android.view.View
import com.melranix.common.util.WindowUtils
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.galdatec.pet.network.config.R
import com.galdatec.pet.network.config.NetworkConfigManager
import com.galdatec.pet.network.config.ui.fragment.base.BaseConfigFragment
import com.galdatec.pet.network.config.viewmodel.NetworkConfigMainViewModel
import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.netconfig.binding.WifiNotFindFragmentBinding
import com.galdatec.pet.BR
import org.json.JSONException
import org.json.JSONObject

/**
 * 找不到wifi
 */
class WiFiNotFindFragment :
    BaseConfigFragment<WifiNotFindFragmentBinding, BaseConfigViewModel>(), ScreenAutoTracker {

    /**
     * Held by the host activity, so the wifiSettingFlag read below is the value set elsewhere in
     * the same flow.
     */
    val mainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            NetworkConfigMainViewModel::class.java
        )
    }

    val uiViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            NetworkConfigUIViewModel::class.java
        )
    }

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun onPrepare(savedInstanceState: Bundle?) {
        super.onPrepare(savedInstanceState)
        // Gives the layout the activity-scoped UI view model before the toolbar and buttons are
        // wired.
        binding?.uiViewModel = uiViewModel
        setupToolbar()
    }

    override fun getLayoutId(): Int {
        return R.layout.network_config_fragment_wifi_not_find
    }


    /**
     * Reuses the config view model held by the main view model, which keeps this screen on the
     * same configuration state as the previous step.
     */
    override fun createViewModel(fragment: Fragment): BaseConfigViewModel {
        return mainViewModel.getConfigViewModel(requireActivity())
    }

    override fun getScreenUrl(): String {
        return "setup_not_find_wifi_page"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return buildTrackProperties(viewModel, getScreenUrl())
    }

    /**
     * 设置toolbar
     */
    fun setupToolbar() {
        binding?.toolbar?.let { WindowUtils.fitStatusBar(requireActivity(), it) }
        binding?.toolbar?.backClick = View.OnClickListener {
            navigateBack()
        }

        binding?.btnSecondary?.setOnClickListener {
            // Sets the shared loading flag before leaving, so the screen returned to finds it
            // already true.
            viewModel.loadingFlag.value = true
            navigateBack()
        }

        binding?.btnPrimary?.setOnClickListener {
            // Passes the requiring activity and the main view model's wifiSettingFlag, which ends
            // the flow rather than navigating back.
            NetworkConfigManager.finishActivity(requireActivity(), mainViewModel.wifiSettingFlag)
        }
    }
}
