/*
 * Sends a check-and-send-code request for changing the account email and reports the outcome
 * through codeSentResult: true on success, false on any error. Recognised cloud error codes store
 * the error's message in pendingEmail instead of posting the error, while other codes go to
 * postError. The loading indicator opened at the start is closed in doFinally either way.
 */
package com.galdatec.pet.account.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import account.AccountRepository2
import app.cloud.CloudError
import app.cloud.CloudErrorCode
import com.galdatec.pet.account.model.BizType
import com.galdatec.pet.account.model.CheckEmailAndSendCodeRequest
import com.melranix.common.framework.mvvm.BaseViewModel
import api.ApiFactory

class ModifyUserEmailViewModel(application: Application) : BaseViewModel(application) {


    private val accountApi = ApiFactory.create(AccountRepository2::class.java)


    /**
     * Holds the message text of the last recognised send-code error; a later success does not
     * clear it.
     */
    var pendingEmail: String? = null
    val codeSentResult = MutableLiveData<Boolean>()

    fun sendVerifyEmailCode(email: String, code: String) {
        showLoading()
        // The request carries the email, the raw value of BizType.CHANGE_ACCOUNT and the given
        // code, in that order.
        val request = CheckEmailAndSendCodeRequest(
            email,
            BizType.CHANGE_ACCOUNT.raw,
            code
        )
        val subscribe = accountApi.checkEmailAndSendCode(request)
            .doFinally {
                dismissLoading()
            }.subscribe({
                codeSentResult.value = true

            }, {

                val error = CloudError.fromThrowable(it)
                // Every listed code takes the same action, so the list only decides whether
                // postError is skipped.
                when (error.code) {
                    CloudErrorCode.REQUEST_HIGH -> {
                        pendingEmail = error.message
                    }

                    CloudErrorCode.PASSWORD_ERROR -> {
                        pendingEmail = error.message
                    }

                    CloudErrorCode.ACCOUNT_NOT_EXIST -> {
                        pendingEmail = error.message
                    }

                    CloudErrorCode.ACCOUNT_EXIST -> {
                        pendingEmail = error.message
                    }

                    CloudErrorCode.ACCOUNT_INCORRECT_VERIFICATION_CODE -> {
                        pendingEmail = error.message
                    }

                    CloudErrorCode.ACCOUNT_TOO_MANY_ATTEMPTS -> {
                        pendingEmail = error.message
                    }

                    CloudErrorCode.ACCOUNT_SEND_TEN_VERIFICATION_CODE -> {
                        pendingEmail = error.message
                    }

                    CloudErrorCode.ACCOUNT_EMAIL_ALREADY_EXITS -> {
                        pendingEmail = error.message
                    }

                    CloudErrorCode.ACCOUNT_VERIFICATION_CODE_EXPIRED -> {
                        pendingEmail = error.message
                    }

                    CloudErrorCode.EMAIL_IS_TEMPORARY_EMAIL -> {
                        pendingEmail = error.message
                    }

                    CloudErrorCode.INVALID_EMAIL_ERROR -> {
                        pendingEmail = error.message
                    }

                    else -> {
                        postError(it)
                    }
                }
                // This is set after the when for every error, so observers see false only after
                // pendingEmail has been updated or the error posted.
                codeSentResult.value = false

            })
        subscribe.addDisposable()
    }


}
