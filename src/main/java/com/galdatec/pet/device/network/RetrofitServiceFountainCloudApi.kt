/*
 * Declares fountain calls that each post to their own path under /pet/api/petDeviceManaged/v1 and
 * use plain Request<T> and Response<R> without the pass-through wrapper. They read attraction-mode
 * configuration, read and write message-notification settings, and read water-usage statistics.
 */
package com.galdatec.pet.device.network

import com.galdatec.pet.device.model.DeviceInfoRequest
import com.galdatec.pet.device.model.GetDataByTime
import com.galdatec.pet.device.model.fountain.AttractionModeConfigList
import com.galdatec.pet.device.model.fountain.FountainMsgNotify
import com.galdatec.pet.device.model.fountain.FountainWaterUsageList
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

@ServerUrlTag("cloud")
interface RetrofitServiceFountainCloudApi {

    @POST("/pet/api/petDeviceManaged/v1/getFountainAttractionModeConfig")
    fun getFountainAttractionModeConfig(
        @Body details: Request<DeviceInfoRequest>
    ): Observable<Response<AttractionModeConfigList>>

    /**
     * FountainMsgNotify is sent here and returned by getPetFountainMessageNotify, so a fetched
     * setting can be edited and posted back directly.
     */
    @POST("/pet/api/petDeviceManaged/v1/setPetFountainMessageNotify")
    fun setPetFountainMessageNotify(
        @Body details: Request<FountainMsgNotify>
    ): Observable<Response<Unit>>

    @POST("/pet/api/petDeviceManaged/v1/getPetFountainMessageNotify")
    fun getPetFountainMessageNotify(
        @Body details: Request<DeviceInfoRequest>
    ): Observable<Response<FountainMsgNotify>>

    /**
     * The body is a GetDataByTime rather than the DeviceInfoRequest that the other reads here use,
     * so the caller has to build a different request object for usage statistics.
     */
    @POST("/pet/api/petDeviceManaged/v1/getPetFountainWaterUsageStats")
    fun getPetFountainWaterUsageStats(
        @Body details: Request<GetDataByTime>
    ): Observable<Response<FountainWaterUsageList>>

}
