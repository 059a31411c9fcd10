/*
 * Runs the email verification step for several account flows, chosen by the verifyType extra.
 * Extras are read in onBeforeBinding, copied into the view model in onAfterBinding, and initData
 * starts the resend countdown and wires the code view. When the code view reports a full code,
 * verifyType picks a view model call. The view model's events, observed in onReady, then open the
 * next screen or a dialog. Returning to the app while this screen is resumed checks the clipboard
 * for a six-digit code and offers to paste it.
 */
package com.galdatec.pet.account.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.databinding.Observable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ClipboardUtils
import com.galdatec.pet.account.R
import com.galdatec.pet.account.dialog.CommonChangeDialog
import com.galdatec.pet.account.dialog.CommonSelectDialog
import com.galdatec.pet.account.model.BizType
import com.galdatec.pet.account.ui.view.VerificationCodeView
import com.galdatec.pet.account.ui.viewmodel.VerifyEmailViewModel
import com.galdatec.pet.widget.dialog.PetSelectDialog
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.ResourceUtils
import com.melranix.util.StatusBarUtils
import input.InputValidator
import app.route3.CompProviders
import app.tracking.SensorsTracker
import pet.account.databinding.VerifyEmailActivityBinding
import com.galdatec.pet.BR
import app.account2.AccountHelper
import com.blankj.utilcode.util.ActivityUtils
import org.json.JSONException
import org.json.JSONObject

class VerifyEmailActivity : BaseMvvmActivity<VerifyEmailActivityBinding, VerifyEmailViewModel>(),
    ScreenAutoTracker {
    /**
     * Read from the "account" extra and used only as the email passed to ResetPwdActivity in the
     * change-password branch.
     */
    private var account: String? = null
    private var email: String? = null
    private var password: String? = null
    private var nickName: String? = null
    /**
     * Read from the "code" extra and sent only with resend requests; onCodeEvent's parameter of
     * the same name shadows it.
     */
    private var code: String? = null
    private var countryCode: String? = null
    /**
     * Defaults to 0, which is TYPE_REGISTER, when the extra is missing. Values with no branch,
     * such as 1 or 5, make a finished code do nothing.
     */
    private var verifyType = 0
    /**
     * Set in onResume and onPause so the foreground callback only acts while this screen is in
     * front.
     */
    private var isResumed = false
    /**
     * Built on first use and then reused, so updateErrorDialog shows and dismisses the same
     * instance. Its positive button pastes the clipboard code into the code view.
     */
    private val errorDialog by lazy {
        PetSelectDialog.create(
            supportFragmentManager,
            this,
            true
        ).setContentText(
            getString(com.galdatec.resource.R.string.account_verify_error_03),
            "",
            getString(com.galdatec.resource.R.string.account_verify_error_04),
            getString(com.galdatec.resource.R.string.account_verify_error_05),
            false
        ).setPositiveListener {
            fillClipboardCode()
        }
    }

    /**
     * Counts down 59 seconds in one-second ticks, keeping the resend button disabled, then
     * re-enables it. It is started in initData and again after each successful resend, and
     * cancelled in onDestroy.
     */
    private val countDownTimer: CountDownTimer =
        object : CountDownTimer(COUNTDOWN_SECONDS * 1000L, 1000L) {
            override fun onFinish() {
                binding.resendButton.isEnabled = true
                binding.resendButton.setText(com.galdatec.resource.R.string.account_verify_verify_03)
                binding.resendButton.contentDescription =
                    getString(com.galdatec.resource.R.string.account_verify_verify_03)
            }

            override fun onTick(millisUntilFinished: Long) {
                val txt = formatCountdown(millisUntilFinished)
                binding.resendButton.isEnabled = false
                binding.resendButton.text = txt
                binding.resendButton.contentDescription = txt
            }
        }

    /**
     * The check is posted to the code view, so it runs later on the main thread rather than inside
     * the status callback.
     */
    private val activityCallback: Utils.OnAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity) {
            if (!isResumed) return
            binding.verificationCodeView.post {
                updateErrorDialog(this@VerifyEmailActivity, this)
            }
        }

        override fun onBackground(activity: Activity) {}
    }

    // Shows the paste dialog while the clipboard holds a code, hides it otherwise
    private fun updateErrorDialog(activity: VerifyEmailActivity, callback: Utils.OnAppStatusChangedListener) {
        if (activity.readClipboardCode() == null) {
            if (activity.errorDialog.isVisible) {
                activity.errorDialog.dismiss()
            }
        } else {
            if (!activity.errorDialog.isVisible) {
                activity.errorDialog.showDialog()
            }
        }
    }

    fun onBackClick(unusedView: View?) {
        finish()
    }

    /**
     * Resends with the email, type and code from the extras. The countdown restarts only when
     * sendCodeSuccessEvent emits true.
     */
    fun onResendClick(unusedView: View?) {
        viewModel.sendVerifyCode2(
            email,
            verifyType,
            code
        )
    }

    private fun initBackClick() {
        binding.toolbar.backClick = android.view.View.OnClickListener { view -> onBackClick(view) }
    }

    /**
     * Receives the code that the view model emits on codeEvent. Both password branches open
     * ResetPwdActivity: forgot-password passes email with isChangePwd false, change-password
     * passes account with true. Register has no branch here.
     */
    private fun onCodeEvent(code: String?) {
        when (verifyType) {
            TYPE_FORGOT_PASSWORD -> {
                val bundle = Bundle()
                bundle.putString("email", email)
                bundle.putString("code", code)
                bundle.putBoolean("isChangePwd", false)
                ActivityUtils.startActivity(bundle, ResetPwdActivity::class.java)
                finish()
            }

            TYPE_MODIFY_EMAIL -> {
                val bundle = Bundle()
                bundle.putString("code", code)
                ActivityUtils.startActivity(bundle, ModifyUserEmailActivity::class.java)
                finish()
            }

            TYPE_CHANGE_EMAIL -> {
                showChangeEmailDialog()
            }

            TYPE_CHANGE_PASSWORD -> {
                val bundle = Bundle()
                bundle.putString("email", account)
                bundle.putString("code", code)
                bundle.putBoolean("isChangePwd", true)
                ActivityUtils.startActivity(bundle, ResetPwdActivity::class.java)
                finish()
            }

            TYPE_DELETE_ACCOUNT -> {
                // Asks for confirmation; declining closes the screen, and confirming deletes the
                // user with the verified code, or an empty string if it is null.
                CommonSelectDialog.create(supportFragmentManager)
                    .configure(
                        null,
                        resources.getString(com.galdatec.resource.R.string.account_deleteemail_dialog_00),
                        resources.getString(com.galdatec.resource.R.string.account_common_dialog_01),
                        resources.getString(com.galdatec.resource.R.string.account_common_dialog_00),
                        true
                    )
                    .setNegativeListener { finish() }
                    .setPositiveListener { viewModel.deleteUser2(code ?: "") }.showDialog()
            }
        }
    }

    /**
     * The view model's nickName is filled with the formatted email, not with the nickName field.
     * That field reaches only the register call.
     */
    override fun onAfterBinding() {
        viewModel.verifyType = verifyType
        viewModel.email.set(email)
        viewModel.nickName.set(email?.let { InputValidator.formatEmail(it) })
        viewModel.password.set(password)
    }

    override fun getLayoutId(): Int {
        return R.layout.pet_account_activity_verify_email
    }

    /**
     * Extras must be read here so that onAfterBinding and initData find them filled. A missing
     * string extra leaves its field null.
     */
    override fun onBeforeBinding() {
        super.onBeforeBinding()
        email = intent.getStringExtra("email")
        account = intent.getStringExtra("account")
        password = intent.getStringExtra("pwd")
        nickName = intent.getStringExtra("nickName")
        countryCode = intent.getStringExtra("countryCode")
        verifyType = intent.getIntExtra("verifyType", 0)
        code = intent.getStringExtra("code")
    }

    override fun getVariableId(): Int {
        // The layout names its variable vm, so the binding takes the view model under BR.vm.
        return BR.vm
    }

    /**
     * The countdown starts right away, so resend stays disabled for the first 59 seconds on this
     * screen.
     */
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        StatusBarUtils.setStatusBarAlpha(window, 0f)
        StatusBarUtils.setTransparentStatusBar(this)
        StatusBarUtils.setStatusBarPadding(this, binding.toolbar)
        initBackClick()
        countDownTimer.start()
        binding.titleText.text = email
        binding.verificationCodeView.setOnCodeFinishListener(object :
            VerificationCodeView.OnCodeFinishListener {
            override fun onCodeChanged(view: View, content: String) {}

            // Forgot-password uses the no-auth check and passes the email. The other verify calls
            // send only the business type and code. Register replaces null fields with empty
            // strings.
            override fun onCodeFinished(view: View, content: String) {
                when (verifyType) {
                    TYPE_REGISTER -> {
                        viewModel.register(
                            email ?: "",
                            password ?: "",
                            nickName ?: "",
                            countryCode ?: "",
                            content
                        )
                    }

                    TYPE_FORGOT_PASSWORD -> {
                        viewModel.verifyEmailByCodeNoAuth(
                            email,
                            BizType.RESET_PASSWORD,
                            content
                        )
                    }

                    TYPE_MODIFY_EMAIL -> {
                        viewModel.verifyEmailByCode2(
                            BizType.CHANGE_ACCOUNT,
                            content
                        )
                    }

                    TYPE_CHANGE_EMAIL -> {
                        viewModel.changeAccountEmail2(
                            email,
                            content
                        )
                    }

                    TYPE_CHANGE_PASSWORD -> {
                        viewModel.verifyEmailByCode2(
                            BizType.RESET_PASSWORD,
                            content
                        )
                    }

                    TYPE_DELETE_ACCOUNT -> {
                        viewModel.verifyEmailByCode2(
                            BizType.DELETE_USER,
                            content
                        )
                    }
                }
            }

            // Clearing the code only resets the flag; the callback in onReady reacts only when the
            // flag is true.
            override fun onCodeCleared() {
                viewModel.showError.set(false)
            }
        })
        binding.resendButton.setOnClickListener { view -> onResendClick(view) }
        // Registered here and unregistered in onDestroy.
        AppUtils.registerAppStatusChangedListener(activityCallback)
    }

    override fun onReady() {
        // Calling start on the running timer restarts it at the full 59 seconds.
        viewModel.sendCodeSuccessEvent.observe(
            this
        ) { aBoolean ->
            if (aBoolean) {
                binding.resendButton.isEnabled = false
                countDownTimer.start()
            }
        }
        viewModel.codeEvent.observe(
            this
        ) { code -> onCodeEvent(code) }
        // The change-email dialog is also reached from onCodeEvent with TYPE_CHANGE_EMAIL, so both
        // paths end in showChangeEmailDialog.
        viewModel.changeEmailSuccessEvent.observe(
            this
        ) { aBoolean ->
            if (aBoolean) {
                showChangeEmailDialog()
            }
        }
        // Only a true value is pushed into the code view; setting false does not clear the view's
        // error from here.
        viewModel.showError.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
                if (viewModel.showError.get()) {
                    binding.verificationCodeView.setError(true)
                }
            }
        })
    }

    /**
     * Scoping the provider to the activity keeps the same view model across configuration changes.
     */
    override fun createViewModel(activity: FragmentActivity): VerifyEmailViewModel {
        return ViewModelProvider(activity).get(VerifyEmailViewModel::class.java)
    }

    override fun getScreenUrl(): String {
        return "verify_email_page"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return SensorsTracker.buildScreenProperties(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer.cancel()
        // Unregisters the callback added in initData so it no longer refers to this finished
        // activity, and the timer is cancelled so it stops writing to the binding.
        AppUtils.unregisterAppStatusChangedListener(activityCallback)
    }

    /**
     * One second is added before dividing, so the shown number rounds up. For example, 58,999 ms
     * gives (58,999 + 1,000) / 1,000 = 59, and 500 ms gives 1 instead of 0.
     */
    private fun formatCountdown(millisUntilFinished: Long): String {
        return ResourceUtils.getString(com.galdatec.resource.R.string.account_verify_verify_03) + "(" + (millisUntilFinished + 1000L) / 1_000L + "s)"
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    /**
     * The flag is set before super.onResume so that it is already true for any foreground callback
     * that follows.
     */
    override fun onResume() {
        isResumed = true
        super.onResume()
    }

    /**
     * The dialog cannot be dismissed by touching outside it. Its only listener logs out and leads
     * to the guide screen.
     */
    private fun showChangeEmailDialog() {
        CommonChangeDialog.create(supportFragmentManager)
            .configure(
                ResourceUtils.getString(com.galdatec.resource.R.string.account_changemail_dialog_00),
                email?.let { InputValidator.formatEmail(it) } ?: "",
                ResourceUtils.getString(com.galdatec.resource.R.string.account_changemail_dialog_01),
                ResourceUtils.getString(com.galdatec.resource.R.string.account_changemail_dialog_02)
            )
            .setOutCancel(false)
            .setListener { navigateToGuide(email ?: "") }
            .showDialog()
    }

    private fun fillClipboardCode() {
        val code = readClipboardCode()
        if (code != null) {
            binding.verificationCodeView.fillCode(code)
        }
    }

    // A six-digit clipboard text is taken as a verification code
    private fun readClipboardCode(): CharSequence? {
        val temp = ClipboardUtils.getText()
        // For example, "123456" is returned, while "12345" (too short) or "12345a" (not all
        // digits) gives null.
        return if (temp.length == 6 && isDigits(temp.toString())) {
            temp
        } else {
            null
        }
    }

    private fun isDigits(input: String): Boolean {
        // matches needs the whole string to fit, and \d+ needs at least one digit, so an empty
        // string is false.
        return input.matches(Regex("\\d+"))
    }

    /**
     * Logs out with the given email, closes this screen, then opens the guide in a fresh task.
     * NEW_TASK with CLEAR_TASK drops the existing back stack. debugModel is true when no main
     * provider exists or it reports the user as not logged in.
     */
    private fun navigateToGuide(email: String) {
        AccountHelper.logoutWithEmail(email)
        finish()
        val intent = Intent(this, GuideActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("debugModel", CompProviders.getMainProvider()?.isLoggedIn() != true)
        startActivity(intent)
    }

    companion object {
        /**
         * The countdown length in seconds; the timer multiplies it by 1000 for milliseconds.
         */
        const val COUNTDOWN_SECONDS = 59L

        const val TYPE_REGISTER: Int = 0

        const val TYPE_FORGOT_PASSWORD: Int = 2
        const val TYPE_MODIFY_EMAIL: Int = 3
        const val TYPE_CHANGE_EMAIL: Int = 4

        const val TYPE_CHANGE_PASSWORD: Int = 6
        /**
         * Shares the value 6 with TYPE_CHANGE_PASSWORD, so either constant takes the
         * change-password branches.
         */
        const val TYPE_RESET_PASSWORD: Int = 6

        const val TYPE_DELETE_ACCOUNT: Int = 7

        /**
         * Sets only email and verifyType, so account, pwd, nickName, countryCode and code are null
         * on the opened screen.
         */
        fun start(context: Context, email: String, verifyType: Int) {
            val intent = Intent(context, VerifyEmailActivity::class.java)
            intent.putExtra("email", email)
            intent.putExtra("verifyType", verifyType)
            context.startActivity(intent)
        }

        /**
         * countryCode may be null; the register call replaces it with an empty string.
         */
        fun startRegister(
            context: Context,
            email: String,
            password: String,
            nickName: String,
            countryCode: String?,
            verifyType: Int
        ) {
            val intent = Intent(context, VerifyEmailActivity::class.java)
            intent.putExtra("email", email)
            intent.putExtra("pwd", password)
            intent.putExtra("verifyType", verifyType)
            intent.putExtra("countryCode", countryCode)
            intent.putExtra("nickName", nickName)
            context.startActivity(intent)
        }

        const val TAG = "VerifyEmailActivity"
    }
}
