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
import ef.b0_2
import ef.c
import hf.a_2
import vb.BaseViewModel2

class AccountRepository2 : BaseViewModel2() {

    /**
     * The API is built once per instance from CloudConfig.defaultProvider at construction.
     */
    private val userManagedApi = UserManagedApi(CloudConfig.defaultProvider)

    /** 此接口用于检测邮箱是否存在并发送验证码 */
    fun checkEmailAndSendCodeNoAuth(accountExitRequest: CheckEmailAndSendCodeNoAuthRequest): c =
        userManagedApi.checkEmailAndSendCodeNoAuth(accountExitRequest).n0(a_2.c())

    /**
     * 检查邮箱是否已存在，并发送邮箱验证码
     */
    fun checkEmailAndSendCode(accountExitRequest: CheckEmailAndSendCodeRequest): c =
        userManagedApi.checkEmailAndSendCode(accountExitRequest).n0(a_2.c())


    /**
     * 更改邮箱
     */
    fun changeAccountEmail(request: ChangeAccountEmailRequest): c =
        userManagedApi.changeAccountEmail(request).n0(a_2.c())

    fun changePassword(request: ChangePasswordRequest): c =
        userManagedApi.changePassword(request).n0(a_2.c())

    /**
     * This is the only method that returns b0_2 and uses observeOn instead of n0, so its result
     * carries the response body.
     */
    fun getUserLoginDeviceInfo(): b0_2<GetUserLoginDeviceInfoResponse> {
        return userManagedApi.getUserLoginDeviceInfo().observeOn(a_2.c())

    }


    fun register(registerRequest: RegisterRequest): c =
        userManagedApi.register(registerRequest).n0(a_2.c())


    /**
     * Request objects are passed through to userManagedApi without checks or changes.
     */
    fun removeLoginDevice(request: RemoveLoginDeviceRequest): c =

        userManagedApi.removeLoginDevice(request).n0(a_2.c())


    fun resetPassword(request: ResetPasswordRequest): c =
        userManagedApi.resetPassword(request).n0(a_2.c())

    /**
     * 发送邮箱验证码
     */
    fun sendVerifyEmailCode(sendVerifyEmailCodeRequest: SendVerifyEmailCodeRequest): c =
        userManagedApi.sendVerifyEmailCode(sendVerifyEmailCodeRequest).n0(a_2.c())

    /**
     * 根据验证码校验邮箱
     */

    fun verifyEmailByCode(request: VerifyEmailByCodeRequest): c =
        userManagedApi.verifyEmailByCode(request).n0(a_2.c())

    fun verifyEmailByCodeNoAuth(request: VerifyEmailByCodeNoAuthRequest): c =
        userManagedApi.verifyEmailByCodeNoAuth(request).n0(a_2.c())

    override fun onClean() {
    }
}
