/*
 * Backs a sign-up form. The data-bound email, password and user name fields each recompute
 * submitEnabled whenever they change. checkEmailRegistered asks the account service to check the
 * email and send a register code. It reports success through emailCheckPassed, known server
 * messages through errorMessage, and everything else through postError. loadLegalProtocol uses the
 * cached legal protocol list, or fetches it when the cache is empty, and publishes the entry
 * matching the requested type through protocolItem.
 */
package com.galdatec.pet.account.ui.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.account.model.BizType
import com.galdatec.pet.account.model.CheckEmailAndSendCodeNoAuthRequest
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.LegalProtocolListItem
import com.galdatec.pet.databus.model.ProtocolType
import com.galdatec.resource.R
import com.melranix.common.framework.mvvm.BaseViewModel
import com.melranix.common.util.ResourceUtils
import input.InputValidator
import app.cloud.CloudError
import app.cloud.CloudErrorCode
import api.ApiFactory
import account.AccountRepository2

class SignUpViewModel(application: Application) :
    BaseViewModel(application) {

    private val accountApi: AccountRepository2 =
        ApiFactory.create(AccountRepository2::class.java)

    val submitEnabled = ObservableBoolean(false)
    val email = ObservableField("")
    val password = ObservableField("")
    val userName = ObservableField("")
    val termsAgreed = ObservableField(false)
    val privacyAgreed = ObservableField(false)
    val marketingAgreed = ObservableField(false)
    val emailTip = ObservableField("")
    val passwordTip = ObservableField("")

    val emailCheckPassed = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()

    /**
     * Read once, when the view model is built. isValidUserName removes the spaces from each word
     * before matching.
     */
    private val illegalWords = listOf(
        ResourceUtils.getString(R.string.account_signup_illegal_05),
        ResourceUtils.getString(R.string.account_signup_illegal_06),
        ResourceUtils.getString(R.string.account_signup_illegal_07),
        ResourceUtils.getString(R.string.account_signup_illegal_08),
        ResourceUtils.getString(R.string.account_signup_illegal_09)
    )

    val protocolItem = MutableLiveData<LegalProtocolListItem>()

    /**
     * One callback per field, so an edit to any of the three re-runs the whole validation rather
     * than only that field's check.
     */
    init {
        email.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                updateSubmitEnabled()
            }
        })
        password.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                updateSubmitEnabled()
            }
        })
        userName.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                updateSubmitEnabled()
            }
        })
    }

    /**
     * The button is enabled only when all three checks pass. A null password or user name is
     * turned into "" first, so it fails rather than throwing.
     */
    private fun updateSubmitEnabled() {
        val validEmail = InputValidator.isEmailValid(email.get(), allowEmpty = false)
        val validPassword = InputValidator.isPasswordValid(password.get() ?: "", allowEmpty = false)
        submitEnabled.set(validEmail && validPassword && isValidUserName(userName.get() ?: ""))
    }

    fun checkEmailRegistered() {
        // A null email sends nothing and shows no loading. An empty string is still sent.
        val emailValue = email.get() ?: return
        showLoading()
        // doFinally hides the loading indicator after success or error, so neither branch has to
        // do it.
        accountApi.checkEmailAndSendCodeNoAuth(
            CheckEmailAndSendCodeNoAuthRequest(emailValue, BizType.REGISTER.raw)
        ).doFinally { dismissLoading() }
            .subscribe({
                emailCheckPassed.value = true
            }, { throwable ->
                val code = CloudError.fromThrowable(throwable).code.code
                // Integer division drops the last three digits. For example, -11003042 / 1000 =
                // -11003, so a whole family of "account exists" codes counts as a passed check.
                if (code / 1000 == ACCOUNT_EXIST_CODE) {
                    emailCheckPassed.value = true
                    return@subscribe
                }
                // A known code with a non-null server message is shown directly. Otherwise control
                // falls through to postError.
                CloudError.fromThrowable(throwable).let {
                    val message = resolveErrorMessage(it)
                    if (message != null) {
                        errorMessage.value = message
                        return@subscribe
                    }
                }
                postError(throwable)
            }).addDisposable()
    }

    /**
     * Passes the server's own message through for three codes only. Every other code yields null.
     */
    private fun resolveErrorMessage(errorEvent: CloudError): String? {
        return when (errorEvent.code) {
            CloudErrorCode.ACCOUNT_EXIST -> errorEvent.message
            CloudErrorCode.ACCOUNT_SEND_TEN_VERIFICATION_CODE -> errorEvent.message
            CloudErrorCode.ACCOUNT_FORMAT_ERROR -> errorEvent.message
            else -> null
        }
    }

    fun loadLegalProtocol(protocolType: ProtocolType) {
        // A non-empty cached list skips the network call and the loading indicator entirely.
        if (DataBusManager.getAppConfigDataBus().appConfigRepository.legalProtocolList.isEmpty()) {
            showLoading()
            DataBusManager.getAppConfigDataBus().getLegalProtocol()
                .subscribe({
                    dismissLoading()
                    showProtocolList(it.legalProtocolList, protocolType)
                }, { throwable ->
                    dismissLoading()
                    // The loading indicator is dismissed in both callbacks here, because there is
                    // no doFinally.
                    postError(throwable)
                })
                .addDisposable()
        } else {
            showProtocolList(DataBusManager.getAppConfigDataBus().appConfigRepository.legalProtocolList, protocolType)
        }
    }

    private fun showProtocolList(
        legalProtocols: List<LegalProtocolListItem>,
        type: ProtocolType
    ) {
        // The type string is compared ignoring case, and the first match wins. When no entry
        // matches, nothing is posted.
        legalProtocols.find { it.protocolType.equals(type.type, ignoreCase = true) }
            ?.let { item ->
                protocolItem.postValue(item)
            }
    }

    fun isValidUserName(userName: String?): Boolean {
        // Null, empty and whitespace-only names are rejected before the word check.
        if (userName.isNullOrEmpty() || userName.trim().isEmpty()) return false
        // Only ' ' characters are removed, so a name like "x y z" is matched as "xyz". This stops
        // spaces from hiding an illegal word.
        val trimmed = userName.replace(" ", "")
        illegalWords.forEach {
            if (trimmed.contains(it.replace(" ", ""), ignoreCase = true)) {
                return false
            }
        }
        return true
    }

    companion object {
        /**
         * Compared against the error code divided by 1000, not against the full code.
         */
        const val ACCOUNT_EXIST_CODE = -11003
    }
}
