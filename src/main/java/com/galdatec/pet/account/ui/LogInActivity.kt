/*
 * Runs the login screen: it reads a relogin type and account from the launching intent, binds the
 * layout to a LogInViewModel and wires buttons, focus changes and text watchers to that view
 * model's observable fields. Login itself goes through viewModel.submitLogin(), and results come
 * back through three observed streams: a general error message, a password error flag and a lock
 * time. The email field is checked with InputValidator when it loses focus, while leaving the
 * password field only hides its icon and error. Each onResume refills the email from
 * UserInfoStorage.
 */
package com.galdatec.pet.account.ui

import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galdatec.pet.BR
import com.blankj.utilcode.util.ActivityUtils
import com.galdatec.pet.account.R
import com.galdatec.pet.account.ui.viewmodel.LogInViewModel
import com.galdatec.pet.databus.storage.UserInfoStorage
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.util.StatusBarUtils
import pet.account.databinding.LoginActivityBinding
import input.EditTextState
import input.InputValidator
import input.PasswordVisibilityHelper
import org.json.JSONException
import org.json.JSONObject
import app.tracking.SensorsTracker

/**
 * Also acts as a ScreenAutoTracker, reporting this screen under the fixed name "login_page" with
 * properties built by SensorsTracker.
 */
class LogInActivity : BaseMvvmActivity<LoginActivityBinding, LogInViewModel>(), ScreenAutoTracker {

    private var reloginType = 0
    private var account: String = ""

    /**
     * Reads the extras before binding; a missing relogin_type gives 0 and a missing account gives
     * an empty string.
     */
    override fun onBeforeBinding() {
        super.onBeforeBinding()
        reloginType = intent.getIntExtra("relogin_type", 0)
        account = intent.getStringExtra("account") ?: ""
    }

    override fun getVariableId(): Int = BR.viewModel

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        StatusBarUtils.setStatusBarAlpha(window, 0f)
        StatusBarUtils.setLightStatusBar(this)
        StatusBarUtils.setStatusBarPadding(this, binding.toolbar)
        setupBackButton()
        setupInputs()
        binding.forgetPasswordText.paint.flags =
            binding.forgetPasswordText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    override fun onReady() {
        super.onReady()
        // After switching visibility, the cursor moves to the end, using the length of the view
        // model's password; if that value is null the cursor stays where it is.
        binding.showPasswordCheckBox.setOnCheckedChangeListener { _, isChecked ->
            PasswordVisibilityHelper.setPasswordVisible(isChecked, binding.passwordEdit)
            viewModel.password.get()?.let { binding.passwordEdit.setSelection(it.length) }
        }
        binding.forgetPasswordText.setOnClickListener {
            val email = viewModel.email.get()
            // Hands the current email to the reset screen under the key "email"; the value may be
            // null.
            val bundle = Bundle().apply { putString("email", email) }
            ActivityUtils.startActivity(bundle, ForgetPasswordActivity::class.java)
        }
        binding.loginButton.setOnClickListener {
            viewModel.submitLogin()
        }
        binding.cleanEmailIcon.setOnClickListener {
            viewModel.email.set("")
        }
        binding.cleanPasswordIcon.setOnClickListener {
            viewModel.password.set("")
        }
        // The email and password errors are shown one at a time: a non-null message appears under
        // the email field and hides the password error, and a null message hides only the email
        // error.
        viewModel.errorMessage.observe(this) { message ->
            if (message != null) {
                showEmailErrorText(message)
                hidePasswordErrorView()
            } else {
                hideEmailError()
            }
        }
        // Only true is acted on; false leaves any shown password error in place.
        viewModel.passwordError.observe(this) { passwordError ->
            if (passwordError) {
                showPasswordError()
                hideEmailError()
            }
        }
        // Opens the lock screen with the current email only for a positive number of seconds, so 0
        // or a negative value does nothing.
        viewModel.lockTimeEvent.observe(this) { second ->
            if (second > 0) {
                AccountLockActivity.start(this, viewModel.email.get(), second)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.pet_account_activity_login

    override fun createViewModel(activity: FragmentActivity): LogInViewModel {
        return ViewModelProvider(activity)[LogInViewModel::class.java]
    }

    override fun getScreenUrl(): String = "login_page"

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return SensorsTracker.buildScreenProperties(this)
    }

    private fun setupBackButton() {
        binding.toolbar.setBackClick { finish() }
    }

    private fun setupInputs() {
        // Next on the keyboard moves from email to password, and Done on password reaches the
        // editor listener below.
        binding.emailEdit.imeOptions = EditorInfo.IME_ACTION_NEXT
        binding.passwordEdit.imeOptions = EditorInfo.IME_ACTION_DONE

        // Gaining focus shows the clear icon only when text is present and resets the error
        // styling. Losing focus hides the icon and validates the address, showing the default
        // error text for an invalid one.
        binding.emailEdit.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            viewModel.showCleanEmail.set(hasFocus)
            if (hasFocus) {
                if (binding.emailEdit.text.toString().isNotEmpty()) {
                    binding.cleanEmailIcon.visibility = View.VISIBLE
                } else {
                    binding.cleanEmailIcon.visibility = View.GONE
                }
                resetEmailState()
            } else {
                binding.cleanEmailIcon.visibility = View.GONE
                if (!InputValidator.isEmailValid(binding.emailEdit.text.toString())) {
                    showEmailErrorText()
                } else {
                    hideEmailError()
                }
            }
        }
        // Keeps the clear icon in step with whether the email text is empty while typing.
        binding.emailEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s?.isNotEmpty() == true) {
                    binding.cleanEmailIcon.visibility = View.VISIBLE
                } else {
                    binding.cleanEmailIcon.visibility = View.GONE
                }
            }
        })

        // Mirrors the email handling on focus gain, but losing focus only hides the icon and
        // error, with no validation of the password.
        binding.passwordEdit.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            viewModel.showEmailError.set(hasFocus)
            if (hasFocus) {
                if (binding.passwordEdit.text.toString().isNotEmpty()) {
                    binding.cleanPasswordIcon.visibility = View.VISIBLE
                } else {
                    binding.cleanPasswordIcon.visibility = View.GONE
                }
                resetPasswordState()
            } else {
                clearPasswordField()
            }
        }
        binding.passwordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s?.isNotEmpty() == true) {
                    binding.cleanPasswordIcon.visibility = View.VISIBLE
                } else {
                    binding.cleanPasswordIcon.visibility = View.GONE
                }
            }
        })

        // Returning false leaves the action unconsumed, so the editor's own handling of Done still
        // runs after focus is cleared.
        binding.passwordEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                clearPasswordField()
                binding.passwordEdit.clearFocus()
            }
            false
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so a stored user name replaces whatever email was
        // typed.
        restoreEmail(UserInfoStorage.getUserName())
    }

    /**
     * With no argument, as from the focus-loss check, the default string resource is shown instead
     * of a server message.
     */
    private fun showEmailErrorText(message: String? = null) {
        EditTextState.show(binding.emailEdit)
        binding.emailErrorText.visibility = View.VISIBLE
        binding.emailErrorText.text =
            message ?: resources.getString(com.galdatec.resource.R.string.account_common_defalut_00)
    }

    private fun hideEmailError() {
        EditTextState.hide(binding.emailEdit)
        binding.emailErrorText.visibility = View.GONE
    }

    /**
     * Unlike hideEmailError, this calls EditTextState.reset, which is used when the field gains
     * focus.
     */
    private fun resetEmailState() {
        EditTextState.reset(binding.emailEdit)
        binding.emailErrorText.visibility = View.GONE
    }

    private fun restoreEmail(savedEmail: String?) {
        // TextUtils.isEmpty treats null as empty, so the non-null assertion below runs only on a
        // value that passed this check.
        if (!TextUtils.isEmpty(savedEmail)) {
            viewModel.email.set(savedEmail)
            binding.emailEdit.setText(savedEmail)
            // Puts the cursor after the restored text; for example, an 11-character address gives
            // a cursor position of 11.
            binding.emailEdit.setSelection(savedEmail!!.length)
        }
    }

    /**
     * Without a message, falls back to the default password error string.
     */
    private fun showPasswordError(message: String? = null) {
        EditTextState.show(binding.passwordEdit)
        binding.passwordErrorText.visibility = View.VISIBLE
        binding.passwordErrorText.text = message
            ?: resources.getString(com.galdatec.resource.R.string.account_login_login_06)
    }

    private fun hidePasswordErrorView() {
        EditTextState.hide(binding.passwordEdit)
        binding.passwordErrorText.visibility = View.GONE
    }

    private fun resetPasswordState() {
        EditTextState.reset(binding.passwordEdit)
        binding.passwordErrorText.visibility = View.GONE
    }

    /**
     * Hides the clear icon and any password error but leaves the typed password untouched.
     */
    private fun clearPasswordField() {
        binding.cleanPasswordIcon.visibility = View.GONE
        hidePasswordErrorView()
    }
}
