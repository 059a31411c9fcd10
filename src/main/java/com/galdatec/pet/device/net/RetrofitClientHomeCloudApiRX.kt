/*
 * Wraps the RxJava Retrofit service. Each call puts data and CloudContext into one Request and
 * posts it. The response stream passes through ResponseTransformer.responseFlatMapper, bound to
 * that same Request, and is subscribed on the io scheduler.
 */
package com.galdatec.pet.device.net

import com.galdatec.pet.device.model.AssignPetLogRequest
import com.galdatec.pet.device.model.GetLogListResponse
import com.galdatec.pet.device.model.LogListRequest
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

class RetrofitClientHomeCloudApiRX(private val service: RetrofitServiceHomeCloudApiRX) {

    fun assignPetLog(data: AssignPetLogRequest, context: CloudContext): Completable {
        val request = Request(context, data)
        return service.assignPetLog(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .flatMapCompletable {
                Completable.complete()
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Work is scheduled on the scheduler from Schedulers.io(), so callers need not choose a thread.
     */
    fun getPetLogList(data: LogListRequest, context: CloudContext): Observable<GetLogListResponse> {
        // Built once and used both as the posted body and as the mapper's argument.
        val request = Request(context, data)
        return service.getPetLogList(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .subscribeOn(Schedulers.io())
    }
}
