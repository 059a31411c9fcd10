/*
 * Collects the Wi-Fi password for network configuration, or lets the user skip it with a
 * no-password checkbox, then hands the value to the config view model. That view model comes from
 * the activity-scoped main view model. Text, focus and checkbox listeners share the noPassword and
 * hasFocus fields and all go through updateConfirmButton, which gates the next button. The next
 * button writes the password into subtitleText before calling requestConfigInfo. Either config
 * result observed in onViewReady navigates to the configuring screen.
 */
package com.galdatec.pet.network.config.ui.fragment

import com.melranix.common.util.WindowUtils
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ClickUtils
import com.galdatec.pet.network.config.R
import com.galdatec.pet.network.config.ui.fragment.base.BaseConfigFragment
import com.galdatec.pet.network.config.viewmodel.NetworkConfigMainViewModel
import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.netconfig.binding.WifiPasswordInputBinding
import com.galdatec.pet.BR
import input.PasswordVisibilityHelper
import org.json.JSONObject

class WiFiPsdInputFragment : BaseConfigFragment<WifiPasswordInputBinding, BaseConfigViewModel>(),
    ScreenAutoTracker {

    companion object {
        const val MIN_PASSWORD_LENGTH = 8
        const val DISABLED_ALPHA = 0.5f
    }

    /**
     * Mirrors the no-password checkbox; while true, updateConfirmButton enables next whatever the
     * text is, and the click handler submits an empty string.
     */
    private var noPassword = false
    /**
     * Caches the field's focus so afterTextChanged can decide on the clear icon without asking the
     * view.
     */
    private var hasFocus = false

    /**
     * Scoped to the activity rather than this fragment; createViewModel relies on it to obtain the
     * config view model.
     */
    private val mainViewModel by lazy { ViewModelProvider(requireActivity())[NetworkConfigMainViewModel::class.java] }
    private val uiViewModel by lazy { ViewModelProvider(requireActivity())[NetworkConfigUIViewModel::class.java] }

    override fun onPrepare(savedInstanceState: Bundle?) {
        super.onPrepare(savedInstanceState)
        binding?.uiViewModel = uiViewModel
        initToolbar()
        binding?.run {
            passwordEdit.imeOptions = EditorInfo.IME_ACTION_DONE
            passwordEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable) {
                    // Runs on every edit, including the clear icon's setText and the
                    // saved-password prefill, so button state follows programmatic changes too.
                    updateConfirmButton()
                    // Show/hide clear icon
                    val text = passwordEdit.text.toString()
                    // The clear icon shows only when the field is both focused and non-empty.
                    if (text.isNotEmpty() && hasFocus) {
                        clearIcon.visibility = View.VISIBLE
                    } else {
                        clearIcon.visibility = View.GONE
                    }
                }
            })

            passwordEdit.setOnFocusChangeListener { _, hasFocus ->
                this@WiFiPsdInputFragment.hasFocus = hasFocus
                if (hasFocus) {
                    // Show clear icon if there's text
                    if (passwordEdit.text.toString().isNotEmpty()) {
                        clearIcon.visibility = View.VISIBLE
                    } else {
                        clearIcon.visibility = View.GONE
                    }
                } else {
                    // Hide clear icon when not focused
                    clearIcon.visibility = View.GONE
                }
            }

            clearIcon.setOnClickListener {
                // Goes through afterTextChanged, which hides the icon and disables next unless
                // noPassword is set.
                passwordEdit.setText("")
            }

            // Set up the switch for showing/hiding password
            showPasswordCheckBox.setOnCheckedChangeListener { _, isChecked ->
                PasswordVisibilityHelper.setPasswordVisible(isChecked, passwordEdit)
                val password = passwordEdit.text.toString()
                // Returns the cursor to the end of the text after the visibility switch.
                passwordEdit.setSelection(password.length)
            }
            // Set after the listener is attached, so a change from unchecked runs it and starts
            // with the password shown.
            showPasswordCheckBox.isChecked = true

            // No password checkbox listener
            noPasswordCheckBox.setOnCheckedChangeListener { _, isChecked ->
                noPassword = isChecked
                updateConfirmButton()
                // Typed text is kept while disabled but ignored on submit because noPassword is
                // true.
                passwordEdit.isEnabled = !isChecked
                // Dim inputs when disabled
                setInputsAlpha(isChecked)
            }
        }

        // Debounced so rapid taps submit once; validateConfigViewModel must pass before anything
        // is written or requested.
        ClickUtils.applySingleDebouncing(binding?.nextButton) {
            if (validateConfigViewModel(viewModel)) {
                viewModel.subtitleText.value =
                    if (noPassword) "" else binding?.passwordEdit?.text.toString()
                viewModel.requestConfigInfo()
            }
        }

        // Prefill a saved password if one is known
        val ssid = viewModel.hintText.value
        // The hint text is used as the network name for the saved-password lookup; a null hint
        // skips the lookup.
        val saved = if (ssid != null) viewModel.findSavedPassword(ssid) else null
        if (!saved.isNullOrEmpty()) {
            binding?.passwordEdit?.run {
                setText(saved)
                setSelection(text.toString().length)
            }
            // Needed here because the button is re-evaluated from the prefilled text.
            updateConfirmButton()
        } else {
            // With no saved password, subtitleText is reset to empty instead.
            viewModel.subtitleText.value = ""
        }
    }

    private fun updateConfirmButton() {
        binding?.run {
            if (noPassword) {
                nextButton.isEnabled = true
            } else {
                val password = passwordEdit.text.toString()
                val hasNonEmpty = password.isNotEmpty()
                // Requires at least MIN_PASSWORD_LENGTH characters: "1234567" (7) leaves next
                // disabled, "12345678" (8) enables it.
                nextButton.isEnabled = hasNonEmpty && password.length >= MIN_PASSWORD_LENGTH
            }
        }
    }

    private fun setInputsAlpha(disabled: Boolean) {
        // Checking no-password gives 0.5 alpha to the field, show-password box and clear icon;
        // unchecking restores 1.0.
        val alpha = if (disabled) DISABLED_ALPHA else 1.0f
        binding?.passwordEdit?.alpha = alpha
        binding?.showPasswordCheckBox?.alpha = alpha
        binding?.clearIcon?.alpha = alpha
    }

    override fun onViewReady() {
        super.onViewReady()
        // Both config results open the configuring screen.
        viewModel.configInfoResult.observe(this) {
            navigateTo(
                R.id.wifi_configuraing
            )
        }
        viewModel.configKeyResult.observe(this) {
            navigateTo(
                R.id.wifi_configuraing
            )
        }
    }

    override fun createViewModel(fragment: Fragment): BaseConfigViewModel {
        // Fetched from the main view model instead of being built per fragment.
        return mainViewModel.getConfigViewModel(requireActivity())
    }

    override fun getLayoutId(): Int = R.layout.network_config_fragment_wifi_psd_input

    override fun getBindingVariable(): Int = BR.viewModel
    private fun initToolbar() {
        binding?.toolbar?.let { WindowUtils.fitStatusBar(requireActivity(), it) }
        binding?.toolbar?.backClick = View.OnClickListener {
            navigateBack()
        }
    }

    override fun getScreenUrl(): String {
        return "setup_enter_wifi_pwd_page"
    }

    override fun getTrackProperties(): JSONObject {
        // screenUrl resolves to getScreenUrl, so the tracked page name is that fixed string.
        return buildTrackProperties(viewModel, screenUrl)
    }
}
