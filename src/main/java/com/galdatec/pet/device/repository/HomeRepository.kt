/*
 * Loads log lists and sends pet-log assignments through the cloud API, offering the log list both
 * as a coroutine call and as an RxJava stream. Both clients are built on the same default token
 * source, one for each style.
 */
package com.galdatec.pet.device.repository

import app.cloud.CloudConfig
import com.galdatec.pet.device.model.AssignPetLogRequest
import com.galdatec.pet.device.model.GetLogListResponse
import com.galdatec.pet.device.model.LogListRequest
import com.galdatec.pet.device.net.HomeCloudApi
import com.galdatec.pet.device.net.HomeCloudApiRX
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.reactivex.rxjava3.schedulers.Schedulers
import base.BaseRepository

class HomeRepository : BaseRepository() {
    private val homeCloudApiRX = HomeCloudApiRX(CloudConfig.getDefaultTokenSource())
    private val homeCloudApi = HomeCloudApi(CloudConfig.getDefaultTokenSource())

    // function that will handle the network request
    suspend fun getLogList(logListRequest: LogListRequest): GetLogListResponse {
        // withContext runs the API call on the IO dispatcher and resumes in the caller's context.
        // A thrown exception reaches the caller, while a null result becomes an empty
        // GetLogListResponse, so callers never get null.
        return withContext(Dispatchers.IO) {
            homeCloudApi.getLogList(logListRequest) ?: GetLogListResponse(emptyList())
        }
    }

    fun assignPetLog(req: AssignPetLogRequest) = homeCloudApiRX.assignPetLog(req)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())


    /**
     * Sends the same request as getLogList but has no null fallback; the result or error arrives
     * on the main thread.
     */
    fun getLogListRx(logListRequest: LogListRequest): Observable<GetLogListResponse> {
        return homeCloudApiRX.getLogList(logListRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    override fun onClean() {

    }
}
