/*
 * Keeps the send button's enabled state in step with the typed email and sends the reset request
 * through the account API's no-auth call.
 */
package com.galdatec.pet.account.ui.viewmodel

import android.app.Application
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import account.AccountRepository2
import api.ApiFactory
import app.cloud.CloudError
import com.galdatec.pet.account.model.BizType
import com.galdatec.pet.account.model.CheckEmailAndSendCodeNoAuthRequest
import com.melranix.common.framework.mvvm.BaseViewModel
import input.InputValidator

/**
 * Asks the cloud to send a reset code to the typed address; once it is sent, verifyEmailEvent
 * carries the address on to the code screen, and a refusal (say, no such account) shows as
 * emailError.
 */
class ForgetPasswordViewModel(application: Application) : BaseViewModel(application) {

    private val accountApi = ApiFactory.create(AccountRepository2::class.java)

    val email = ObservableField("")
    val emailFocused = ObservableBoolean(false)
    val enabled = ObservableBoolean(false)
    val emailError = MutableLiveData<String?>()
    val verifyEmailEvent = MutableLiveData<String?>()

    init {
        email.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Re-run on every email change, so enabled follows the validator applied to the
                // untrimmed text.
                enabled.set(InputValidator.isEmailValid(email.get()))
            }
        })
    }

    fun requestReset() {
        // The request uses the trimmed address; a null email sends nothing and shows no loading.
        val address = email.get()?.trim() ?: return
        showLoading()
        // RESET_PASSWORD's raw value tells the cloud the purpose. Success passes the same trimmed
        // address on, and a failure's cloud message becomes emailError.
        accountApi.checkEmailAndSendCodeNoAuth(CheckEmailAndSendCodeNoAuthRequest(address, BizType.RESET_PASSWORD.raw))
            .doFinally { dismissLoading() }
            .subscribe({ verifyEmailEvent.value = address }, { emailError.value = CloudError.fromThrowable(it).message })
            .addDisposable()
    }
}
