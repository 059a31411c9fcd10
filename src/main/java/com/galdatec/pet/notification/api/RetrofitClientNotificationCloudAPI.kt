/*
 * Wraps the Retrofit service so a Firebase token update becomes a Completable. The payload is
 * wrapped with the cloud context, sent, and passed through the shared response transformer, and
 * the response body is then discarded.
 */
package com.galdatec.pet.notification.api

import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

class RetrofitClientNotificationCloudAPI(private val service: RetrofitServiceNotificationCloudAPI) {
    fun updateFirebaseToken(data: UpdateFirebaseTokenReq, context: CloudContext): Completable {
        // The same Request instance goes to the service and to the transformer below.
        val request = Request(context, data)

        return service.updateFirebaseToken(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }
}
