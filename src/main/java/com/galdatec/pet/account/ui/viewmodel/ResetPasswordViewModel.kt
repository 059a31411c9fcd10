/*
 * Submits a new password for two flows: a change authorised by a code, and a reset authorised by
 * an account and a reset token. Both pass the new password through InputValidator.sha256 before
 * building the request. Both show loading, dismiss it in doFinally, set loading to true on success
 * and hand errors to postError.
 */
package com.galdatec.pet.account.ui.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import account.AccountRepository2
import com.galdatec.pet.account.model.ChangePasswordRequest
import com.galdatec.pet.account.model.ResetPasswordRequest
import com.melranix.common.framework.mvvm.BaseViewModel
import input.InputValidator
import api.ApiFactory

class ResetPasswordViewModel(application: Application) : BaseViewModel(application) {

    private val accountApi = ApiFactory.create(AccountRepository2::class.java)

    /**
     * Despite its name, this only becomes true when a change or reset request succeeds, and
     * nothing here sets it back to false.
     */
    var loading = MutableLiveData<Boolean>(false)
    val password = ObservableField("")
    val confirmPassword = ObservableField("")
    val showPassword = ObservableField(false)
    val showConfirmPassword = ObservableField(false)

     /**
      * A null code is sent as an empty string.
      */
     fun changePassword(code: String?, newPassword: String) {
        showLoading()
        val changePasswordRequest =
            ChangePasswordRequest(InputValidator.sha256(newPassword), code ?: "")
        val observeOn =
            accountApi.changePassword(changePasswordRequest).doFinally { dismissLoading() }
                .subscribe({ loading.value = true }, {
                    postError(it)
                })
        observeOn.addDisposable()
    }

    fun resetPassword(account: String?, resetToken: String?, newPassword: String) {
        showLoading()
        // A null account or reset token is sent as an empty string.
        val resetPasswordRequest = ResetPasswordRequest(InputValidator.sha256(newPassword), account?:"", resetToken?:"")
        val changePasswordRequest =
            accountApi.resetPassword(resetPasswordRequest).doFinally { dismissLoading() }
                .subscribe({ loading.value = true }, {
                    postError(it)
                })
        changePasswordRequest.addDisposable()
    }

}
