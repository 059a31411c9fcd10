/*
 * RxJava counterpart for pet log calls: assigning a log and fetching the log list. Each call is
 * sent through ClientHelper.sendMethodRequest under a method name string, and the result is cast
 * to the expected reactive type.
 */
package com.galdatec.pet.device.net

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.galdatec.pet.device.model.AssignPetLogRequest
import com.galdatec.pet.device.model.GetLogListResponse
import com.galdatec.pet.device.model.LogListRequest
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable

@ServerUrlTag("cloud")
class HomeCloudApiRX(globalParamProvider: TokenSource) : CloudApiHolder(globalParamProvider) {

    companion object {
        /**
         * Each name equals a method name in RetrofitClientHomeCloudApiRX and the last segment of
         * its endpoint path.
         */
        const val ASSIGN_PET_LOG = "assignPetLog"
        const val GET_LOG_LIST = "getPetLogList"
    }

    fun assignPetLog(request: AssignPetLogRequest): Completable {
        // The helper's result is cast to Completable, which is what the matching Retrofit client
        // method returns.
        return ClientHelper.sendMethodRequest(ASSIGN_PET_LOG, this, request)  as Completable
    }

    fun getLogList(logListRequest: LogListRequest): Observable<GetLogListResponse> {
        // Only the Observable type is checked at runtime; its GetLogListResponse argument is
        // erased.
        return ClientHelper.sendMethodRequest(GET_LOG_LIST, this, logListRequest) as Observable<GetLogListResponse>
    }
}
