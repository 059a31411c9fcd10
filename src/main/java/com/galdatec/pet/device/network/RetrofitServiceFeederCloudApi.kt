/*
 * Declares feeder calls that, unlike the bypassV2 ones, each post to their own path under
 * /pet/api/petDeviceManaged/v1 and use plain Request<T> and Response<R> without the PassRequest
 * and PassResponse layer. They cover the grain list, adding grain, and the feeder
 * message-notification settings.
 */
package com.galdatec.pet.device.network

import com.galdatec.pet.device.model.DeviceInfoRequest
import com.galdatec.pet.device.model.feeder.FeederMsgNotify
import com.galdatec.pet.device.model.feeder.GrainAddition
import com.galdatec.pet.device.model.feeder.GrainList
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

@ServerUrlTag("cloud")
interface RetrofitServiceFeederCloudApi {

    @POST("/pet/api/petDeviceManaged/v1/getPetGrainList")
    fun getPetGrainList(@Body request: Request<DeviceInfoRequest>): Observable<Response<GrainList>>

    @POST("/pet/api/petDeviceManaged/v1/addPetGrain")
    fun addPetGrain(@Body details: Request<GrainAddition>):Observable<Response<Unit>>

    /**
     * FeederMsgNotify is both the reply here and the body of setPetFeederMessageNotify, so a
     * fetched setting can be changed and sent back as is.
     */
    @POST("/pet/api/petDeviceManaged/v1/getPetFeederMessageNotify")
    fun getPetFeederMessageNotify(@Body details: Request<DeviceInfoRequest>):Observable<Response<FeederMsgNotify>>

    @POST("/pet/api/petDeviceManaged/v1/setPetFeederMessageNotify")
    fun setPetFeederMessageNotify(@Body details: Request<FeederMsgNotify>):Observable<Response<Unit>>
}
