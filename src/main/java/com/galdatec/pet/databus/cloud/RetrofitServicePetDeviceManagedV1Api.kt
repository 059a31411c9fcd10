/*
 * Declares the Retrofit calls to the pet cloud's device-managed v1 endpoints. Each call POSTs a
 * wrapped Request body and emits the wrapped Response once, through an RxJava Observable.
 */
package com.galdatec.pet.databus.cloud

import com.galdatec.pet.databus.model.GetDeviceListResponse
import com.galdatec.pet.databus.model.GetFirmwareUpdateInfoListRequest
import com.galdatec.pet.databus.model.GetFirmwareUpdateInfoListResponse
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The ServerUrlTag value "cloud" is read by the shared cloud library to pick the base URL that
 * these relative paths are joined to.
 */
@ServerUrlTag("cloud")
interface RetrofitServicePetDeviceManagedV1Api {

    /**
     * Takes no payload, so the Request is typed Unit and only its envelope fields are sent.
     */
    @POST("/pet/api/deviceManaged/v1/deviceList4Pet")
    fun deviceList4Pet(@Body request: Request<Unit>): Observable<Response<GetDeviceListResponse>>

    /**
     * The request body lists which firmware to check, and the response has the matching update
     * info.
     */
    @POST("/pet/api/deviceManaged/v1/getFirmwareUpdateInfoList")
    fun getFirmwareUpdateInfoList(@Body request: Request<GetFirmwareUpdateInfoListRequest>): Observable<Response<GetFirmwareUpdateInfoListResponse>>
}
