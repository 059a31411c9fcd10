/*
 * Declares the account endpoints as Retrofit POST calls. Each body is a Request wrapping the
 * payload, and each reply is an Observable of the Response wrapper, returned as-is.
 */
package com.galdatec.pet.databus.cloud

import com.galdatec.pet.databus.model.AccountInfo
import com.galdatec.pet.databus.model.DeleteUserRequest
import com.galdatec.pet.databus.model.EditAccountInfoRequest
import com.galdatec.pet.databus.model.LogInRequest
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

@ServerUrlTag("cloud")
interface RetrofitServiceAccountManagedV1Api {

  /**
   * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
   * the configured base URL.
   */
  @POST("/pet/api/userManaged/v1/login")
  fun login(@Body request: Request<LogInRequest>): Observable<Response<AccountInfo>>

  /**
   * logout and getUserInfo send Request<Unit>, so they carry no payload beyond the wrapper.
   */
  @POST("/pet/api/userManaged/v1/logout")
  fun logout(@Body request: Request<Unit>): Observable<Response<Unit>>

  @POST("/pet/api/userManaged/v1/getUserInfo")
  fun getUserInfo(@Body request: Request<Unit>): Observable<Response<AccountInfo>>

  @POST("/pet/api/userManaged/v1/deleteUser")
  fun deleteUser(@Body request: Request<DeleteUserRequest>): Observable<Response<Unit>>

  @POST("/pet/api/userManaged/v1/editUserInfo")
  fun editUserInfo(@Body request: Request<EditAccountInfoRequest>): Observable<Response<Unit>>
}
