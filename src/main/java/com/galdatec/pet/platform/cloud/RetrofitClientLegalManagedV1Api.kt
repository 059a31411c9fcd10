/*
 * Runs the legal-popup POSTs. Each method wraps its data and cloud context in one Request, sends
 * it through the Retrofit service, and runs the result through a flat mapper built from that same
 * request. It subscribes on the IO scheduler so the network work runs off the caller's thread.
 */
package com.galdatec.pet.platform.cloud

import com.galdatec.pet.platform.model.AgreeLegalPopupRequest
import com.galdatec.pet.platform.model.GetUserLegalPopupMenuResponse
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 业务层 Base URL: {BaseURL}/pet/api/legalManaged/v1
 */
class RetrofitClientLegalManagedV1Api(private val service: RetrofitServiceLegalManagedV1Api) {

    fun agreeLegalPopupCallback(data: AgreeLegalPopupRequest, context: CloudContext): Completable {
        val request = Request(context, data)
        // Each emitted Unit body is dropped and replaced with an empty completion. Upstream errors
        // still reach the subscriber as Completable errors.
        return service.agreeLegalPopupCallback(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

    fun getUserLegalPopupMenu(data: Unit, context: CloudContext): Observable<GetUserLegalPopupMenuResponse> {
        val request = Request(context, data)
        return service.getUserLegalPopupMenu(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(Schedulers.io())
    }
}
