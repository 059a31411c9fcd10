/*
 * Declares the common app configuration endpoints, which read and update the user's app config and
 * fetch config by category. Each is a Retrofit POST that takes a Request wrapper and returns an
 * Observable of the Response wrapper.
 */
package com.galdatec.pet.databus.cloud

import com.galdatec.pet.databus.model.AppConfigRequest
import com.galdatec.pet.databus.model.AppConfigResponse
import com.galdatec.pet.databus.model.GetUserUnitInfoResponse
import com.galdatec.pet.databus.model.UpdateUnitRealRequest
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

@ServerUrlTag("cloud")
interface RetrofitServiceCommonV1Api {
  /**
   * The request is Unit, while the reply is typed GetUserUnitInfoResponse rather than a
   * config-named model.
   */
  @POST("/pet/api/bizCommon/v1/getUserAppConfig")
  fun getUserAppConfig(@Body request: Request<Unit>): Observable<Response<GetUserUnitInfoResponse>>

  @POST("/pet/api/bizCommon/v1/updateUserAppConfig")
  fun updateUserAppConfig(@Body request: Request<UpdateUnitRealRequest>): Observable<Response<Unit>>

  @POST("/pet/api/bizCommon/v1/getAppConfigByCategory")
  fun getAppConfigByCategory(@Body request: Request<AppConfigRequest>): Observable<Response<AppConfigResponse>>
}
