package com.galdatec.firmware.cloud

import com.galdatec.firmware.model.DevicesStatusRequest
import com.galdatec.firmware.model.DevicesStatusResponse
import com.galdatec.firmware.model.UpdateRequest
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

@ServerUrlTag(SERVER_URL_TAG)
interface RetrofitServiceFirmwareApi {
    /**
     * Get fireware status list
     * @param request
     * @return [Observable] emitting [Response] of [DevicesStatusResponse]
     */
    @POST("${BASE_PATH_DEVICE_MANAGED_V1}getFirmwareStatusList")
    fun getFirmwareStatusList( @Body request: Request<DevicesStatusRequest> ) : Observable<Response<DevicesStatusResponse>>

    /**
     * update fireware
     * @param request
     * @return [Observable] emitting [Response] of [Unit]
     */
    @POST("${BASE_PATH_DEVICE_MANAGED_V1}updateFirmware")
    fun updateFirmware( @Body request: Request<UpdateRequest> ) : Observable<Response<Unit>>
}
