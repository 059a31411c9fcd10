/*
 * Declares water-fountain calls over the shared bypassV2 pass-through path, with payloads as
 * Request<PassRequest<T>> and replies as Response<PassResponse<R>>. The calls read and set running
 * mode and filter info, get and start flushing, water detection, zeroing and attraction mode, and
 * cancel attraction mode. Where a read and a write share a model, such as RunningMode, FilterInfo
 * or AttractionMode, a value that was read can be edited and written back. Start calls and their
 * result reads are separate requests, and the caller puts them in order.
 */
package com.galdatec.pet.device.network

import com.galdatec.pet.device.model.BaseData
import com.galdatec.pet.device.model.StateModel
import com.galdatec.pet.device.model.fountain.AttractionMode
import com.galdatec.pet.device.model.fountain.FilterInfo
import com.galdatec.pet.device.model.fountain.FlushingStatus
import com.galdatec.pet.device.model.fountain.RunningMode
import com.galdatec.pet.device.model.fountain.StartZeroing
import com.galdatec.pet.device.model.fountain.ZeroingResult
import com.melranix.cloud.common.PassRequest
import com.melranix.cloud.common.PassResponse
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

@ServerUrlTag("cloud")
interface RetrofitServiceFountainBypassApi {

    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun getFountainRunningMode(@Body request: Request<PassRequest<BaseData>>
    ): Observable<Response<PassResponse<RunningMode>>>

    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun setFountainRunningMode(@Body request: Request<PassRequest<RunningMode>>
    ): Observable<Response<PassResponse<Unit>>>

    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun updateFountainFilterInfo(@Body request: Request<PassRequest<FilterInfo>>
    ): Observable<Response<PassResponse<Unit>>>

    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun getFountainFilterInfo(@Body request: Request<PassRequest<BaseData>>
    ): Observable<Response<PassResponse<FilterInfo>>>

    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun getFountainFlushingMode(@Body request: Request<PassRequest<BaseData>>
    ): Observable<Response<PassResponse<FlushingStatus>>>

    /**
     * Replies with the same FlushingStatus type that getFountainFlushingMode returns, so the state
     * right after starting is known without a second call.
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun startFountainFlushing(@Body request: Request<PassRequest<BaseData>>
    ): Observable<Response<PassResponse<FlushingStatus>>>

    /**
     * Detection results arrive as the shared StateModel, not a fountain-specific type.
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun getFountainWaterDetectionResult(@Body request: Request<PassRequest<BaseData>>
    ): Observable<Response<PassResponse<StateModel>>>

    /**
     * The Unit reply holds no outcome, so the result has to be read afterwards with
     * getFountainWaterDetectionResult.
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun startFountainWaterDetection(@Body request: Request<PassRequest<BaseData>>
    ): Observable<Response<PassResponse<Unit>>>

    /**
     * Takes the same StartZeroing payload as startFountainZeroing, so one object can drive both
     * the start call and the result query.
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun getFountainZeroingResult(@Body request: Request<PassRequest<StartZeroing>>
    ): Observable<Response<PassResponse<ZeroingResult>>>

    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun startFountainZeroing(@Body request: Request<PassRequest<StartZeroing>>
    ): Observable<Response<PassResponse<Unit>>>

    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun startFountainAttractionMode(@Body request: Request<PassRequest<AttractionMode>>
    ): Observable<Response<PassResponse<Unit>>>

    /**
     * Cancelling needs only BaseData, while starting takes a full AttractionMode.
     */
    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun cancelFountainAttractionMode(@Body request: Request<PassRequest<BaseData>>
    ): Observable<Response<PassResponse<Unit>>>

    @POST("/pet/api/deviceManaged/v1/bypassV2")
    fun getFountainAttractionMode(@Body request: Request<PassRequest<BaseData>>
    ): Observable<Response<PassResponse<AttractionMode>>>

}
