/*
 * Asks the account service to send an email verification code, showing a loading indicator during
 * the call and reporting the outcome to the UI through verifyResult. Results are observed on the
 * main thread, so verifyResult.value can be set directly. The subscription is passed to
 * addDisposable.
 */
package com.galdatec.pet.account.ui.viewmodel

import account.AccountRepository2
import android.app.Application
import androidx.databinding.ObservableField
import api.ApiFactory
import app.logging.LogHelper
import app.account2.AccountHelper
import com.galdatec.pet.account.model.VerifyEmailType
import com.galdatec.pet.account.model.SendVerifyEmailCodeRequest
import com.melranix.common.framework.mvvm.BaseViewModel
import com.melranix.common.framework.mvvm.SingleLiveEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Action

class VerifyTipViewModel(application : Application) : BaseViewModel(application) {

    companion object {
        const val TAG = "VerifyTipViewModel"
    }

    private val accountService = ApiFactory.create(AccountRepository2::class.java)

    val emailField = ObservableField("")

    var tipField = ObservableField("")

    val verifyResult = SingleLiveEvent<Boolean>()

    /**
     * Returns an empty string when there is no account info or its account is null.
     */
    fun getAccount() = AccountHelper.getAccountInfo()?.account ?: ""

    fun sendVerifyEmailCode(type: Int) {
        showLoading()
        // The caller's int type is converted by VerifyEmailType.toBizType before it goes into the
        // request.
        val request = SendVerifyEmailCodeRequest(VerifyEmailType.toBizType(type))
        accountService.sendVerifyEmailCode(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action {
                    dismissLoading()
                    verifyResult.value = true
                }) {
                    // On failure the error is logged and sent to postError, and verifyResult is
                    // set to false. Both paths call dismissLoading first, so the indicator is
                    // cleared either way.
                    LogHelper.logVerboseOther(TAG, "sendVerifyEmailCode ${it.message}")
                    dismissLoading()
                    postError(it)
                    verifyResult.value = false
                }.addDisposable()
    }
}
