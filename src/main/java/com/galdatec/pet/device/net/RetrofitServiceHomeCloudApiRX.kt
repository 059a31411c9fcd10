/*
 * Declares the RxJava endpoints for assigning a pet log and fetching the log list. Both are POSTs
 * whose bodies carry the wrapped request.
 */
package com.galdatec.pet.device.net

import com.galdatec.pet.device.model.AssignPetLogRequest
import com.galdatec.pet.device.model.GetLogListResponse
import com.galdatec.pet.device.model.LogListRequest
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

@ServerUrlTag("cloud")
interface RetrofitServiceHomeCloudApiRX {

    /**
     * The response carries only a Unit payload; the client turns it into a Completable.
     */
    @POST("/pet/api/petDeviceManaged/v1/assignPetLog")
    fun assignPetLog(@Body request: Request<AssignPetLogRequest>): Observable<Response<Unit>>

    /**
     * Shares its path with the coroutine service's getPetLogList endpoint.
     */
    @POST("/pet/api/petDeviceManaged/v1/getPetLogList")
    fun getPetLogList(@Body request: Request<LogListRequest>): Observable<Response<GetLogListResponse>>

}
