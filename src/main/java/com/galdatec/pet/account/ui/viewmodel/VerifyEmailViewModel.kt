/*
 * Drives the email-verification screens: sending codes, checking them, registering and then
 * logging in, changing the account email and deleting the account. Form input and the inline error
 * live in data-bound observable fields, and one-off outcomes reach the UI through
 * SingleLiveEvents. Each request shows loading first, hides it in doFinally and is tracked with
 * addDisposable. Registration leads straight into login(). Failures go either to handleError,
 * which picks inline error or toast, or to postError.
 */
package com.galdatec.pet.account.ui.viewmodel

import android.app.Application
import account.AccountRepository2
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.cloud.CloudError
import app.cloud.CloudErrorCode
import com.blankj.utilcode.util.SPUtils
import com.galdatec.pet.account.model.BizType
import com.galdatec.pet.account.model.ChangeAccountEmailRequest
import com.galdatec.pet.account.model.CheckEmailAndSendCodeNoAuthRequest
import com.galdatec.pet.account.model.CheckEmailAndSendCodeRequest
import com.galdatec.pet.account.model.RegisterRequest
import com.galdatec.pet.account.model.SendVerifyEmailCodeRequest
import com.galdatec.pet.account.model.VerifyEmailByCodeNoAuthRequest
import com.galdatec.pet.account.model.VerifyEmailByCodeRequest
import com.galdatec.pet.account.model.VerifyEmailType
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.EditAccountInfoRequest
import com.galdatec.pet.databus.model.LogInRequest
import com.galdatec.pet.databus.storage.UserInfoStorage
import com.melranix.cloud.common.CloudException
import com.melranix.common.framework.mvvm.BaseViewModel
import com.melranix.common.framework.mvvm.SingleLiveEvent
import com.melranix.util.AppLanguage
import api.ApiFactory
import app.account2.AccountHelper
import android.widget.Toast
import java.util.TimeZone

class VerifyEmailViewModel(application: Application) : BaseViewModel(application) {

    private val api = ApiFactory.create(AccountRepository2::class.java)
    /**
     * Holds the raw type value of a VerifyEmailType and starts as sign-up.
     */
    var verifyType = VerifyEmailType.VERIFY_TYPE_SIGN_UP.type

    var email = ObservableField("")
    var nickName = ObservableField("")
    var password = ObservableField("")
    /**
     * handleError always sets errorMessage and showError together, so the message is only current
     * while showError is true.
     */
    var errorMessage = ObservableField("")
    var showError = ObservableBoolean(false)

    /**
     * Emits the code the server accepted, from either verify path.
     */
    var codeEvent = SingleLiveEvent<String>()
    var changeEmailSuccessEvent = SingleLiveEvent<Boolean>()
    var sendCodeSuccessEvent = SingleLiveEvent<Boolean>()

    /**
     * Fetched once for login; deleteUser2 fetches the data bus again itself.
     */
    private val accountDataBus = DataBusManager.getAccountInfoDataBus()

    fun login() {
        SPUtils.getInstance()
        // The fields start as "", so `!!` only throws if a binding sets null.
        val email = email.get()!!
        val password = password.get()!!
        val logInRequest = LogInRequest(email,password)
        // Hashes the request's password in place before it is sent.
        logInRequest.sha256Password()

        accountDataBus.login(logInRequest)
            .doFinally { dismissLoading() }
            .subscribe({
                // `this.` is needed because the local vals above shadow the observable fields.
                UserInfoStorage.joinUserInfo(this.email.get(), this.password.get())
                val request = EditAccountInfoRequest()
                // With no stored language, falls back to the system locale, or English if that
                // isn't supported.
                request.acceptLanguage = UserInfoStorage.getLanguage()?: AppLanguage.fromSystemLocaleOrDefault(AppLanguage.EN).code
                // Both success and failure are ignored, so navigation below never waits on or is
                // blocked by this update.
                accountDataBus.editUserInfo(request).subscribe({}, {}).addDisposable()
                // Only sign-up logs in here: the main screen then opens the add-pet guide.
                AccountHelper.exitMainPage(true)
            }, { handleError(it) })
            .addDisposable()
    }

    /**
     * Only the listed cloud codes show inline under the form. Other cloud errors become a short
     * toast, and non-cloud throwables go to postError; both of those hide the inline error.
     */
    fun handleError(it: Throwable) {
        if (it is CloudException) {
            val error = CloudError.fromThrowable(it)
            when (error.code) {
                CloudErrorCode.REQUEST_HIGH,
                CloudErrorCode.PASSWORD_ERROR,
                CloudErrorCode.ACCOUNT_NOT_EXIST,
                CloudErrorCode.ACCOUNT_EXIST,
                CloudErrorCode.ACCOUNT_INCORRECT_VERIFICATION_CODE,
                CloudErrorCode.ACCOUNT_TOO_MANY_ATTEMPTS,
                CloudErrorCode.ACCOUNT_SEND_TEN_VERIFICATION_CODE,
                CloudErrorCode.ACCOUNT_EMAIL_ALREADY_EXITS,
                CloudErrorCode.ACCOUNT_VERIFICATION_CODE_EXPIRED,
                CloudErrorCode.EMAIL_IS_TEMPORARY_EMAIL,
                CloudErrorCode.INVALID_EMAIL_ERROR -> {
                    showError.set(true)
                    errorMessage.set(error.message)
                }

                else -> {
                    showError.set(false)
                    Toast.makeText(getApplication<Application>(), error.message, Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            showError.set(false)
            postError(it)
        }
    }

    /*注册*/
    fun register(email: String, pwd: String, nickName: String, countryCode: String, code: String) {
        // The device's default zone ID, such as "Europe/Berlin", is sent with the registration.
        val zoneId = TimeZone.getDefault().id
        val registerRequest = RegisterRequest(
            email,
            nickName,
            pwd,
            countryCode,
            code,
            zoneId
        )
        registerRequest.sha256Password()
        showLoading()
        api.register(registerRequest).doFinally { dismissLoading() }.subscribe({
            // Stores the system language before login(), which then reads it back through
            // UserInfoStorage.getLanguage() for its account edit.
            val countryCode = AppLanguage.fromSystemLocaleOrDefault(AppLanguage.EN)
            UserInfoStorage.setLanguage(countryCode.code)
            login()
        }, { handleError(it) }).addDisposable()
    }

    // bizType holds a VerifyEmailType value
    fun sendVerifyCode2(mailAddress: String?, bizType: Int, emailOrPhoneNumber: String? = null){
        showLoading()
        // Values 0 and 2 use the no-auth check-and-send with the given address. Value 4 uses the
        // authenticated check with CHANGE_ACCOUNT plus the extra emailOrPhoneNumber. Anything else
        // asks the server to mail the signed-in account. Failures here use postError, so the
        // inline error is never set.
        when (bizType){
            0, 2 -> {
                // A null address is sent as "".
                api.checkEmailAndSendCodeNoAuth(CheckEmailAndSendCodeNoAuthRequest(mailAddress ?: "",
                    VerifyEmailType.toBizType(bizType)))
                    .doFinally { dismissLoading() }
                    .subscribe({
                        sendCodeSuccessEvent.value = true
                    }, { postError(it) })
                    .addDisposable()
            }
            4 -> {
                api.checkEmailAndSendCode(
                    CheckEmailAndSendCodeRequest(
                        mailAddress ?: "",
                        BizType.CHANGE_ACCOUNT.raw, emailOrPhoneNumber ?: ""
                    ))
                    .doFinally { dismissLoading() }
                    .subscribe({
                        sendCodeSuccessEvent.value = true
                    }, { postError(it) })
                    .addDisposable()
            }
            else -> {
                // Carries only the biz type, with no address, so the server picks the target
                // mailbox.
                api
                    .sendVerifyEmailCode(SendVerifyEmailCodeRequest(VerifyEmailType.toBizType(bizType)))
                    .doFinally { dismissLoading() }
                    .subscribe({
                        sendCodeSuccessEvent.value = true
                    }, { postError(it) })
                    .addDisposable()
            }
        }
    }

    /**
     * Authenticated check of a code; success re-emits the same code through codeEvent.
     */
    fun verifyEmailByCode2(bizType: BizType, code: String) {
        showLoading()
        val verifyEmailByCodeRequest = VerifyEmailByCodeRequest(
            code = code, bizType = bizType.raw
        )
        api.verifyEmailByCode(verifyEmailByCodeRequest).doFinally { dismissLoading() }.subscribe({
            codeEvent.value = code
        }, { handleError(it) }).addDisposable()
    }

    /**
     * Same as verifyEmailByCode2, but sends the address because there is no session; a null
     * address becomes "".
     */
    fun verifyEmailByCodeNoAuth(mailAddress: String?, bizType: BizType, code: String) {
        showLoading()
        val verifyEmailByCodeRequest = VerifyEmailByCodeNoAuthRequest(
            code = code,
            bizType = bizType.raw,
            email = mailAddress ?: ""
        )
        api.verifyEmailByCodeNoAuth(verifyEmailByCodeRequest).doFinally { dismissLoading() }.subscribe({
            codeEvent.value = code
        }, { handleError(it) }).addDisposable()
    }

    /**
     * Success is signalled once through changeEmailSuccessEvent, and rejected codes or addresses
     * show inline via handleError.
     */
    fun changeAccountEmail2(mailAddress: String?, code: String){
        showLoading()
        val changeAccountEmailRequest = ChangeAccountEmailRequest(mailAddress ?: "",
            code)
        api.changeAccountEmail(changeAccountEmailRequest)
            .doFinally { dismissLoading() }
            .subscribe({
                changeEmailSuccessEvent.value = true
            }, { handleError(it) }).addDisposable()
    }

    /**
     * On success, logs out and opens the guide. Errors go to postError rather than the inline
     * error.
     */
    fun deleteUser2(code: String){
        showLoading()
        DataBusManager.getAccountInfoDataBus().deleteAccount(code)
            .doFinally { dismissLoading() }
            .subscribe({
                AccountHelper.logoutAndGoToGuide()
            }, { postError(it) })
            .addDisposable()
    }
}
