/*
 * Runs a sign-up screen that binds a layout to SignUpViewModel and wires click, focus,
 * editor-action and soft-keyboard listeners on the name, email and password fields. Each field is
 * checked when it loses focus, and the password is also checked on the IME done action or when the
 * keyboard hides while it has focus; results show or hide per-field error states through
 * EditTextState and a tip text view. Sign-up goes ahead only when cbSecondPasswordVisible is
 * checked: the view model then checks the email, and its emailCheckPassed event opens
 * VerifyEmailActivity with the entered values. countryCode and countryName are shared state, set
 * in initRegion and replaced by a result from CountrySelectActivity.
 */
package com.galdatec.pet.account.ui

import com.galdatec.pet.BR
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.KeyboardUtils
import com.galdatec.pet.account.ui.viewmodel.SignUpViewModel
import com.galdatec.pet.databus.model.ProtocolType
import com.galdatec.resource.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.util.StatusBarUtils
import pet.account.databinding.SignUpBinding
import org.json.JSONException
import org.json.JSONObject
import app.route3.CompProviders
import app.tracking.SensorsTracker
import input.InputValidator
import core.RegionStore
import java.util.Locale
import extensions.setClickableSpans
import input.EditTextState
import android.widget.Toast
import input.PasswordVisibilityHelper

/**
 * Besides the MVVM base hooks, it implements ScreenAutoTracker through getScreenUrl and
 * getTrackProperties so the analytics SDK can tag this screen.
 */
class SignUpActivity : BaseMvvmActivity<SignUpBinding, SignUpViewModel>(), ScreenAutoTracker {
    
    /**
     * Registered as a field initializer, so the launcher exists before the activity is started, as
     * registerForActivityResult requires; results go to onCountryResult.
     */
    private val countrySelectLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCountryResult(result)
        }
    /**
     * Set in initRegion before any click can read it; it becomes null if a country result comes
     * back without a "countryCode" extra.
     */
    private var countryCode: String? = null
    private var countryName: String? = null

    /**
     * Views are wired in a fixed order: status bar, toolbar back, terms links, region, inputs
     * (which also installs the focus listeners), then click handlers and the keyboard listener.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        
        // 初始化状态栏
        StatusBarUtils.setStatusBarAlpha(window, 0f)
        StatusBarUtils.setLightStatusBar(this)
        StatusBarUtils.setStatusBarPadding(this, binding.toolBar)
        
        setupBackButton()
        setupTermsPolicy()
        initRegion()
        setupInputs()
        // As wired here, passwordContainer opens the country picker, and the next three views
        // clear the name, email and password fields respectively.
        binding.passwordContainer.setOnClickListener { onCountrySelectClick(it) }
        binding.btnSubmit.setOnClickListener { onSignUpClick(it) }
        binding.confirmVisibleIcon.setOnClickListener { onClearNameClick(it) }
        binding.passwordVisibleIcon.setOnClickListener { onClearEmailClick(it) }
        binding.backIcon.setOnClickListener { onClearPasswordClick(it) }
        // The checkbox toggles password visibility; the separate cbSecondPasswordVisible box is
        // only read in onSignUpClick.
        binding.cbFirstPasswordVisible.setOnCheckedChangeListener { buttonView, isChecked ->
            onShowPasswordChecked(
                buttonView,
                isChecked
            )
        }
        binding.etEmail.setOnItemClickListener { parent, view, position, id ->
            onEmailItemClick(
                parent,
                view,
                position,
                id
            )
        }
        setupKeyboardListener()
    }
    
    /**
     * Observers are attached here, after the base class has bound the view model; the verify
     * screen gets empty strings for null fields and 0 as its last argument.
     */
    override fun onReady() {
        super.onReady()
        
        // 观察邮箱验证事件
        viewModel.emailCheckPassed.observe(this) { _ ->
            VerifyEmailActivity.startRegister(
                this,
                viewModel.email.get() ?: "",
                viewModel.password.get() ?: "",
                viewModel.userName.get() ?: "",
                countryCode,
                0
            )
        }
        // Null messages are ignored; a message replaces the email error text and makes it visible.
        viewModel.errorMessage.observe(this) { it?.let { message -> showEmailError(message) } }
        // Whenever submitEnabled becomes true the email error is hidden, so an error from
        // errorMessage lasts only until the inputs make submission possible again.
        viewModel.submitEnabled.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                if (viewModel.submitEnabled.get()) {
                    hideEmailError()
                }
            }
        })
        // If no main provider is available the safe call skips navigation, so the link tap does
        // nothing.
        viewModel.protocolItem.observe(this) { protocolItem ->
            CompProviders.getMainProvider()?.gotoScheme(this, protocolItem.protocolUrl, null, null)
        }
    }
    
    /**
     * Each handler also copies hasFocus into a view model flag, so those flags are true only while
     * their field is focused.
     */
    private fun setupFocusListeners() {
        binding.etEmail.setOnFocusChangeListener { v, hasFocus -> onEmailFocusChanged(v, hasFocus) }
        binding.etPassword.setOnFocusChangeListener { v, hasFocus ->
            onPasswordFocusChanged(
                v,
                hasFocus
            )
        }
        binding.etName.setOnFocusChangeListener { v, hasFocus -> onNameFocusChanged(v, hasFocus) }
    }
    
    private fun playTermsShakeAnimation(view: View) {
        val shakeAnimation = AnimationUtils.loadAnimation(applicationContext, com.galdatec.pet.account.R.anim.pet_account_terms_shake_anim)
        view.startAnimation(shakeAnimation)
    }

    /**
     * Gaining focus shows the clear icon only if text is already present and resets the error
     * look; losing focus hides the icon and validates. Unlike the password, an empty email is not
     * exempt, and showEmailError(null) keeps whatever text titleText last held.
     */
    private fun onEmailFocusChanged(v: View?, hasFocus: Boolean) {
        viewModel.privacyAgreed.set(hasFocus)
        if (hasFocus) {
            if (binding.etEmail.text.toString().isNotEmpty()) {
                binding.passwordVisibleIcon.visibility = View.VISIBLE
            }
            EditTextState.reset(binding.etEmail)
        } else {
            binding.passwordVisibleIcon.visibility = View.GONE
            if (InputValidator.isEmailValid(binding.etEmail.text.toString())) {
                hideEmailError()
            } else {
                showEmailError(null)
            }
        }
    }

    /**
     * Focus shows the hint style via highlightPassword; losing focus runs validatePassword, which
     * also hides the clear icon.
     */
    private fun onPasswordFocusChanged(v: View?, hasFocus: Boolean) {
        viewModel.marketingAgreed.set(hasFocus)
        if (hasFocus) {
            highlightPassword()
            if (binding.etPassword.text.toString().isNotEmpty()) {
                binding.backIcon.visibility = View.VISIBLE
            }
        } else {
            binding.backIcon.visibility = View.GONE
            validatePassword()
        }
    }

    /**
     * On blur there are three outcomes: valid text or empty text hides the error; otherwise
     * whitespace-only text such as "   " trims to empty and shows illegal_03, and any other
     * invalid text shows illegal_04.
     */
    private fun onNameFocusChanged(v: View?, hasFocus: Boolean) {
        viewModel.termsAgreed.set(hasFocus)
        if (hasFocus) {
            if (binding.etName.text.toString().isNotEmpty()) {
                binding.confirmVisibleIcon.visibility = View.VISIBLE
            }
            EditTextState.reset(binding.etName)
        } else {
            binding.confirmVisibleIcon.visibility = View.GONE
            if (!viewModel.isValidUserName(binding.etName.text.toString())) {
                if (binding.etName.text.toString().isNotEmpty()) {
                    showNameError(if (binding.etName.text.toString().trim().isEmpty()) getString(
                                        R.string.account_signup_illegal_03
                                    ) else getString(R.string.account_signup_illegal_04)
                                )
                } else {
                    hideNameError()
                }
            } else {
                hideNameError()
            }
        }
    }

    @SensorsDataInstrumented
    fun onClearNameClick(view: View) {
        // Clearing reuses setText, so any text watchers on the field see the change.
        binding.etName.setText("")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun onClearEmailClick(view: View) {
        binding.etEmail.setText("")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun onClearPasswordClick(view: View) {
        binding.etPassword.setText("")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun onShowPasswordChecked(buttonView: CompoundButton, isChecked: Boolean) {
        // Changing visibility can move the cursor, so it is put back at the end; a null text gives
        // position 0.
        PasswordVisibilityHelper.setPasswordVisible(isChecked, binding.etPassword)
        binding.etPassword.setSelection(
            binding.etPassword.text?.length ?: 0
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }

    @SensorsDataInstrumented
    fun onEmailItemClick(p: AdapterView<*>?, v: View?, position: Int, id: Long) {
        // 选中邮箱后将焦点移到密码输入框
        binding.etPassword.requestFocus()
        SensorsDataAutoTrackHelper.trackListView(p, v, position)
    }

    @SensorsDataInstrumented
    fun onCountrySelectClick(view: View) {
        // The current code is passed under the "countryCode" extra so the picker can show it.
        val intent = Intent(this, CountrySelectActivity::class.java)
        intent.putExtra("countryCode", countryCode)
        countrySelectLauncher.launch(intent)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onCountryResult(result: ActivityResult) {
        // A cancelled result leaves both values unchanged; a missing extra sets that value to
        // null, and a null name leaves the label empty.
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                val extras = data.extras
                countryName = extras?.getString("countryName")
                countryCode = extras?.getString("countryCode")
                binding.tvLabel.text = countryName
            }
        }
    }

    /**
     * tipText holds name errors, titleText email errors and tipConfirmText password hints and
     * errors.
     */
    private fun hideNameError() {
        EditTextState.hide(binding.etName)
        binding.tipText.visibility = View.GONE
    }

    private fun showNameError(message: String) {
        EditTextState.show(binding.etName)
        binding.tipText.text = message
        binding.tipText.visibility = View.VISIBLE
    }

    private fun hideEmailError() {
        EditTextState.hide(binding.etEmail)
        binding.titleText.visibility = View.GONE
    }

    /**
     * A null message reshows the last text set on titleText, while the color is always reset to
     * brand_05_a.
     */
    private fun showEmailError(message: String?) {
        EditTextState.show(binding.etEmail)
        message?.let {
            binding.titleText.text = it
        }
        binding.titleText.setTextColor(ContextCompat.getColor(this, R.color.galdatec_brand_05_a))
        binding.titleText.visibility = View.VISIBLE
    }

    /**
     * Called from blur, the IME done action and keyboard hiding, so the same rule decides the
     * password error in all three paths.
     */
    private fun validatePassword() {
        binding.backIcon.visibility = View.GONE
        // An empty password is never shown as an error; it only fails when the field holds text
        // that isPasswordValid rejects with false as its second argument.
        if (!InputValidator.isPasswordValid(
                binding.etPassword.text.toString(),
                false
            ) && (binding.etPassword.text.toString() != "")
        ) {
            showPasswordError()
        } else {
            hidePasswordError()
        }
    }

    /**
     * tipConfirmText doubles as a hint: shown in other_03_b on focus, it is recolored brand_05_a
     * by showPasswordError if the value fails on blur.
     */
    private fun highlightPassword() {
        EditTextState.reset(binding.etPassword)
        binding.tipConfirmText.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.galdatec_other_03_b
            )
        )
        binding.tipConfirmText.visibility = View.VISIBLE
    }

    private fun showPasswordError() {
        EditTextState.show(binding.etPassword)
        binding.tipConfirmText.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.galdatec_brand_05_a
            )
        )
        binding.tipConfirmText.visibility = View.VISIBLE
    }

    private fun hidePasswordError() {
        EditTextState.hide(binding.etPassword)
        binding.tipConfirmText.visibility = View.GONE
    }

    /**
     * Name and email move to the next field from the keyboard; password ends with Done, which
     * onEditorAction handles. The email field gets domain suffixes from a string array for its
     * drop-down suggestions.
     */
    private fun setupInputs() {
        binding.etName.imeOptions = EditorInfo.IME_ACTION_NEXT
        binding.etEmail.imeOptions = EditorInfo.IME_ACTION_NEXT
        binding.etPassword.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.etEmail.setDropDownBackgroundResource(com.galdatec.pet.account.R.drawable.pet_account_bg_email_dropdown)
        binding.etEmail.setEmailSuffix(
            resources.getStringArray(com.galdatec.pet.account.R.array.pet_account_email_auto_complete)
        )
        setupFocusListeners()
        binding.etPassword.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(
                v,
                actionId,
                event
            )
        }
    }

    /**
     * Returning false leaves the action unconsumed, so the framework still runs its default
     * handling for Done after validation and focus clearing.
     */
    private fun onEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            validatePassword()
            binding.etPassword.clearFocus()
        }
        return false
    }

    /**
     * The reported height is ignored; the handler asks KeyboardUtils directly whether the keyboard
     * is visible.
     */
    private fun setupKeyboardListener() {
        KeyboardUtils.registerSoftInputChangedListener(
            this
        ) { height ->
            onKeyboardVisibilityChanged(
                height
            )
        }
    }

    /**
     * Hiding the keyboard does not blur the password field, so this repeats the blur side effects
     * (flag cleared, validation) while focus stays put.
     */
    private fun onKeyboardVisibilityChanged(height: Int) {
        if (!KeyboardUtils.isSoftInputVisible(this)) {
            if (binding.etPassword.hasFocus()) {
                viewModel.marketingAgreed.set(false)
                validatePassword()
            }
        }
    }

    @SensorsDataInstrumented
    fun onBackClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun onSignUpClick(view: View) {
        if (binding.cbSecondPasswordVisible.isChecked) {
            viewModel.checkEmailRegistered()
        } else {
            val termsContainer =  binding.clTerms
            playTermsShakeAnimation(termsContainer)
            Toast.makeText(
                this@SignUpActivity,
                getString(R.string.account_signup_signup_05), Toast.LENGTH_SHORT
            ).show()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 设置返回按钮
     */
    private fun setupBackButton() {
        binding.toolBar.setBackClick { onBackClick(it) }
    }

    /**
     * 设置隐私政策和用户条款文本
     */
    private fun setupTermsPolicy() {
        // Links are added only when the full string contains both link texts; otherwise the text
        // view keeps its layout text with no clickable spans. Each link asks the view model for a
        // protocol, which comes back through the protocolItem observer.
        val fullText = getString(R.string.account_signup_signup_05)
        val termsText = getString(R.string.account_signup_signup_06)
        val policyText = getString(R.string.account_signup_signup_07)
        
        if (fullText.contains(termsText) && fullText.contains(policyText)) {
            binding.tvTermsPolicy.setClickableSpans(
                linkTexts = arrayOf(
                    termsText to View.OnClickListener { view ->
                        viewModel.loadLegalProtocol(ProtocolType.TERMS_OF_USE)
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    },
                    policyText to View.OnClickListener { view ->
                        viewModel.loadLegalProtocol(ProtocolType.PRIVACY_POLICY)
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                ),
                linkColorRes = R.color.galdatec_brand_02_a,
                removeUnderline = true
            )
        }
    }

    /**
     * 初始化地区
     */
    private fun initRegion() {
        // An empty stored code falls back to the device locale's country, so countryCode and countryName
        // are always set before the first screen is shown.
        val stored = RegionStore.getCountryCode()
        // 国家code为空时，给一个默认值
        val finalCode = if (stored.isEmpty()) Locale.getDefault().country else stored
        // Locale("", code).displayCountry gives the country name in the device language, for
        // example "DE" shown as "Germany" on an English device.
        countryCode = finalCode 
        countryName = Locale("", finalCode).displayCountry
        // As written, emailTip receives the code and passwordTip the display name.
        viewModel.emailTip.set(countryCode)
        viewModel.passwordTip.set(countryName)
    }
    override fun getLayoutId(): Int {
        // Layout comes from the account module's resources, not the shared resource package
        // imported as R.
        return com.galdatec.pet.account.R.layout.pet_account_activity_sign_up
    }
    
    override fun getVariableId(): Int {
        // The binding variable the base class sets to the view model.
        return BR.viewModel
    }
    
    override fun createViewModel(activity: FragmentActivity): SignUpViewModel {
        // Scoped to the activity, so the same view model survives configuration changes.
        return ViewModelProvider(activity)[SignUpViewModel::class.java]
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // The email field's watcher is removed before the soft-input leak workaround runs on the
        // window.
        binding.etEmail.removeWatcher()
        // 解决输入面板引起的内存泄漏
        KeyboardUtils.fixSoftInputLeaks(window)
    }


    override fun getScreenUrl(): String {
        // Fixed screen name reported with auto-tracked page views.
        return "sign_up_page"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return SensorsTracker.buildScreenProperties(this)
    }
}
