/*
 * Lets the user enter a new email address, checks it as they type, and asks the view model to send
 * a verification code to it. Each edit goes through the TextWatcher to refreshEmailState, which
 * turns btnSubmit on or off. Losing focus or pressing the IME Done key runs verifyEmail, which
 * toggles the field's error state and the hint label. Submit passes the typed address and `code`
 * to sendVerifyEmailCode, and the codeSentResult observer either opens VerifyEmailActivity or
 * shows a failure hint through updateTip.
 */
package com.galdatec.pet.account.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import pet.account.databinding.ChangeAccountEmailBinding
import com.galdatec.pet.BR
import app.cloud.CloudError
import com.galdatec.pet.account.R
import com.galdatec.pet.account.ui.viewmodel.ModifyUserEmailViewModel
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.util.StatusBarUtils
import input.EditTextState
import input.InputValidator
import app.legacy.InputMethodUtils
import android.widget.Toast
import com.blankj.utilcode.util.ActivityUtils

class ModifyUserEmailActivity : BaseMvvmActivity<ChangeAccountEmailBinding, ModifyUserEmailViewModel>() {

    /**
     * Taken from the launching intent's "code" extra in initFromIntent and left empty when absent;
     * it is passed to sendVerifyEmailCode and to VerifyEmailActivity.
     */
    var code = ""

    override fun onReady() {
        super.onReady()
        // A true value opens VerifyEmailActivity with the typed address, the incoming code and
        // verifyType 4, then hides the hint; false shows viewModel.pendingEmail as the hint text,
        // or the default string when that is null.
        viewModel.codeSentResult.observe(this) {
            if (it) {
                val bundle = Bundle().apply {
                    putString("email", binding.etTypeEmail.text.toString())
                    putString("code", code)
                    putInt("verifyType", 4)
                }
                ActivityUtils.startActivity(bundle, VerifyEmailActivity::class.java)
                updateTip(true )
            } else {
                updateTip(false , viewModel.pendingEmail )
            }
        }
    }

    /**
     * Shows the message built by CloudError.fromThrowable as a short toast, then still calls the
     * base class, whose result is returned unchanged.
     */
    override fun handleError(throwable: Throwable): Boolean {
        Toast.makeText(this, CloudError.fromThrowable(throwable).message, Toast.LENGTH_SHORT).show()
        return super.handleError(throwable)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Makes the status bar fully transparent and pads the toolbar below it; initFromIntent
        // runs before setupListeners, so `code` is filled before submit can be clicked.
        StatusBarUtils.setStatusBarAlpha(window,0F)
        StatusBarUtils.setTransparentStatusBar(this)
        StatusBarUtils.setStatusBarPadding(this,binding.toolbar)
        initFromIntent()
        setupListeners()
    }

    override fun getLayoutId() = R.layout.pet_account_activity_profile_change_account_email

    override fun getVariableId() = BR.viewModel

    override fun createViewModel(activity: FragmentActivity) =
        ViewModelProvider(activity).get(ModifyUserEmailViewModel::class.java)

    private fun initFromIntent() {
        val bundle = intent?.extras
        // A missing bundle and a missing key both give "", so `code` is never null.
        code = bundle?.getString("code", "") ?: ""
        // The editor action listener in setupListeners reacts only to this Done action.
        binding.etTypeEmail.setImeOptions(EditorInfo.IME_ACTION_DONE)
        binding.etTypeEmail.requestFocus()
    }

    private fun setupListeners() {
        binding.toolbar.backClick = android.view.View.OnClickListener {
            // Hides the soft keyboard before closing the screen.
            InputMethodUtils.hideKeyboardFrom(this)
            finish()
        }

        binding.etTypeEmail.let { etTypeEmail ->
            etTypeEmail.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // On gaining focus, the clear icon matches whether there is text and the error
                    // state is cleared; on losing focus the address is checked with isSubmit
                    // false, so the hint label is not made visible.
                    if (binding.etTypeEmail.text.toString().isNotEmpty()) {
                        binding.ivCleanEmail.visibility = View.VISIBLE
                    } else {
                        binding.ivCleanEmail.visibility = View.GONE
                    }
                    onEmailFieldFocused()
                } else {
                    verifyEmail()
                }
            }

            etTypeEmail.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Null or empty text hides the clear icon and disables submit here; any other text
                // goes to refreshEmailState, which decides whether submit is enabled.
                override fun afterTextChanged(s: Editable?) {
                    if (s != null && s.isNotEmpty()) {
                        binding.ivCleanEmail.visibility = View.VISIBLE
                        refreshEmailState(s.toString())
                    } else {
                        binding.ivCleanEmail.visibility = View.GONE
                        binding.btnSubmit.isEnabled = false
                    }
                }
            })

            etTypeEmail.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Passing true means an invalid address also shows the hint label in the brand
                    // color.
                    verifyEmail(true)
                    // Clearing focus fires the focus listener, which runs verifyEmail again with
                    // isSubmit false; that does not hide a hint already shown.
                    binding.etTypeEmail.clearFocus()
                }
                // Returning false does not consume the event, so the default Done handling still
                // runs.
                false
            }
        }

        binding.ivCleanEmail.setOnClickListener {
            // Setting empty text fires afterTextChanged, which hides this icon and disables
            // submit.
            binding.etTypeEmail.setText("")
        }
        binding.btnSubmit.setOnClickListener {
            // The result comes back through codeSentResult, observed in onReady.
            viewModel.sendVerifyEmailCode( binding.etTypeEmail.text.toString(),code )
        }
    }


    /**
     * Enables submit only when the text is non-empty, non-blank and passes
     * InputValidator.isEmailValid with false as its second argument. Invalid input resets the
     * field state but leaves the hint label as it is. Valid input hides the hint and resets its
     * text and contentDescription to the default string, so a message set earlier by updateTip is
     * replaced.
     */
    private fun refreshEmailState(emailContent: String?) {
        val isDomainBlank = emailContent.isNullOrBlank()
        val isEmailEmptyOrInvalid =
            TextUtils.isEmpty(emailContent) ||
                    !InputValidator.isEmailValid(emailContent, false) || isDomainBlank
        if (isEmailEmptyOrInvalid) {
            binding.btnSubmit.isEnabled = false
            if (!TextUtils.isEmpty(binding.etTypeEmail.text.toString())) {
                EditTextState.reset(binding.etTypeEmail)
            }
        } else {
            binding.btnSubmit.setTextColor(Color.WHITE)
            binding.btnSubmit.isEnabled = true
            binding.tvInvalidEmailErrorHint.visibility = View.GONE
            EditTextState.reset(binding.etTypeEmail)
            binding.tvInvalidEmailErrorHint.text = resources.getString(com.galdatec.resource.R.string.account_common_defalut_00)
            binding.tvInvalidEmailErrorHint.contentDescription = resources.getString(com.galdatec.resource.R.string.account_common_defalut_00)
        }

    }
    /**
     * First hides the clear icon and the field's error state. The error state comes back only if
     * the one-argument isEmailValid check fails, and the hint label becomes visible only when
     * isSubmit is true.
     */
    private fun verifyEmail(isSubmit: Boolean = false) {
        binding.ivCleanEmail.visibility = View.GONE
        EditTextState.hide(binding.etTypeEmail)
        if (InputValidator.isEmailValid(binding.etTypeEmail.text.toString())) {
            hideEmailError()
        } else {
            showEmailError(isSubmit)
        }
    }

    /**
     * Never hides the hint label, so a label shown earlier stays visible after a later call with
     * isSubmit false.
     */
    private fun showEmailError(isSubmit: Boolean = false) {
        EditTextState.show(binding.etTypeEmail)
        if (isSubmit) {
            binding.tvInvalidEmailErrorHint.setTextColor(
                ContextCompat.getColor(
                    this,
                    com.galdatec.resource.R.color.galdatec_brand_05_a
                )
            )
            binding.tvInvalidEmailErrorHint.visibility = View.VISIBLE
        }
    }

    private fun hideEmailError() {
        EditTextState.hide(binding.etTypeEmail)
        binding.tvInvalidEmailErrorHint.visibility = View.GONE
    }

    private fun onEmailFieldFocused() {
        EditTextState.reset(binding.etTypeEmail)
        binding.tvInvalidEmailErrorHint.visibility = View.GONE
    }

    /**
     * Both branches set text and contentDescription to the same value, so accessibility reads what
     * is shown; for example updateTip(false, null) shows the default string in the brand color. On
     * success the label is hidden and only its text is reset.
     */
    private fun updateTip(success: Boolean , errorMsg: String ?= null ) {
        if (!success) {
            binding.tvInvalidEmailErrorHint.visibility = View.VISIBLE
            binding.tvInvalidEmailErrorHint.setTextColor(
                ContextCompat.getColor(
                    this,
                    com.galdatec.resource.R.color.galdatec_brand_05_a
                )
            )
            EditTextState.reset(binding.etTypeEmail)
            binding.tvInvalidEmailErrorHint.text =
                errorMsg ?: resources.getString(com.galdatec.resource.R.string.account_common_defalut_00)
            binding.tvInvalidEmailErrorHint.contentDescription =
                errorMsg ?: resources.getString(com.galdatec.resource.R.string.account_common_defalut_00)
        } else {
            binding.tvInvalidEmailErrorHint.visibility = View.GONE
            binding.tvInvalidEmailErrorHint.text = errorMsg ?: resources.getString(com.galdatec.resource.R.string.account_common_defalut_00)
            binding.tvInvalidEmailErrorHint.contentDescription = errorMsg ?: resources.getString(com.galdatec.resource.R.string.account_common_defalut_00)
        }
    }
}
