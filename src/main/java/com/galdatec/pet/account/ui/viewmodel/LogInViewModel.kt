/*
 * Drives a login form built on data-binding fields. Editing either the email or the password field
 * recomputes whether login is allowed. submitLogin builds a request from the current values and
 * sends it through the account data bus. The loading indicator is shown before the call and
 * dismissed in doFinally whatever the outcome. On success the main page is exited; wrong-password
 * and unknown-account errors raise passwordError, an account lock emits the lock time once through
 * lockTimeEvent, and every other error goes to postError.
 */
package com.galdatec.pet.account.ui.viewmodel

import android.app.Application
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.cloud.CloudError
import app.cloud.CloudErrorCode
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.AccountInfo
import com.galdatec.pet.databus.model.LogInRequest
import com.melranix.cloud.common.CloudException
import com.melranix.common.framework.mvvm.BaseViewModel
import com.melranix.common.framework.mvvm.SingleLiveEvent
import app.account2.AccountHelper
import input.InputValidator

class LogInViewModel(application: Application) : BaseViewModel(application) {

    val loginEnabled = ObservableBoolean(false)
    val email = ObservableField("")
    val password = ObservableField("")
    val showPassword = ObservableField(false)
    val showEmailError = ObservableField(false)
    /** Set while the email field has focus; the clear icon shows only then. */
    val showCleanEmail = ObservableField(false)
    val errorMessage = MutableLiveData<String?>(null)

    val passwordError = MutableLiveData(false)
    val lockTimeEvent = SingleLiveEvent<Int>()




    /**
     * Both fields share one recomputation, so loginEnabled always reflects the latest pair of
     * values, including values set from code rather than typed.
     */
    init {
        email.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                updateLoginEnabled()
            }
        })
        password.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                updateLoginEnabled()
            }
        })
    }

    /**
     * The email check passes false as its second argument. Example: a valid email with an empty
     * password gives false, and a valid email with any non-empty password gives true.
     */
    private fun updateLoginEnabled() {
        val emailValid = InputValidator.isEmailValid(email.get(), false)
        val passwordValid = !password.get().isNullOrEmpty()
        loginEnabled.set(emailValid && passwordValid)
    }






    /**
     * Returns 0 when result is null, is not an AccountInfo, or carries no lock time.
     */
    fun parseLockTime(result: Any?): Int {
        return (result as? AccountInfo)?.accountLockTimeInSec ?: 0
    }

    fun submitLogin() {
        val emailValue = email.get()
        val passwordValue = password.get()
        // If either value is null, the method returns before loading is shown, so nothing needs
        // dismissing.
        if (emailValue == null || passwordValue == null) {
            return
        }
        // sha256Password is called on the request before it is sent.
        val request = LogInRequest(emailValue, passwordValue).apply {
            sha256Password()
        }
        showLoading()
        login(request)
    }

    private fun login(request: LogInRequest) {
        val flow = DataBusManager.getAccountInfoDataBus().login(request)
            .doFinally { dismissLoading() }
        val disposable = flow.subscribe(
            {
                AccountHelper.exitMainPage()
            },
            { throwable ->
                throwable.printStackTrace()
                val error = CloudError.fromThrowable(throwable)
                when {
                    error.code == CloudErrorCode.PASSWORD_ERROR -> passwordError.value = true
                    error.code == CloudErrorCode.ACCOUNT_NOT_EXIST -> passwordError.value = true
                    // An ACCOUNT_LOCK error that is not a CloudException has no response to read
                    // the lock time from, so it falls through to postError instead.
                    error.code == CloudErrorCode.ACCOUNT_LOCK && throwable is CloudException -> {
                        lockTimeEvent.setValue(parseLockTime(throwable.response.result))
                    }
                    else -> postError(throwable)
                }
            }
        )
        disposable.addDisposable()
    }
}
