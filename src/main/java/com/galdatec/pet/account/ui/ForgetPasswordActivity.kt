/*
 * Collects an email address to start a password reset and validates it inline. An optional `email`
 * extra pre-fills the field. Focus, text and IME listeners drive the clear icon and the error
 * message under the field. The next button calls `requestReset` on the view model, which reports
 * back through two observed streams: `emailError` shows a message, and `verifyEmailEvent` opens
 * the email verification screen for the returned account.
 */
package com.galdatec.pet.account.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galdatec.pet.BR
import com.galdatec.pet.account.R
import com.galdatec.pet.account.ui.viewmodel.ForgetPasswordViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.util.StatusBarUtils
import pet.account.databinding.ForgetPasswordBinding
import app.exception.validateThrowable
import extensions.isValidEmail
import input.EditTextState
import app.legacy.InputMethodUtils
import app.logging.LogHelper
import org.json.JSONException
import org.json.JSONObject
import app.tracking.SensorsTracker

/**
 * As a `ScreenAutoTracker`, it reports the name from `getScreenUrl` and the properties from
 * `getTrackProperties` to analytics.
 */
class ForgetPasswordActivity : BaseMvvmActivity<ForgetPasswordBinding, ForgetPasswordViewModel>(),
    ScreenAutoTracker {

    override fun getVariableId() = BR.viewModel

    override fun getLayoutId() = R.layout.pet_account_activity_forget_password

    override fun createViewModel(activity: FragmentActivity): ForgetPasswordViewModel {
        return ViewModelProvider(activity).get(ForgetPasswordViewModel::class.java)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        StatusBarUtils.setStatusBarAlpha(this.window, 0f)
        StatusBarUtils.setTransparentStatusBar(this)
        StatusBarUtils.setStatusBarPadding(this, binding.toolbar)

        initBackButton()
        initViews()
    }

    override fun onReady() {
        super.onReady()

        // Null errors are ignored. A non-null message uses the same red field state and message
        // view as local validation.
        viewModel.emailError.observe(this) { error ->
            error?.let { showError(it) }
        }

        // A null account is ignored; otherwise the verification screen opens with the argument 2.
        viewModel.verifyEmailEvent.observe(this) { account ->
            account?.let {
                VerifyEmailActivity.start(this, it, 2)
            }
        }
    }

    private fun initViews() {
        // Forcing the DONE action makes the `IME_ACTION_DONE` check in `onEditorAction` match the
        // keyboard's button.
        binding.etTypedEmail.setImeOptions(EditorInfo.IME_ACTION_DONE)
        binding.etTypedEmail.onFocusChangeListener =
            View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
                onEmailFocusChanged(v, hasFocus)
            }
        binding.etTypedEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The clear icon follows whether the field has text: empty or null hides it, any
            // character shows it.
            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.isEmpty()) {
                    binding.ivIcon.visibility = View.GONE
                } else {
                    binding.ivIcon.visibility = View.VISIBLE
                }
            }
        })
        binding.etTypedEmail.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }
        // The listeners are attached before pre-filling. As a result, `setText` fires
        // `afterTextChanged` and shows the icon, and `requestFocus` fires `onEmailFocusChanged`,
        // which sets `emailFocused` and resets the hint. An empty extra still places the cursor at
        // 0 and takes focus, but it leaves the view model untouched.
        try {
            val intent = intent
            val extras: android.os.Bundle? = intent?.extras
            extras?.let {
                val email = it.getString("email")
                email?.let {
                    if (it.isNotEmpty()) {
                        viewModel.email.set(it)
                        binding.etTypedEmail.setText(it)
                    }
                    binding.etTypedEmail.setSelection(it.length)
                    binding.etTypedEmail.requestFocus()
                }

            }

        } catch (e: java.lang.Exception) {
            // Any failure while reading the extras is logged and passed to `validateThrowable`,
            // and the rest of the setup still runs.
            LogHelper.logErrorOther(
                "ForgetPasswordActivity",
                "EXTRA_EMAIL NULL ${e.message}"
            )
            e.validateThrowable()
        }

        binding.btnForgotPassword.setOnClickListener { this.onNextClicked(it) }
        binding.ivIcon.setOnClickListener { this.onClearEmailClicked(it) }
    }

    private fun onEmailFocusChanged(v: View, hasFocus: kotlin.Boolean) {
        // On gaining focus, the icon follows the view model's email value, not the field text. On
        // losing focus, the field is validated.
        viewModel.emailFocused.set(hasFocus)
        if (hasFocus) {
            if (viewModel.email.get().toString().isNotEmpty()) {
                binding.ivIcon.visibility = View.VISIBLE
            } else {
                binding.ivIcon.visibility = View.GONE
            }
            showEmailFocusHint()
        } else {
            validateEmail()
        }
    }

    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // DONE validates and then clears focus. The focus loss runs `onEmailFocusChanged(false)`,
        // so `validateEmail` runs twice.
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            validateEmail()
            binding.etTypedEmail.clearFocus()
        }
        // Returning false leaves the action unconsumed, so default IME handling still applies.
        return false
    }

    @SensorsDataInstrumented
    private fun onNextClicked(view: View?) {
        // The outcome arrives asynchronously through the `emailError` and `verifyEmailEvent`
        // observers in `onReady`.
        viewModel.requestReset()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)

    }

    @SensorsDataInstrumented
    private fun onClearEmailClicked(view: View?) {
        // Only the view model's value is cleared here; the field changes only if the layout binds
        // it to `viewModel.email`.
        viewModel.email.set("")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onBackClicked(view: View?) {
        InputMethodUtils.hideKeyboardFrom(this)
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun validateEmail() {
        // The clear icon is hidden on every validation, whether or not the address is valid.
        binding.ivIcon.visibility = View.GONE
        EditTextState.hide(binding.etTypedEmail)
        // Validity is judged from the field's current text, not from `viewModel.email`.
        if (binding.etTypedEmail.getText().toString().isValidEmail()) {
            hideError()
        } else {
            showError(resources.getString(com.galdatec.resource.R.string.account_common_defalut_00))
        }
    }

    private fun showError(errorMessage: String?) {
        // A null message keeps the previous text but still switches the field to the error state
        // and shows the message view.
        errorMessage?.let {
            binding.tvMessage.text = it

        }

        EditTextState.show(binding.etTypedEmail)
        binding.tvMessage.visibility = View.VISIBLE
    }

    private fun hideError() {
        EditTextState.hide(binding.etTypedEmail)
        binding.tvMessage.visibility = View.GONE
    }

    private fun showEmailFocusHint() {

        // Focusing the field clears the error styling and hides the message until the next
        // validation.
        EditTextState.reset(binding.etTypedEmail)
        binding.tvMessage.visibility = View.GONE
    }

    private fun initBackButton() {
        binding.toolbar.backClick = android.view.View.OnClickListener {
            onBackClicked(it)
        }
    }

    /**
     * Analytics screen name for this page.
     */
    override fun getScreenUrl(): String = "forgot_pwd_page"

    /**
     * Screen properties come from the shared tracker helper for this activity.
     */
    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return SensorsTracker.buildScreenProperties(this)
    }
}
