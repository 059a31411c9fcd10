/*
 * Declares one endpoint that lists supported models, replying with a Response wrapper around
 * SupportedModelListResponseV2.
 */
package com.galdatec.pet.databus.cloud

import com.galdatec.pet.databus.model.SupportedModelListRequest
import com.galdatec.pet.databus.model.SupportedModelListResponseV2
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

@ServerUrlTag("cloud")
interface RetrofitServiceDeviceConfigV2Api {

  /**
   * The path string alone decides which server route is called, whatever the method is named.
   */
  @POST("/pet/api/deviceConfig/v2/getSupportedModelListV2")
  fun getSupportedModelListV2(@Body request: Request<SupportedModelListRequest>): Observable<Response<SupportedModelListResponseV2>>
}
