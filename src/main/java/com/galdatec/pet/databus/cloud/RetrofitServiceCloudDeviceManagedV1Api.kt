/*
 * Declares the cloud device update and batch delete endpoints as Retrofit POST calls. Both reply
 * with a Response wrapper around Unit, so callers learn only success or failure.
 */
package com.galdatec.pet.databus.cloud

import com.galdatec.pet.databus.model.BatchDeleteDeviceRequest
import com.galdatec.pet.databus.model.UpdateDeviceRequest
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

@ServerUrlTag("cloud")
interface RetrofitServiceCloudDeviceManagedV1Api {

  @POST("/pet/api/deviceManaged/v1/updateDevice")
  fun updateDevice(@Body request: Request<UpdateDeviceRequest>): Observable<Response<Unit>>

  /**
   * The whole BatchDeleteDeviceRequest goes out in one POST, so the batch yields a single reply.
   */
  @POST("/pet/api/deviceManaged/v1/batchDeleteDevice")
  fun batchDeleteDevice(@Body request: Request<BatchDeleteDeviceRequest>): Observable<Response<Unit>>
}
