/*
 * Wraps a payload and its CloudContext in one Request, posts it through the Retrofit service, and
 * pipes the result through ResponseTransformer.responseFlatMapper, which is built from that same
 * Request. Both calls subscribe on the RxJava IO scheduler, so the upstream call starts there
 * rather than on the caller's thread.
 */
package com.galdatec.key.cloud

import com.galdatec.key.model.GetMasterKeyRequest
import com.galdatec.key.model.GetMasterKeyResponse
import com.galdatec.key.model.UploadMasterKeyRequest
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class RetrofitClientPlatformManagedV1Api(private val service: RetrofitServicePlatformManagedV1Api) {

    fun getMasterKey(data: GetMasterKeyRequest, context: CloudContext): Observable<GetMasterKeyResponse> {
        val request = Request<GetMasterKeyRequest>(context, data)
        val observable = service.getMasterKey(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .subscribeOn(Schedulers.io())

        return observable
    }

    fun uploadMasterKey(data: UploadMasterKeyRequest, context: CloudContext): Completable {
        val request = Request<UploadMasterKeyRequest>(context, data)
        val observable = service.uploadMasterKey(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
        // Each emitted item is dropped. The Completable finishes once upstream completes, even if
        // no item arrived, and passes any error through.
        val completable =
            observable.flatMapCompletable { Completable.complete() }.subscribeOn(Schedulers.io())

        return completable
    }

}
