/*
 * Declares the Retrofit endpoints for pet-device assignment, eating and drinking statistics, and
 * the weekly report. Each method POSTs a Request envelope as the body and returns a cold
 * Observable of the still-wrapped Response. Callers must unwrap it themselves, as
 * RetrofitClientWeightApi does with ResponseTransformer, and choose the scheduler. The four
 * statistics endpoints take the same GetStatisticalDataRequest and differ only in path and
 * response type.
 */
package com.galdatec.pet.pet.net

import com.galdatec.pet.pet.model.GetAssignDeviceResponse
import com.galdatec.pet.pet.model.GetAssignPetRequest
import com.galdatec.pet.pet.model.GetAssignPetResponse
import com.galdatec.pet.pet.model.GetFeedingDataStatsResponse
import com.galdatec.pet.pet.model.GetPetWeeklyReportReq
import com.galdatec.pet.pet.model.GetStatisticalDataRequest
import com.galdatec.pet.pet.model.GetTakenFoodSpeedStatsResponse
import com.galdatec.pet.pet.model.GetWaterDataStatsResponse
import com.galdatec.pet.pet.model.GetWaterFrequencyResponse
import com.galdatec.pet.pet.model.PetWeeklyReport
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * getPetByDeviceId and getDeviceByPetId both take GetAssignPetRequest, so only the path and the
 * response type tell the two lookups apart.
 */
@ServerUrlTag("cloud")
interface RetrofitServiceCloudApi {
    /**
     * 根据设备id获取宠物信息列表
     */
    @POST("/pet/api/petDeviceManaged/v1/getPetByDeviceId")
    fun getPetByDeviceId(@Body request: Request<GetAssignPetRequest>): Observable<Response<GetAssignPetResponse>>
    /**
     * 根据宠物id获取设备信息
     */
    @POST("/pet/api/petDeviceManaged/v1/getDeviceByPetId")
    fun getDeviceByPetId(@Body request: Request<GetAssignPetRequest>): Observable<Response<GetAssignDeviceResponse>>
    /**
     * 食物数量数据
     */
    @POST("/pet/api/petDeviceManaged/v1/getPetTakenFoodAmountStats")
    fun getPetTakenFoodAmountStats(@Body request: Request<GetStatisticalDataRequest>): Observable<Response<GetFeedingDataStatsResponse>>
    /**
     * 食物速度数据
     */
    @POST("/pet/api/petDeviceManaged/v1/getPetTakenFoodSpeedStats")
    fun getPetTakenFoodSpeedStats(@Body request: Request<GetStatisticalDataRequest>): Observable<Response<GetTakenFoodSpeedStatsResponse>>
    /**
     * 饮水量数据
     */
    @POST("/pet/api/petDeviceManaged/v1/getPetTakenWaterAmountStats")
    fun getPetTakenWaterAmountStats(@Body request: Request<GetStatisticalDataRequest>): Observable<Response<GetWaterDataStatsResponse>>
    /**
     * 饮水频率数据
     */
    @POST("/pet/api/petDeviceManaged/v1/getPetTakenWaterFrequencyStats")
    fun getPetTakenWaterFrequencyStats(@Body request: Request<GetStatisticalDataRequest>): Observable<Response<GetWaterFrequencyResponse>>
    /**
     * 周报
     */
    @POST("/pet/api/petDeviceManaged/v1/getPetWeeklyReportInfo")
    fun getPetWeeklyReportInfo(@Body request: Request<GetPetWeeklyReportReq>): Observable<Response<PetWeeklyReport>>


}
