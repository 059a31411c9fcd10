/*
 * Exposes account operations (email checks and verification codes, email and password changes,
 * registration, password reset, login-device listing and removal) as Rx streams from one
 * UserManagedApi. Each stream is re-targeted with observeOn, so values, completion and errors
 * reach subscribers on the Android main thread. Every method passes its request to the API
 * unchanged and returns the stream without subscribing, so nothing happens until a caller
 * subscribes. observeOn does not choose the thread the request itself runs on; that stays with the
 * API's streams or with the subscriber. The repository keeps no state besides the API instance.
 */
package account

import app.cloud.CloudConfig
import com.galdatec.pet.account.cloud.UserManagedApi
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
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import base.BaseRepository

/**
 * The repository holds no Disposable, so each caller owns the stream it gets back and disposes its
 * own subscription.
 */
class AccountRepository2 : BaseRepository() {

    /**
     * The API is built once per instance from CloudConfig.getDefaultTokenSource() at construction.
     */
    private val userManagedApi = UserManagedApi(CloudConfig.getDefaultTokenSource())

    /** 此接口用于检测邮箱是否存在并发送验证码 */
    fun checkEmailAndSendCodeNoAuth(accountExitRequest: CheckEmailAndSendCodeNoAuthRequest): Completable =
        userManagedApi.checkEmailAndSendCodeNoAuth(accountExitRequest).observeOn(AndroidSchedulers.mainThread())

    /**
     * 检查邮箱是否已存在，并发送邮箱验证码
     */
    fun checkEmailAndSendCode(accountExitRequest: CheckEmailAndSendCodeRequest): Completable =
        userManagedApi.checkEmailAndSendCode(accountExitRequest).observeOn(AndroidSchedulers.mainThread())


    /**
     * 更改邮箱
     */
    fun changeAccountEmail(request: ChangeAccountEmailRequest): Completable =
        userManagedApi.changeAccountEmail(request).observeOn(AndroidSchedulers.mainThread())

    /**
     * Completes with no value; a failure raised by the API arrives as onError on the main thread,
     * as with every Completable here.
     */
    fun changePassword(request: ChangePasswordRequest): Completable =
        userManagedApi.changePassword(request).observeOn(AndroidSchedulers.mainThread())

    /**
     * This is the only method that returns Observable and uses Observable.observeOn rather than the Completable one, so its result
     * carries the response body.
     */
    fun getUserLoginDeviceInfo(): Observable<GetUserLoginDeviceInfoResponse> {
        return userManagedApi.getUserLoginDeviceInfo().observeOn(AndroidSchedulers.mainThread())

    }


    fun register(registerRequest: RegisterRequest): Completable =
        userManagedApi.register(registerRequest).observeOn(AndroidSchedulers.mainThread())


    fun removeLoginDevice(request: RemoveLoginDeviceRequest): Completable =

        userManagedApi.removeLoginDevice(request).observeOn(AndroidSchedulers.mainThread())


    fun resetPassword(request: ResetPasswordRequest): Completable =
        userManagedApi.resetPassword(request).observeOn(AndroidSchedulers.mainThread())

    /**
     * 发送邮箱验证码
     */
    fun sendVerifyEmailCode(sendVerifyEmailCodeRequest: SendVerifyEmailCodeRequest): Completable =
        userManagedApi.sendVerifyEmailCode(sendVerifyEmailCodeRequest).observeOn(AndroidSchedulers.mainThread())

    /**
     * 根据验证码校验邮箱
     */

    fun verifyEmailByCode(request: VerifyEmailByCodeRequest): Completable =
        userManagedApi.verifyEmailByCode(request).observeOn(AndroidSchedulers.mainThread())

    /**
     * Same shape as verifyEmailByCode, but calls the API's NoAuth method with its own request
     * type.
     */
    fun verifyEmailByCodeNoAuth(request: VerifyEmailByCodeNoAuthRequest): Completable =
        userManagedApi.verifyEmailByCodeNoAuth(request).observeOn(AndroidSchedulers.mainThread())

    /**
     * Left empty because nothing is held here beyond the API object, which lives as long as this
     * repository.
     */
    override fun onClean() {
    }
}
