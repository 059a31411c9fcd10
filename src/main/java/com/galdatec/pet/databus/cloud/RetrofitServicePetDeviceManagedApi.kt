/*
 * Declares the four pet-device endpoints used by RetrofitClientPetDeviceManagedApi. Each is a
 * Retrofit POST that takes a Request wrapper and returns an Observable of the Response wrapper,
 * which that client either unwraps or reduces to completion.
 */
package com.galdatec.pet.databus.cloud

import com.galdatec.pet.databus.model.BindDevicesToPet
import com.galdatec.pet.databus.model.DeviceConfig
import com.galdatec.pet.databus.model.DeviceIdRequest
import com.galdatec.pet.databus.model.GetPetByDeviceIdResponse
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

@ServerUrlTag("cloud")
interface RetrofitServicePetDeviceManagedApi {

  /**
   * This replies with Response<Unit>, and the client discards the value and exposes a Completable.
   */
  @POST("/pet/api/petDeviceManaged/v1/addPetDeviceConfig")
  fun addPetDeviceConfig(@Body request: Request<DeviceConfig>): Observable<Response<Unit>>

  /**
   * This sends and receives DeviceConfig, so the same model type serves as the query body and as
   * the reply.
   */
  @POST("/pet/api/petDeviceManaged/v1/getPetDeviceConfig")
  fun getPetDeviceConfig(@Body request: Request<DeviceConfig>): Observable<Response<DeviceConfig>>

  @POST("/pet/api/petDeviceManaged/v1/bindDevicesToPet")
  fun bindDevicesToPet(@Body request: Request<BindDevicesToPet>): Observable<Response<Unit>>

  /**
   * The client emits GetPetByDeviceIdResponse from this reply after the transformer has handled
   * it.
   */
  @POST("/pet/api/petDeviceManaged/v1/getPetByDeviceId")
  fun getPetByDeviceId(@Body request: Request<DeviceIdRequest>): Observable<Response<GetPetByDeviceIdResponse>>

}
