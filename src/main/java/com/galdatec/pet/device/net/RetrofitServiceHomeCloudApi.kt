/*
 * Declares the pet log list endpoint as a suspend POST that sends the wrapped request as its body.
 */
package com.galdatec.pet.device.net

import com.galdatec.pet.device.model.GetLogListResponse
import com.galdatec.pet.device.model.LogListRequest
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import retrofit2.http.Body
import retrofit2.http.POST

@ServerUrlTag("cloud")
interface RetrofitServiceHomeCloudApi {
    /**
     * Same path as the RX service's endpoint. The nullable return feeds the client's null check,
     * which skips the transformer.
     */
    @POST("/pet/api/petDeviceManaged/v1/getPetLogList")
    suspend fun getPetLogList(@Body request: Request<LogListRequest>): Response<GetLogListResponse>?

}
