package com.galdatec.pet.account.cloud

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
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import ef.b0_2
import hg.l2_2
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The tag selects which configured base URL these relative paths resolve against, so every
 * endpoint here shares the "cloud" host.
 */
@ServerUrlTag("cloud")
interface RetrofitServiceUserManagedApi {
    /**
     * All endpoints are POST with the payload wrapped in Request and the reply wrapped in
     * Response; the client unwraps Response before use.
     */
    @POST("/pet/api/userManaged/v1/changeAccountEmail")
    fun changeAccountEmail(@Body request: Request<ChangeAccountEmailRequest>): b0_2<Response<l2_2>>

    @POST("/pet/api/userManaged/v1/changePassword")
    fun changePassword(@Body request: Request<ChangePasswordRequest>): b0_2<Response<l2_2>>

    @POST("/pet/api/userManaged/v1/checkEmailAndSendCode")
    fun checkEmailAndSendCode(@Body request: Request<CheckEmailAndSendCodeRequest>): b0_2<Response<l2_2>>

    /**
     * The NoAuth paths are separate server routes, so keep their request types distinct from the
     * authenticated ones when editing.
     */
    @POST("/pet/api/userManaged/v1/checkEmailAndSendCodeNoAuth")
    fun checkEmailAndSendCodeNoAuth(@Body request: Request<CheckEmailAndSendCodeNoAuthRequest>): b0_2<Response<l2_2>>

    /**
     * This route takes l2_2 as its body and is the only one whose Response carries a typed
     * payload, GetUserLoginDeviceInfoResponse.
     */
    @POST("/pet/api/userManaged/v1/getUserLoginDeviceInfo")
    fun getUserLoginDeviceInfo(@Body request: Request<l2_2>): b0_2<Response<GetUserLoginDeviceInfoResponse>>

    @POST("/pet/api/userManaged/v1/register")
    fun register(@Body request: Request<RegisterRequest>): b0_2<Response<l2_2>>

    @POST("/pet/api/userManaged/v1/removeLoginDevice")
    fun removeLoginDevice(@Body request: Request<RemoveLoginDeviceRequest>): b0_2<Response<l2_2>>

    @POST("/pet/api/userManaged/v1/resetPassword")
    fun resetPassword(@Body request: Request<ResetPasswordRequest>): b0_2<Response<l2_2>>

    @POST("/pet/api/userManaged/v1/sendVerifyEmailCode")
    fun sendVerifyEmailCode(@Body request: Request<SendVerifyEmailCodeRequest>): b0_2<Response<l2_2>>

    @POST("/pet/api/userManaged/v1/verifyEmailByCode")
    fun verifyEmailByCode(@Body request: Request<VerifyEmailByCodeRequest>): b0_2<Response<l2_2>>

    @POST("/pet/api/userManaged/v1/verifyEmailByCodeNoAuth")
    fun verifyEmailByCodeNoAuth(@Body request: Request<VerifyEmailByCodeNoAuthRequest>): b0_2<Response<l2_2>>

}
