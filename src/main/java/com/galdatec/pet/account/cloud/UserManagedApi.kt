/*
 * Exposes account-management calls (email change and verification, password change and reset,
 * registration, login-device listing and removal) as Rx types. Every method hands
 * ClientHelper.sendMethodRequest three things: a method-name constant from the companion object,
 * this holder, and its request object. The holder, built from the given TokenSource and tagged
 * with the cloud ServerUrlTag, therefore goes along with each call. Only getUserLoginDeviceInfo
 * yields data; the rest return Completable, which reports only completion or error.
 */
package com.galdatec.pet.account.cloud

import app.cloud.CloudApiHolder
import com.galdatec.pet.account.model.ChangeAccountEmailRequest
import com.galdatec.pet.account.model.ChangePasswordRequest
import com.galdatec.pet.account.model.CheckEmailAndSendCodeNoAuthRequest
import com.galdatec.pet.account.model.CheckEmailAndSendCodeRequest
import com.galdatec.pet.account.model.GetUserLoginDeviceInfoResponse
import com.galdatec.pet.account.model.RegisterRequest
import com.galdatec.pet.account.model.RemoveLoginDeviceRequest
import com.galdatec.pet.account.model.ResetPasswordRequest
import com.galdatec.pet.account.model.SendVerifyEmailCodeRequest
import com.galdatec.pet.account.model.VerifyEmailByCodeNoAuthRequest
import com.galdatec.pet.account.model.VerifyEmailByCodeRequest
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable

// 账号管理
@ServerUrlTag("cloud")
class UserManagedApi(paramProvider: TokenSource) : CloudApiHolder(paramProvider) {
    /**
     * Each wrapper pairs one constant with its matching request type. The string constant, not the
     * Kotlin method name, is what reaches ClientHelper, so renaming a method here changes nothing
     * unless its constant changes too.
     */
    fun changeAccountEmail(changeAccountEmailRequest: ChangeAccountEmailRequest): Completable =
        ClientHelper.sendMethodRequest(CHANGE_ACCOUNT_EMAIL, this, changeAccountEmailRequest)

    fun changePassword(request: ChangePasswordRequest): Completable =
        ClientHelper.sendMethodRequest(CHANGE_PASSWORD, this, request)

    fun checkEmailAndSendCode(checkEmailAndSendCodeRequest: CheckEmailAndSendCodeRequest): Completable =
        ClientHelper.sendMethodRequest(CHECK_EMAIL_AND_SEND_CODE, this, checkEmailAndSendCodeRequest)

    /**
     * The NoAuth variants pass method names separate from their authenticated counterparts, so the
     * constant sent is the only thing that tells the two paths apart.
     */
    fun checkEmailAndSendCodeNoAuth(checkEmailAndSendCodeNoAuthRequest: CheckEmailAndSendCodeNoAuthRequest): Completable =
        ClientHelper.sendMethodRequest(CHECK_EMAIL_AND_SEND_CODE_NO_AUTH, this, checkEmailAndSendCodeNoAuthRequest)

    /**
     * Takes no input, so Unit is passed as the request argument in place of a model object.
     */
    fun getUserLoginDeviceInfo(): Observable<GetUserLoginDeviceInfoResponse> =
        ClientHelper.sendMethodRequest(GET_USER_LOGIN_DEVICE_INFO, this, Unit)

    fun register(request: RegisterRequest): Completable =
        ClientHelper.sendMethodRequest(REGISTER, this, request)

    fun removeLoginDevice(request: RemoveLoginDeviceRequest): Completable =
        ClientHelper.sendMethodRequest(REMOVE_LOGIN_DEVICE, this, request)

    fun resetPassword(request: ResetPasswordRequest): Completable =
        ClientHelper.sendMethodRequest(RESET_PASSWORD, this, request)

    fun sendVerifyEmailCode(sendVerifyEmailCodeRequest: SendVerifyEmailCodeRequest): Completable =
        ClientHelper.sendMethodRequest(SEND_VERIFY_EMAIL_CODE, this, sendVerifyEmailCodeRequest)

    fun verifyEmailByCode(request: VerifyEmailByCodeRequest): Completable =
        ClientHelper.sendMethodRequest(VERIFY_EMAIL_BY_CODE, this, request)

    fun verifyEmailByCodeNoAuth(request: VerifyEmailByCodeNoAuthRequest): Completable =
        ClientHelper.sendMethodRequest(VERIFY_EMAIL_BY_CODE_NO_AUTH, this, request)

    /**
     * Each value equals the name of the Kotlin method that sends it. Editing a string changes what
     * every caller of that wrapper sends.
     */
    companion object {
        // 账号管理
        const val CHANGE_ACCOUNT_EMAIL = "changeAccountEmail"
        const val CHANGE_PASSWORD = "changePassword"
        const val CHECK_EMAIL_AND_SEND_CODE = "checkEmailAndSendCode"
        const val CHECK_EMAIL_AND_SEND_CODE_NO_AUTH = "checkEmailAndSendCodeNoAuth"
        const val GET_USER_LOGIN_DEVICE_INFO = "getUserLoginDeviceInfo"
        const val REGISTER = "register"
        const val REMOVE_LOGIN_DEVICE = "removeLoginDevice"
        const val RESET_PASSWORD = "resetPassword"
        const val SEND_VERIFY_EMAIL_CODE = "sendVerifyEmailCode"
        const val VERIFY_EMAIL_BY_CODE = "verifyEmailByCode"
        const val VERIFY_EMAIL_BY_CODE_NO_AUTH = "verifyEmailByCodeNoAuth"
    }
}
