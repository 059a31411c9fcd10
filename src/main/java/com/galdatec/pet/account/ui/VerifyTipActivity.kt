/*
 * A screen that shows the email a verification code will go to, asks the view model to send it,
 * and opens VerifyEmailActivity once sending succeeds. Callers launch it through start, which
 * stores the email and verify type as extras. onBeforeBinding reads them back into fields.
 * onAfterBinding and onReady then use those fields, so they need onBeforeBinding to have run
 * first. The next button calls sendVerifyEmailCode, and the verifyResult observer moves on to the
 * next screen. Errors from the base class are shown as a toast.
 */
package com.galdatec.pet.account.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.galdatec.pet.BR
import app.cloud.CloudError
import com.blankj.utilcode.util.ClickUtils
import com.galdatec.pet.account.R
import com.galdatec.pet.account.ui.viewmodel.VerifyTipViewModel
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.util.StatusBarUtils
import pet.account.databinding.VerifyTipActivityBinding
import android.widget.Toast
import input.InputValidator

class VerifyTipActivity :
    BaseMvvmActivity<VerifyTipActivityBinding, VerifyTipViewModel>() {

    /**
     * Stays null until onBeforeBinding; it is shown in the view model fields and forwarded to
     * VerifyEmailActivity.
     */
    private var email: String? = null
    /**
     * 0 when the intent has no "verifyType" extra; passed unchanged to sendVerifyEmailCode and to
     * the next screen.
     */
    private var verifyType: Int = 0

    companion object {
        /**
         * The extra keys "email" and "verifyType" must match the ones read in onBeforeBinding.
         */
        fun start(context: Context, email: String, verifyType: Int) {
            val intent = Intent(context, VerifyTipActivity::class.java)
            intent.putExtra("email", email)
            intent.putExtra("verifyType", verifyType)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.pet_account_activity_verify_tip

    override fun getVariableId() = BR.viewModel

    /**
     * The view model is scoped to the activity passed in, so callers using the same activity get
     * the same instance.
     */
    override fun createViewModel(otherScopeActivity: FragmentActivity): VerifyTipViewModel {
        return ViewModelProvider(otherScopeActivity).get(
            VerifyTipViewModel::class.java
        )
    }

    override fun onBeforeBinding() {
        super.onBeforeBinding()
        // Falls back to the view model's account when the screen was opened without an email
        // extra.
        email = intent.getStringExtra("email") ?: viewModel.getAccount()
        verifyType = intent.getIntExtra("verifyType", 0)
    }

    override fun onAfterBinding() {
        super.onAfterBinding()
        viewModel.emailField.set(email)
        // The tip shows the formatted email and becomes null when there is no email.
        viewModel.tipField.set(email?.let { InputValidator.formatEmail(it) })
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        StatusBarUtils.setStatusBarAlpha(window, 0f)
        StatusBarUtils.setLightStatusBar(this)
        StatusBarUtils.setStatusBarPadding(this, binding.toolbar)
        binding.toolbar.backClick = android.view.View.OnClickListener {
            finish()
        }
        // Debounced, so rapid repeated taps do not ask for several codes.
        ClickUtils.applySingleDebouncing(binding.nextButton) {
            viewModel.sendVerifyEmailCode(verifyType)
        }
    }

    override fun onReady() {
        super.onReady()
        viewModel.verifyResult.observe(this) {
            // Only a true result opens the next screen; false is ignored, and this activity stays
            // on the back stack either way.
            if (it) {
                val intent = Intent(this, VerifyEmailActivity::class.java)
                intent.putExtra("email", email)
                intent.putExtra("verifyType", verifyType)
                startActivity(intent)
            }
        }
    }

    override fun handleError(event: Throwable): Boolean {
        Toast.makeText(this, CloudError.fromThrowable(event).message, Toast.LENGTH_SHORT).show()
        // The toast is shown first, then the base class still decides whether the error counts as
        // handled.
        return super.handleError(event)
    }
}
