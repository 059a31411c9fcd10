/*
 * Shows the configuration step for a Wi-Fi network without a password, using view models scoped to
 * the host activity so they are shared with the other steps. A debounced Next click checks the
 * shared config view model, clears its subtitle and asks it for configuration info. When either
 * configInfoResult or configKeyResult emits, the screen moves to the wifi_configuraing
 * destination. The screen also reports itself to analytics under a fixed screen URL.
 */
package com.galdatec.pet.network.config.ui.fragment

import android.view.View
import com.melranix.common.util.WindowUtils
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ClickUtils
import com.galdatec.pet.network.config.R
import com.galdatec.pet.network.config.ui.fragment.base.BaseConfigFragment
import com.galdatec.pet.network.config.viewmodel.NetworkConfigMainViewModel
import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.netconfig.binding.WifiNoPasswordFragmentBinding
import com.galdatec.pet.BR
import org.json.JSONException
import org.json.JSONObject

/**
 * 无密码Wi-Fi页面
 *
 */
class WiFiNoPasswordFragment :
    BaseConfigFragment<WifiNoPasswordFragmentBinding, BaseConfigViewModel>(), ScreenAutoTracker {

    /**
     * Fetched from the host activity's ViewModelProvider, so each fragment of that activity gets
     * the same instance. The lazy delegate delays requireActivity until first use, after the
     * fragment is attached.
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

    /**
     * Returns the config view model held by the shared main view model instead of building a new
     * one. The steps therefore read and write the same configuration state.
     */
    override fun createViewModel(fragment: Fragment): BaseConfigViewModel {
        return mainViewModel.getConfigViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.network_config_fragment_wifi_no_password
    }

    override fun onPrepare(savedInstanceState: Bundle?) {
        super.onPrepare(savedInstanceState)
        // The safe call skips the assignment when binding is null.
        binding?.uiViewModel = uiViewModel
        setupToolbar()
        // ClickUtils.applySingleDebouncing is called with the next button and a block; the block first checks the config view
        // model and stops if that check fails.
        ClickUtils.applySingleDebouncing(binding?.btnNext) {
            if (!validateConfigViewModel(viewModel)) return@applySingleDebouncing
            // Empties the subtitle before the new request starts.
            viewModel.subtitleText.value = ""
            viewModel.requestConfigInfo()
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // Both results lead to the same destination, so either response moves the flow forward.
        viewModel.configInfoResult.observe(this) {
            navigateTo(R.id.wifi_configuraing)
        }
        viewModel.configKeyResult.observe(this) {
            navigateTo(R.id.wifi_configuraing)
        }
    }

    override fun getScreenUrl(): String {
        return "setup_enter_no_wifi_pwd_page"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        // Builds the analytics properties from the shared config view model and this screen's URL.
        return buildTrackProperties(viewModel, getScreenUrl())
    }

    /**
     * 设置toolbar
     */
    fun setupToolbar() {
        binding?.toolbar?.let { WindowUtils.fitStatusBar(requireActivity(), it) }
        binding?.toolbar?.backClick = View.OnClickListener { navigateBack() }
    }
}
