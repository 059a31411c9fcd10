/*
 * A screen where the user types a Wi-Fi name and password by hand and passes them to a shared
 * configuration view model. Text and focus listeners on both fields decide whether Next is enabled
 * and whether each clear icon shows. The no-password checkbox disables, empties and fades the
 * password field. Next copies the name into hintText and the password into subtitleText, sets
 * manualInputFlag and calls requestConfigInfo. Either configInfoResult or configKeyResult then
 * navigates to the configuring destination.
 */
package com.galdatec.pet.network.config.ui.fragment

import com.melranix.common.util.WindowUtils
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ClickUtils
import com.galdatec.pet.network.config.R
import com.galdatec.pet.network.config.ui.fragment.base.BaseConfigFragment
import com.galdatec.pet.network.config.viewmodel.NetworkConfigMainViewModel
import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.galdatec.pet.BR
import app.netconfig.binding.ManualWifiBinding
import org.json.JSONException
import org.json.JSONObject
import input.PasswordVisibilityHelper

/**
 * Manually set wifi fragment
 */
internal class ManuallySetWiFiFragment :
    BaseConfigFragment<ManualWifiBinding, BaseConfigViewModel>(), ScreenAutoTracker {
    /**
     * Both view models are scoped to the activity, so any fragment of the same activity that asks
     * for them gets the same instances. They are created lazily because requireActivity only works
     * once the fragment is attached.
     */
    private val mainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(NetworkConfigMainViewModel::class.java)
    }
    private val uiViewModel by lazy {
        ViewModelProvider(requireActivity()).get(NetworkConfigUIViewModel::class.java)
    }

    /**
     * These mirror the current focus of each field, so the text watchers can show a clear icon
     * only when its field is focused and not empty.
     */
    private var ssidFocused = false
    private var passwordFocused = false
    private var noPasswordMode = false // 无密码模式状态

    /**
     * The fragment's viewModel is whatever the activity-scoped main view model hands back, so its
     * state is shared with the rest of the flow.
     */
    override fun createViewModel(fragment: Fragment): BaseConfigViewModel {
        return mainViewModel.getConfigViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.network_config_fragment_manually_set_wifi
    }

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun getScreenUrl(): String {
        return "setup_manual_wifi_page"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return buildTrackProperties(viewModel, getScreenUrl())
    }

    override fun onPrepare(savedInstanceState: Bundle?) {
        super.onPrepare(savedInstanceState)
        binding?.uiViewModel = uiViewModel
        initToolbar()

        // WiFi名输入监听
        binding?.etWifiName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateNextButtonState()
                // The field is read again here instead of using s. The icon is hidden when the
                // text is empty, for example right after the clear button empties it.
                val text = binding?.etWifiName?.text.toString()
                binding?.ivCleanWifi?.visibility =
                    if (text.isNotEmpty() && ssidFocused) View.VISIBLE else View.GONE
            }
        })
        // Gaining focus with text already present shows the icon at once, and losing focus always
        // hides it, with no text change needed.
        binding?.etWifiName?.setOnFocusChangeListener { _, hasFocus ->
            ssidFocused = hasFocus
            binding?.ivCleanWifi?.visibility =
                if (hasFocus && binding?.etWifiName?.text.toString().isNotEmpty()) View.VISIBLE else View.GONE
        }

        // 密码输入监听
        binding?.etWifiPassword?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateNextButtonState()
                val text = binding?.etWifiPassword?.text.toString()
                binding?.ivCleanPassword?.visibility =
                    if (text.isNotEmpty() && passwordFocused) View.VISIBLE else View.GONE
            }
        })

        // 清空按钮
        binding?.ivCleanWifi?.setOnClickListener {
            // Setting empty text fires afterTextChanged, which disables Next again and hides this
            // icon.
            binding?.etWifiName?.setText("")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding?.ivCleanPassword?.setOnClickListener {
            binding?.etWifiPassword?.setText("")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding?.etWifiPassword?.setOnFocusChangeListener { _, hasFocus ->
            passwordFocused = hasFocus
            binding?.ivCleanPassword?.visibility =
                if (hasFocus && binding?.etWifiPassword?.text.toString().isNotEmpty()) View.VISIBLE else View.GONE
        }

        // 显示密码逻辑
        binding?.cbShowPassword?.setOnCheckedChangeListener { buttonView, isChecked ->
            binding?.etWifiPassword?.let {
                PasswordVisibilityHelper.setPasswordVisible(isChecked, it)
                val text = binding?.etWifiPassword?.text.toString()
                // Keeps the cursor at the end of the password after its visibility is toggled.
                binding?.etWifiPassword?.setSelection(text.length)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        // The box is checked only after its listener is attached, so a change from unchecked runs
        // the listener and the password starts out visible.
        binding?.cbShowPassword?.isChecked = true

        // 无密码checkBox逻辑
        binding?.cbNoPwd?.setOnCheckedChangeListener { buttonView, isChecked ->
            noPasswordMode = isChecked
            // noPasswordMode is set first so this check sees the new mode. The setText below fires
            // the text watcher, which runs the check once more.
            updateNextButtonState()
            binding?.etWifiPassword?.isEnabled = !isChecked
            if (noPasswordMode) {
                binding?.etWifiPassword?.setText("")
            }
            setFieldsAlpha(isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }

        // Next按钮
        ClickUtils.applySingleDebouncing(binding?.btnNext) {
            submitConfig()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // Both results lead to the same destination. Observing with the fragment as owner ties
        // these observers to the fragment's lifecycle.
        viewModel.configInfoResult.observe(this) {
            navigateTo(R.id.wifi_configuraing)
        }
        viewModel.configKeyResult.observe(this) {
            navigateTo(R.id.wifi_configuraing)
        }
    }

    private fun updateNextButtonState() {
        val ssid = binding?.etWifiName?.text.toString()
        val password = binding?.etWifiPassword?.text.toString()
        // Next needs a non-empty name plus a password of at least 8 characters, or no-password
        // mode. For example, "Home" with "1234567" stays disabled, while "Home" with "12345678" is
        // enabled.
        val hasSsid = !TextUtils.isEmpty(ssid)
        val hasPassword = !TextUtils.isEmpty(password)
        // 无密码模式下只要有名字就可用，否则要求密码长度>=8
        val isValid = hasSsid && (
                (hasPassword && password.length >= 8) || noPasswordMode
                )
        binding?.btnNext?.isEnabled = isValid
    }

    private fun setFieldsAlpha(noPwd: Boolean) {
        // Password controls are faded to half opacity while no-password mode is on and restored to
        // full opacity when it is off.
        val alpha = if (noPwd) 0.5f else 1.0f
        binding?.etWifiPassword?.alpha = alpha
        binding?.cbShowPassword?.alpha = alpha
        binding?.ivCleanPassword?.alpha = alpha
    }

    private fun initToolbar() {
        binding?.toolbar?.let { WindowUtils.fitStatusBar(requireActivity(), it) }
        binding?.toolbar?.backClick = View.OnClickListener {
            navigateBack()
        }
    }

    private fun submitConfig() {
        // If validation fails, nothing is written to the view model and no request is made.
        if (!validateConfigViewModel(viewModel)) {
            return
        }
        viewModel.manualInputFlag.value = true
        viewModel.hintText.value = binding?.etWifiName?.text.toString()
        // In no-password mode an empty password is always sent, whatever the field holds.
        viewModel.subtitleText.value =
            if (noPasswordMode) "" else binding?.etWifiPassword?.text.toString()
        viewModel.requestConfigInfo()
    }

    companion object {
        const val MIN_PASSWORD_LENGTH = 8
        const val DISABLED_ALPHA = 0.5f
    }
}
