/*
 * Screen where the user types a new password twice and sends it either as a password change or as
 * a reset for an email account. Launch extras are read in onBeforeBinding, and initData wires up
 * the text watchers, focus listeners and buttons. Typing and the keyboard Done action go through
 * checkPasswords, which enables submit only when both fields pass the local rules, while focus
 * changes switch the hint views between neutral and error colours. submitReset checks that the two
 * entries are equal before calling the view model. A true value on loading opens a dialog whose
 * listener runs navigateAfterReset, which logs out while keeping the email and opens the next
 * screen.
 */
package com.galdatec.pet.account.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.cloud.CloudError
import app.logging.LogHelper
import app.tracking.SensorsTracker
import widget.TextWatcherCallback
import android.widget.Toast
import com.galdatec.pet.account.dialog.CommonChangeDialog
import com.galdatec.pet.account.ui.viewmodel.ResetPasswordViewModel
import com.galdatec.resource.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.util.StatusBarUtils
import input.EditTextState
import input.InputValidator
import org.json.JSONException
import org.json.JSONObject
import pet.account.databinding.ResetPasswordBinding
import com.galdatec.pet.BR
import app.account2.AccountHelper
import textwatcher.TextWatcherAdapter
import input.PasswordVisibilityHelper

class ResetPwdActivity : BaseMvvmActivity<ResetPasswordBinding, ResetPasswordViewModel>(), ScreenAutoTracker {
    /**
     * These are filled from intent extras in onBeforeBinding; initData replaces an empty email
     * with the account name.
     */
    var email: String? = null
    var code: String? = null
    var countryCode: String? = null
    /**
     * True picks changePassword, the new-password title and the guide screen; false picks
     * resetPassword, the other title and the login screen.
     */
    var isChangePwd = false

    /**
     * An empty field disables submit at once; any other text re-runs checkPasswords, so the button
     * always reflects both fields, not only this one.
     */
    val passwordWatcher = TextWatcherAdapter(object : TextWatcherCallback.Listener<CharSequence> {
        override fun onEmpty(charSequence: CharSequence) {
            binding.btnSubmit.isEnabled = false
        }

        override fun onNotEmpty(charSequence: CharSequence) {
            checkPasswords()
        }
    })

    /**
     * Mirrors passwordWatcher for the confirm field; both are needed because submit depends on
     * both texts.
     */
    val confirmWatcher = TextWatcherAdapter(object : TextWatcherCallback.Listener<CharSequence> {
        override fun onEmpty(charSequence: CharSequence) {
            binding.btnSubmit.isEnabled = false
        }

        override fun onNotEmpty(charSequence: CharSequence) {
            checkPasswords()
        }
    })

    companion object {
        // The keys match the ones read in onBeforeBinding; no "code" extra is put here, so code
        // stays null when the screen is opened this way.
        fun start(context: Context, email: String?, countryCode: String?, isChangePwd: Boolean) {
            val intent = Intent(context, ResetPwdActivity::class.java)
            intent.putExtra("email", email)
            intent.putExtra("countryCode", countryCode)
            intent.putExtra("isChangePwd", isChangePwd)
            context.startActivity(intent)
        }
    }

    /**
     * ViewModelProvider scopes the instance to the activity, so it survives configuration changes.
     */
    override fun createViewModel(activity: FragmentActivity): ResetPasswordViewModel {
        val viewModel =
            ViewModelProvider(activity).get(ResetPasswordViewModel::class.java)
        return viewModel
    }

    override fun onReady() {
        super.onReady()
        // Each true emission builds and shows the dialog, while false emissions are only logged;
        // the dialog body is the formatted email, or empty text when email is null.
        viewModel.loading.observe(this) {
            LogHelper.logVerboseOther(
                "ResetPwdActivity",
                "it = $it"
            )
            if (it) {
                CommonChangeDialog.create(supportFragmentManager)
                    .configure(
                        resources.getString(R.string.account_password_dialog_00),
                        email?.let { value -> InputValidator.formatEmail(value) } ?: "",
                        resources.getString(R.string.account_password_dialog_01),
                        resources.getString(R.string.account_password_dialog_02)
                    )
                    .setOutCancel(false)
                    .setListener { navigateAfterReset() }
                    .showDialog()
            }
        }
    }

    override fun getLayoutId(): Int {
        return com.galdatec.pet.account.R.layout.pet_account_activity_reset_password
    }

    /**
     * The toast shows the CloudError message, and the return value is left to the base class.
     */
    override fun handleError(event: Throwable): Boolean {
        Toast.makeText(this, CloudError.fromThrowable(event).message, Toast.LENGTH_SHORT).show()
        return super.handleError(event)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        StatusBarUtils.setStatusBarAlpha(window, 0f)
        StatusBarUtils.setLightStatusBar(this)
        StatusBarUtils.setStatusBarPadding(this, binding.toolbar)
        // Next moves from the first field to the confirm field; Done on the confirm field fires
        // the handler set in bindEditorActionListener.
        binding.etPassword.imeOptions = EditorInfo.IME_ACTION_NEXT
        binding.etConfirmPassword.imeOptions = EditorInfo.IME_ACTION_DONE
        bindFocusListeners()
        // A null or empty email falls back to the account name, which the dialog text and the
        // logout call then use.
        if (TextUtils.isEmpty(email)) {
            email = AccountHelper.getAccountName()
        }
        binding.etPassword.addTextChangedListener(passwordWatcher)
        binding.etConfirmPassword.addTextChangedListener(confirmWatcher)
        binding.tvTitle.visibility = View.VISIBLE
        binding.toolbar.mainTitle = ""
        // After the visibility toggle the cursor is put at the end of the text, or at 0 when the
        // text is null.
        binding.cbConfirm.setOnCheckedChangeListener { buttonView, isChecked ->
            PasswordVisibilityHelper.setPasswordVisible(isChecked, binding.etConfirmPassword)
            binding.etConfirmPassword.setSelection(binding.etConfirmPassword.text?.length ?: 0)
        }
        binding.cbPassword.setOnCheckedChangeListener { buttonView, isChecked ->
            PasswordVisibilityHelper.setPasswordVisible(isChecked, binding.etPassword)
            binding.etPassword.setSelection(binding.etPassword.text?.length ?: 0)
        }
        // The same string is set as the content description, so accessibility services read the
        // title.
        binding.tvTitle.text =
            resources.getString(if (isChangePwd) R.string.account_password_newpassword_00 else R.string.account_password_newpassword_07)
        binding.tvTitle.contentDescription =
            resources.getString(if (isChangePwd) R.string.account_password_newpassword_00 else R.string.account_password_newpassword_07)
        binding.btnSubmit.setOnClickListener {
            submitReset()
        }
        binding.toolbar.backClick = android.view.View.OnClickListener { finish() }
        // These clicks only empty the view model's values; the watchers then react to whatever
        // text change follows.
        binding.ivPasswordVisibility.setOnClickListener {
            viewModel.password.set("")
        }
        binding.ivConfirmVisibility.setOnClickListener {
            viewModel.confirmPassword.set("")
        }
    }

    // After a password change the flow returns to the guide screen, otherwise to login
    fun navigateAfterReset() {
        // The logout keeps the email before the screen closes; startActivity still works after
        // finish, because finish only schedules destruction. Both targets receive relogin_type 2.
        AccountHelper.logoutKeepEmail(email ?: "")
        finish()
        val intent = if (isChangePwd) {
            Intent(this, GuideActivity::class.java)
        } else {
            Intent(this, LogInActivity::class.java)
        }
        intent.putExtra("relogin_type", 2)
        startActivity(intent)
    }

    private fun bindFocusListeners() {
        // On gaining focus, the default hint is shown and hidden again if the text passes the
        // two-argument check. On losing focus, the one-argument check decides whether the field
        // gets error styling and the hint turns red.
        binding.etPassword.setOnFocusChangeListener { v, hasFocus ->
            viewModel.showPassword.set(hasFocus)
            if (hasFocus) {
                binding.tvError.text = getString(R.string.account_common_defalut_01)
                binding.tvError.contentDescription = getString(R.string.account_common_defalut_01)
                EditTextState.reset(binding.etPassword)
                if (InputValidator.isPasswordValid(binding.etPassword.text.toString(), false)) {
                    binding.tvError.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.galdatec_other_03_b
                        )
                    )
                    binding.tvError.visibility = View.GONE
                } else {
                    binding.tvError.visibility = View.VISIBLE
                }
            } else {
                if (!InputValidator.isPasswordValid(binding.etPassword.text.toString())) {
                    EditTextState.show(binding.etPassword)
                    binding.tvError.visibility = View.VISIBLE
                    binding.tvError.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.galdatec_brand_05_a
                        )
                    )
                } else {
                    binding.tvError.visibility = View.GONE
                    EditTextState.hide(binding.etPassword)
                    binding.tvError.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.galdatec_other_03_b
                        )
                    )
                }
            }
        }
        // This works like the password field, but on losing focus the tips are first hidden and
        // validateConfirmPassword may show them again in red.
        binding.etConfirmPassword.setOnFocusChangeListener { v, hasFocus ->
            viewModel.showConfirmPassword.set(hasFocus)
            if (hasFocus) {
                EditTextState.reset(binding.etConfirmPassword)
                binding.tvTips.text = getString(R.string.account_common_defalut_01)
                binding.tvTips.contentDescription = getString(R.string.account_common_defalut_01)
                if (InputValidator.isPasswordValid(binding.etConfirmPassword.text.toString(), false)) {
                    binding.tvTips.setTextColor(
                        ContextCompat.getColor(this, R.color.galdatec_other_03_b)
                    )
                    binding.tvTips.visibility = View.GONE
                } else {
                    binding.tvTips.visibility = View.VISIBLE
                }
            } else {
                binding.tvTips.visibility = View.GONE
                validateConfirmPassword()
            }
        }
        bindEditorActionListener()
    }

    private fun bindEditorActionListener() {
        // Done validates the confirm field, runs checkPasswords with hint updates and drops focus;
        // returning false still lets the system's default Done handling run.
        binding.etConfirmPassword.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                validateConfirmPassword()
                checkPasswords(true)
                binding.etConfirmPassword.clearFocus()
            }
            false
        }
    }

    /**
     * This uses the same one-argument check as the password field's focus-lost path, so both
     * fields follow one rule when they lose focus.
     */
    private fun validateConfirmPassword() {
        if (!InputValidator.isPasswordValid(binding.etConfirmPassword.text.toString())) {
            EditTextState.show(binding.etConfirmPassword)
            binding.tvTips.visibility = View.VISIBLE
            binding.tvTips.setTextColor(
                ContextCompat.getColor(this, R.color.galdatec_brand_05_a)
            )
        } else {
            EditTextState.hide(binding.etConfirmPassword)
            binding.tvTips.visibility = View.GONE
            binding.tvTips.setTextColor(
                ContextCompat.getColor(this, R.color.galdatec_other_03_b)
            )
        }
    }

    private fun disableSubmit() {
        binding.btnSubmit.isEnabled = false
    }

    private fun enableSubmit() {
        binding.btnSubmit.isEnabled = true
    }

    private fun setSubmitTextWhite() {
        // -0x1 is 0xFFFFFFFF as an ARGB colour, which is opaque white.
        binding.btnSubmit.setTextColor(-0x1)
    }

    private fun submitReset() {
        // The fields are only compared here; checkPasswords never compares them. For example,
        // "abc12345" against "abc12346" stops the submit and shows the mismatch message.
        if (binding.etPassword.text.toString() != binding.etConfirmPassword.text.toString()) {
            // Focus moves to the button first, so clearing focus below leaves neither field
            // focused.
            binding.btnSubmit.requestFocus()

            // clearFocus runs the focus-lost listeners, and the confirm one hides tvTips. That is
            // why the tips text and visibility are set after this point, so the mismatch message
            // stays on screen.
            binding.etPassword.clearFocus()
            binding.etConfirmPassword.clearFocus()
            EditTextState.show(binding.etPassword)
            EditTextState.show(binding.etConfirmPassword)

            binding.tvTips.visibility = View.VISIBLE
            binding.tvTips.text = getString(R.string.account_password_newpassword_06)
            binding.tvTips.contentDescription = getString(R.string.account_password_newpassword_06)
            binding.tvTips.setTextColor(
                ContextCompat.getColor(this, R.color.galdatec_brand_05_a)
            )
            return
        }
        // The confirm text is sent, which equals the password at this point; the change call takes
        // no email.
        if (isChangePwd) {
            viewModel.changePassword(
                code,
                binding.etConfirmPassword.text.toString()
            )
        } else {
            viewModel.resetPassword(
                email,
                code,
                binding.etConfirmPassword.text.toString()
            )
        }
    }

    override fun onBeforeBinding() {
        super.onBeforeBinding()
        email = intent.getStringExtra("email")
        code = intent.getStringExtra("code")
        countryCode = intent.getStringExtra("countryCode")
        // A missing extra counts as false, which means reset mode.
        isChangePwd = intent.getBooleanExtra("isChangePwd", false)
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    /**
     * This screen name and the properties below are what ScreenAutoTracker reports for the page.
     */
    override fun getScreenUrl(): String {
        return "change_pwd_page"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return SensorsTracker.buildScreenProperties(this)
    }

    /**
     * The password is rejected when it is null, empty, or contains any whitespace or ISO control
     * character, so both "pass word" and "pass\tword" give false.
     */
    private fun isPasswordValid(pwd: String?): Boolean {
        return !TextUtils.isEmpty(pwd) && pwd!!.none { it.isWhitespace() || it.isISOControl() }
    }

    /**
     * The password must pass both the local character rule and the InputValidator check with false
     * as its second argument.
     */
    private fun isPasswordAcceptable(pwd: String?): Boolean {
        return isPasswordValid(pwd) && InputValidator.isPasswordValid(pwd ?: "", false)
    }

    // Submit is enabled only when both fields pass the password rules;
    // with showError the hint views are updated as well
    private fun checkPasswords(showError: Boolean = false) {
        // For example, pwd "abcd1234" with an empty confirm makes secondOk false, so submit is
        // disabled, and the hints change only when showError is true.
        val pwd = binding.etPassword.text.toString()
        val confirm = binding.etConfirmPassword.text.toString()
        val firstOk = isPasswordAcceptable(pwd)
        val secondOk = isPasswordAcceptable(confirm)
        if (firstOk && secondOk) {
            setSubmitTextWhite()
            enableSubmit()
            if (showError) {
                binding.tvTips.visibility = View.GONE
                binding.tvError.visibility = View.GONE
            }
        } else {
            disableSubmit()
            if (showError) {
                updatePasswordError(pwd)
                updateConfirmError(confirm)
            }
        }
    }

    /**
     * Only visibility changes; the hint keeps whatever text and colour the focus listeners last
     * set.
     */
    private fun updatePasswordError(pwd: String?) {
        binding.tvError.visibility = if (InputValidator.isPasswordValid(pwd ?: "", false)) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * This matches updatePasswordError but drives tvTips, the hint under the confirm field.
     */
    private fun updateConfirmError(confirm: String?) {
        binding.tvTips.visibility = if (InputValidator.isPasswordValid(confirm ?: "", false)) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
