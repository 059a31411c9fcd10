/*
 * Declares the pet management endpoints as Retrofit POST calls under one path prefix. Each takes a
 * Request wrapping its payload and yields an Observable of the Response wrapper, leaving
 * unwrapping to the caller.
 */
package com.galdatec.pet.databus.cloud

import com.galdatec.pet.databus.model.AddOrUpdatePetRequest
import com.galdatec.pet.databus.model.AddPetListRequest
import com.galdatec.pet.databus.model.AddPetListResponse
import com.galdatec.pet.databus.model.CalRecommendFeedRequest
import com.galdatec.pet.databus.model.CalRecommendFeedResponse
import com.galdatec.pet.databus.model.DeletePetRequest
import com.galdatec.pet.databus.model.GetPetBrandRequest
import com.galdatec.pet.databus.model.GetPetListResponse
import com.galdatec.pet.databus.model.PetBrand
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

@ServerUrlTag("cloud")
interface RetrofitServiceBusPetManagedV1Api {

  @POST("/pet/api/petManaged/v1/addPetList")
  fun addPetList(@Body request: Request<AddPetListRequest>): Observable<Response<AddPetListResponse>>

  /**
   * getPetList sends Request<Unit>, so it carries no payload of its own beyond the wrapper.
   */
  @POST("/pet/api/petManaged/v1/getPetList")
  fun getPetList(@Body request: Request<Unit>): Observable<Response<GetPetListResponse>>

  /**
   * updatePet and deletePet reply with Response<Unit>, so callers can only tell success from
   * failure.
   */
  @POST("/pet/api/petManaged/v1/updatePet")
  fun updatePet(@Body request: Request<AddOrUpdatePetRequest>): Observable<Response<Unit>>

  @POST("/pet/api/petManaged/v1/deletePet")
  fun deletePet(@Body request: Request<DeletePetRequest>): Observable<Response<Unit>>

  @POST("/pet/api/petManaged/v1/getBrandMEByPetId")
  fun getBrandMEByPetId(@Body request: Request<GetPetBrandRequest>): Observable<Response<PetBrand>>

  @POST("/pet/api/petManaged/v1/calRecommendFeed")
  fun calRecommendFeed(@Body request: Request<CalRecommendFeedRequest>): Observable<Response<CalRecommendFeedResponse>>
}
