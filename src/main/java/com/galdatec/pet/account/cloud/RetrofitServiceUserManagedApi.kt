/*
 * Declares the Retrofit contract for the account endpoints consumed by
 * RetrofitClientUserManagedApi. Every method is a POST under /pet/api/userManaged/v1/ whose body
 * is a Request wrapping the typed payload. Each returns an Observable of Response, so the call is
 * made only when that Observable is subscribed. Request and Response both come from
 * com.melranix.cloud.common and are shared by every route.
 */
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
import io.reactivex.rxjava3.core.Observable
import kotlin.Unit
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The ServerUrlTag value "cloud" is set on the whole interface, so it applies to all eleven
 * methods below.
 */
@ServerUrlTag("cloud")
interface RetrofitServiceUserManagedApi {
    /**
     * Paths begin with a slash, which in Retrofit resolves against the host of the base URL and
     * drops any path that the base URL carries.
     */
    @POST("/pet/api/userManaged/v1/changeAccountEmail")
    fun changeAccountEmail(@Body request: Request<ChangeAccountEmailRequest>): Observable<Response<Unit>>

    @POST("/pet/api/userManaged/v1/changePassword")
    fun changePassword(@Body request: Request<ChangePasswordRequest>): Observable<Response<Unit>>

    @POST("/pet/api/userManaged/v1/checkEmailAndSendCode")
    fun checkEmailAndSendCode(@Body request: Request<CheckEmailAndSendCodeRequest>): Observable<Response<Unit>>

    /**
     * The NoAuth routes take their own request types, separate from those of the authenticated
     * variants, even where the client pipelines are identical.
     */
    @POST("/pet/api/userManaged/v1/checkEmailAndSendCodeNoAuth")
    fun checkEmailAndSendCodeNoAuth(@Body request: Request<CheckEmailAndSendCodeNoAuthRequest>): Observable<Response<Unit>>

    /**
     * This route takes Unit as its body and is the only one whose Response carries a typed
     * payload, GetUserLoginDeviceInfoResponse.
     */
    @POST("/pet/api/userManaged/v1/getUserLoginDeviceInfo")
    fun getUserLoginDeviceInfo(@Body request: Request<Unit>): Observable<Response<GetUserLoginDeviceInfoResponse>>

    @POST("/pet/api/userManaged/v1/register")
    fun register(@Body request: Request<RegisterRequest>): Observable<Response<Unit>>

    @POST("/pet/api/userManaged/v1/removeLoginDevice")
    fun removeLoginDevice(@Body request: Request<RemoveLoginDeviceRequest>): Observable<Response<Unit>>

    @POST("/pet/api/userManaged/v1/resetPassword")
    fun resetPassword(@Body request: Request<ResetPasswordRequest>): Observable<Response<Unit>>

    @POST("/pet/api/userManaged/v1/sendVerifyEmailCode")
    fun sendVerifyEmailCode(@Body request: Request<SendVerifyEmailCodeRequest>): Observable<Response<Unit>>

    @POST("/pet/api/userManaged/v1/verifyEmailByCode")
    fun verifyEmailByCode(@Body request: Request<VerifyEmailByCodeRequest>): Observable<Response<Unit>>

    @POST("/pet/api/userManaged/v1/verifyEmailByCodeNoAuth")
    fun verifyEmailByCodeNoAuth(@Body request: Request<VerifyEmailByCodeNoAuthRequest>): Observable<Response<Unit>>

}
