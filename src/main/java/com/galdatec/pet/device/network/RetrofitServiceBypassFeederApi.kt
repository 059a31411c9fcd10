/*
 * Declares Retrofit calls for feeder operations, all posted to the same bypassV2 pass-through path
 * as the common device calls. Payloads are wrapped as Request<PassRequest<T>> and replies as
 * Response<PassResponse<R>>. The calls cover content size, desiccant, voice prompts, feeding
 * plans, single-meal measurement, manual feeding, bowl zeroing and feeding modes. Several models
 * serve both directions, such as DesiccantInfo and VoiceSetting, so a value read from one call can
 * be edited and passed to its update call. Each method returns an Observable, and Retrofit's
 * RxJava adapter sends the request when it is subscribed.
 */
package com.galdatec.pet.device.network

import com.galdatec.pet.device.model.BaseData
import com.galdatec.pet.device.model.SwitchRequest
import com.galdatec.pet.device.model.feeder.AccurateFeeding
import com.galdatec.pet.device.model.feeder.BatchUpdateFeedingPlanRequest
import com.galdatec.pet.device.model.feeder.CreateFeedingPlanRequest
import com.galdatec.pet.device.model.feeder.CreateFeedingPlanResponse
import com.galdatec.pet.device.model.feeder.CurrentPetContentSize
import com.galdatec.pet.device.model.feeder.DeleteFeedingPlanRequest
import com.galdatec.pet.device.model.feeder.DesiccantInfo
import com.galdatec.pet.device.model.feeder.FeedingPlanDetailResponse
import com.galdatec.pet.device.model.feeder.FeedingPlanResponse
import com.galdatec.pet.device.model.feeder.GetFeedingPlan
import com.galdatec.pet.device.model.feeder.GetFeedingPlanDetailRequest
import com.galdatec.pet.device.model.feeder.ManualFeedingRequest
import com.galdatec.pet.device.model.feeder.MealMeasureResponse
import com.galdatec.pet.device.model.feeder.NextScheduleForTodayResponse
import com.galdatec.pet.device.model.feeder.SaveSingleMealRequest
import com.galdatec.pet.device.model.feeder.UpdateFeedingPlanRequest
import com.galdatec.pet.device.model.feeder.UpdateFeedingPlanStatusRequest
import com.galdatec.pet.device.model.feeder.UpdateFeedingPlanStatusResponse
import com.galdatec.pet.device.model.feeder.UpdatePetContentSizeRequest
import com.galdatec.pet.device.model.feeder.VoiceDownloadProgress
import com.galdatec.pet.device.model.feeder.VoiceSetting
import com.galdatec.pet.device.model.feeder.ZeroResponse
import com.melranix.cloud.common.PassRequest
import com.melranix.cloud.common.PassResponse
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Tagged "cloud" like the other interfaces here; because every call shares one path, the generic
 * PassRequest payload type is the only declared difference between operations.
 */
@ServerUrlTag("cloud")
interface RetrofitServiceBypassFeederApi {

    /**
     * 获取当前容量
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun getPetCurrentContentSize(@Body request: Request<PassRequest<BaseData>>
    ): Observable<Response<PassResponse<CurrentPetContentSize>>>

    /**
     * Replies with the same CurrentPetContentSize type that getPetCurrentContentSize returns, so
     * the caller can refresh its shown value from this reply without a second read.
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun updatePetContentSize(@Body request: Request<PassRequest<UpdatePetContentSizeRequest>>
    ): Observable<Response<PassResponse<CurrentPetContentSize>>>

    /**
     * 获取干燥剂信息
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun getPetDesiccantInfo(@Body request: Request<PassRequest<BaseData>>
    ): Observable<Response<PassResponse<DesiccantInfo>>>

    /**
     * Takes the DesiccantInfo type that getPetDesiccantInfo returns, so a read, edit and write
     * round trip needs no conversion between models.
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun updatePetDesiccantInfo(@Body request: Request<PassRequest<DesiccantInfo>>
    ): Observable<Response<PassResponse<Unit>>>

    /**
     * Carries nothing beyond BaseData, so this declaration offers no way to choose what gets
     * played.
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun playPetVoice(@Body request: Request<PassRequest<BaseData>>
    ): Observable<Response<PassResponse<Unit>>>

    /**
     * The VoiceSetting returned here is the same type that updatePetVoiceSetting takes as its
     * payload.
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun getPetVoiceSetting(@Body request: Request<PassRequest<BaseData>>
    ): Observable<Response<PassResponse<VoiceSetting>>>

    /**
     * The new setting is not echoed back; call getPetVoiceSetting again if the current value is
     * needed.
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun updatePetVoiceSetting(@Body request: Request<PassRequest<VoiceSetting>>
    ): Observable<Response<PassResponse<Unit>>>

    /**
     * Each call emits one VoiceDownloadProgress snapshot, so tracking progress over time means
     * calling this repeatedly.
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun getPetVoiceProcess(@Body request: Request<PassRequest<BaseData>>
    ): Observable<Response<PassResponse<VoiceDownloadProgress>>>

    /**
     * Unlike most reads here, which send plain BaseData, the list request takes a GetFeedingPlan
     * payload.
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun getFeedingPlanList(@Body request: Request<PassRequest<GetFeedingPlan>>
    ): Observable<Response<PassResponse<FeedingPlanResponse>>>

    /**
     * The FeedingPlanDetailResponse read here is a different type from the
     * UpdateFeedingPlanRequest that updateFeedingPlan takes, so an edit needs a mapping step
     * between the two.
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun getFeedingPlanDetail(@Body request: Request<PassRequest<GetFeedingPlanDetailRequest>>
    ): Observable<Response<PassResponse<FeedingPlanDetailResponse>>>

    /**
     * The Unit reply returns no plan, so any list shown from getFeedingPlanList stays stale until
     * it is fetched again.
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun updateFeedingPlan(@Body request: Request<PassRequest<UpdateFeedingPlanRequest>>
    ): Observable<Response<PassResponse<Unit>>>

    /**
     * Unlike updateFeedingPlan, this returns a CreateFeedingPlanResponse, which is where any data
     * the server sends back about the new plan arrives.
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun createFeedingPlan(@Body request: Request<PassRequest<CreateFeedingPlanRequest>>
    ): Observable<Response<PassResponse<CreateFeedingPlanResponse>>>

    /**
     * 批量更新喂食计划
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun updateFeedingPlanBatch(@Body request: Request<PassRequest<BatchUpdateFeedingPlanRequest>>
    ): Observable<Response<PassResponse<Unit>>>

    /**
     * 更新喂食计划状态
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun updateFeedingPlanStatus(@Body request: Request<PassRequest<UpdateFeedingPlanStatusRequest>>
    ): Observable<Response<PassResponse<UpdateFeedingPlanStatusResponse>>>

    /**
     * Deleting uses its own DeleteFeedingPlanRequest payload, not the GetFeedingPlanDetailRequest
     * used to read a single plan.
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun deleteFeedingPlan(@Body request: Request<PassRequest<DeleteFeedingPlanRequest>>
    ): Observable<Response<PassResponse<Unit>>>

    /**
     * 更新食物信息
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun updateFoodInfo(@Body request: Request<PassRequest<BaseData>>
    ): Observable<Response<PassResponse<Unit>>>

    /**
     * This call and setIntelligentFeedingMode both send a SwitchRequest, while
     * setIAccurateFeedingMode uses its own AccurateFeeding type.
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun setPetSlowFeedMode(@Body request: Request<PassRequest<SwitchRequest>>
    ): Observable<Response<PassResponse<Unit>>>

    /**
     * 开始单次出粮测量
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun startPetSingleMealMeasure(@Body request: Request<PassRequest<BaseData>>
    ): Observable<Response<PassResponse<Unit>>>

    /**
     * Meal measurement is split over three separate requests: start, get and save. Nothing here
     * chains them, so the caller orders them and repeats this get call if it needs to.
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun getPetSingleMealMeasure(@Body request: Request<PassRequest<BaseData>>
    ): Observable<Response<PassResponse<MealMeasureResponse>>>

    /**
     * SaveSingleMealRequest is a different type from MealMeasureResponse, so the caller copies
     * values read from getPetSingleMealMeasure into it.
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun savePetSingleMealMeasure(@Body request: Request<PassRequest<SaveSingleMealRequest>>
    ): Observable<Response<PassResponse<Unit>>>

    /**
     * The reply carries no data about the feeding itself, only the outer response wrappers.
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun manualFeeding(@Body request: Request<PassRequest<ManualFeedingRequest>>
    ): Observable<Response<PassResponse<Unit>>>

    /**
     * This is the only set call in this interface with a typed reply: it sends just BaseData and
     * gets a ZeroResponse back.
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun setFeedingBowlToZero(@Body request: Request<PassRequest<BaseData>>
    ): Observable<Response<PassResponse<ZeroResponse>>>

    /**
     * NextScheduleForTodayResponse is a different type from the FeedingPlanResponse list, so this
     * call does not stand in for getFeedingPlanList.
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun getNextScheduleForToday(@Body request: Request<PassRequest<BaseData>>
    ): Observable<Response<PassResponse<NextScheduleForTodayResponse>>>

    /**
     * 设置智能喂食开关
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun setIntelligentFeedingMode(@Body request: Request<PassRequest<SwitchRequest>>
    ): Observable<Response<PassResponse<Unit>>>

    /**
     * 设置精准喂食模式
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun setIAccurateFeedingMode(@Body request: Request<PassRequest<AccurateFeeding>>
    ): Observable<Response<PassResponse<Unit>>>

}
