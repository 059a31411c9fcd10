/*
 * Declares ten Retrofit POST endpoints for pet brand, weight records, weight and drinking targets,
 * and today's abnormality notices. Each method sends its payload wrapped in the common Request
 * type as the request body. Each returns an Observable of the common Response type, with Unit as
 * the payload type for writes. The last path segment of each endpoint equals the operation name
 * that WeightApi passes to ClientHelper, so keep the two files in step when renaming an operation.
 */
package com.galdatec.pet.pet.net

import com.galdatec.pet.pet.model.AddPetWeightReq
import com.galdatec.pet.pet.model.ClosePetTodayAbnormalNotify
import com.galdatec.pet.pet.model.GetPetBrandRequest
import com.galdatec.pet.pet.model.GetPetTodayAbnormalListRequest
import com.galdatec.pet.pet.model.GetPetTodayAbnormalListResponse
import com.galdatec.pet.pet.model.GetPetWeightDataReq
import com.galdatec.pet.pet.model.GetWeightDataStatsRequest
import com.galdatec.pet.pet.model.GetWeightDataStatsResponse
import com.galdatec.pet.pet.model.PetBrand
import com.galdatec.pet.pet.model.PetWeightDataList
import com.galdatec.pet.pet.model.PetWeightDeleteReq
import com.galdatec.pet.pet.model.SetPetDrinkTargetRequest
import com.galdatec.pet.pet.model.UpdateWeightTargetReq
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Carries the same "cloud" tag as VetCloudApi and WeightApi.
 */
@ServerUrlTag("cloud")
interface RetrofitServiceWeightApi {
    /**
     * The leading slash makes every path absolute, so Retrofit keeps only the host of the base URL
     * and drops any path it has.
     */
    @POST("/pet/api/petManaged/v1/addOrUpdateBrandME")
    fun addOrUpdateBrandME(@Body request: com.melranix.cloud.common.Request<PetBrand>): Observable<Response<Unit>>

    @POST("/pet/api/petManaged/v1/getBrandMEByPetId")
    fun getBrandMEByPetId(@Body request: com.melranix.cloud.common.Request<GetPetBrandRequest>): Observable<Response<PetBrand>>

    @POST("/pet/api/petManaged/v1/addPetWeight")
    fun addPetWeight(@Body request: com.melranix.cloud.common.Request<AddPetWeightReq>): Observable<Response<Unit>>

    @POST("/pet/api/petManaged/v1/deletePetWeight")
    fun deletePetWeight(@Body request: com.melranix.cloud.common.Request<PetWeightDeleteReq>): Observable<Response<Unit>>

    /**
     * Reads return a typed payload inside Response, here the weight list and on the next endpoint
     * the stats, and callers must unwrap the envelope before using the data.
     */
    @POST("/pet/api/petManaged/v1/getWeightByTimestamp")
    fun getWeightByTimestamp(@Body request: com.melranix.cloud.common.Request<GetPetWeightDataReq>): Observable<Response<PetWeightDataList>>

    @POST("/pet/api/petManaged/v1/getWeightStatsByTimestamp")
    fun getWeightStatsByTimestamp(@Body request: com.melranix.cloud.common.Request<GetWeightDataStatsRequest>): Observable<Response<GetWeightDataStatsResponse>>

    @POST("/pet/api/petManaged/v1/setPetDrinkTarget")
    fun setPetDrinkTarget(@Body request: com.melranix.cloud.common.Request<SetPetDrinkTargetRequest>): Observable<Response<Unit>>

    @POST("/pet/api/petManaged/v1/getPetTodayAbnormalList")
    fun getPetTodayAbnormalList(@Body request: com.melranix.cloud.common.Request<GetPetTodayAbnormalListRequest>): Observable<Response<GetPetTodayAbnormalListResponse>>

    @POST("/pet/api/petManaged/v1/closePetTodayAbnormalNotify")
    fun closePetTodayAbnormalNotify(@Body request: com.melranix.cloud.common.Request<ClosePetTodayAbnormalNotify>): Observable<Response<Unit>>

    @POST("/pet/api/petManaged/v1/setPetWeightTarget")
    fun setPetWeightTarget(@Body request: com.melranix.cloud.common.Request<UpdateWeightTargetReq>): Observable<Response<Unit>>

}
