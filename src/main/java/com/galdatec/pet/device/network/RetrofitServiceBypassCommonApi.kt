/*
 * Declares Retrofit calls for shared pet-device operations that all post to one pass-through path,
 * /pet/api/deviceManaged/v1/bypassV2. Each method wraps its payload as Request<PassRequest<T>> and
 * gets back Response<PassResponse<R>>. The path and HTTP method never change, so in these
 * declarations only the body type tells schedule, alert, function, switch, status and sleep-mode
 * calls apart. Each call returns an RxJava Observable, and the interface keeps no state of its
 * own.
 */
package com.galdatec.pet.device.network

import com.google.gson.JsonObject
import com.galdatec.pet.device.model.BaseData
import com.galdatec.pet.device.model.CreateScheduleReq
import com.galdatec.pet.device.model.GetPetDeviceAlertListResponse
import com.galdatec.pet.device.model.IdModel
import com.galdatec.pet.device.model.ResetAlertRequest
import com.galdatec.pet.device.model.ScheduleItem
import com.galdatec.pet.device.model.ScheduleList
import com.galdatec.pet.device.model.SleepModeResponse
import com.galdatec.pet.device.model.SwitchModel
import com.melranix.cloud.common.PassRequest
import com.melranix.cloud.common.PassResponse
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Tagged "cloud" through ServerUrlTag, the same tag as the other four interfaces here, and it
 * declares no base URL of its own.
 */
@ServerUrlTag("cloud")
interface RetrofitServiceBypassCommonApi {

    /**
     * 获取计划列表
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun getScheduleList(@Body request: Request<PassRequest<BaseData>>
    ): Observable<Response<PassResponse<ScheduleList>>>

    /**
     * 获取单条计划详情
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun getSchedule(@Body request: Request<PassRequest<IdModel>>
    ): Observable<Response<PassResponse<ScheduleItem>>>
    /**
     * 新建计划
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun addSchedule(@Body request: Request<PassRequest<CreateScheduleReq>>
    ): Observable<Response<PassResponse<Unit>>>

    /**
     * 更新计划
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun updateSchedule(@Body request: Request<PassRequest<ScheduleItem>>
    ): Observable<Response<PassResponse<Unit>>>

    /**
     * 删除计划
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun deleteSchedule(@Body request: Request<PassRequest<IdModel>>
    ): Observable<Response<PassResponse<Unit>>>

    /**
     * 获取宠物设备告警列表
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun getPetDeviceAlertList(@Body request: Request<PassRequest<BaseData>>
    ): Observable<Response<PassResponse<GetPetDeviceAlertListResponse>>>

    /**
     * 重置宠物设备告警
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun resetPetAlert(@Body request: Request<PassRequest<ResetAlertRequest>>
    ): Observable<Response<PassResponse<Unit>>>

    /**
     * 查询宠物设备功能
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun getPetFunction(@Body request: Request<PassRequest<BaseData>>
    ): Observable<Response<PassResponse<JsonObject>>>

    /**
     * The Unit reply carries no device data back, so a caller that shows the new switch state has
     * to read it again, for example with getPetDeviceStatus.
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun setPetSwitch(@Body request: Request<PassRequest<SwitchModel>>
    ): Observable<Response<PassResponse<Unit>>>

    /**
     * As with getPetFunction, the payload stays a raw Gson JsonObject instead of a model class, so
     * the caller reads field names and types itself and a missing field only shows up at that
     * point.
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun getPetDeviceStatus(@Body request: Request<PassRequest<BaseData>>
    ): Observable<Response<PassResponse<JsonObject>>>

    /**
     * The request payload here is a SleepModeResponse object that the caller builds, and the reply
     * carries no data.
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun setPetSleepMode(@Body request: Request<PassRequest<SleepModeResponse>>
    ): Observable<Response<PassResponse<Unit>>>
}
