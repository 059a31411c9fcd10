/*
 * Sends a batch of error events and exposes only completion or failure. It wraps the data with its
 * CloudContext in a Request and unwraps the reply with ResponseTransformer. The Unit body is then
 * reduced to a Completable subscribed on the IO scheduler.
 */
package com.galdatec.pet.common.comp.cloud

import com.galdatec.pet.common.comp.model.UploadErrorEventRequest
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

class RetrofitClientUploadErrorEventApi(private val service: RetrofitServiceUploadErrorEventApi) {

    fun uploadAppErrorEventInfoList(data: UploadErrorEventRequest, context: CloudContext): Completable {
        val requestBody = Request(context, data)
        return service.uploadAppErrorEventInfoList(requestBody)
            .compose(ResponseTransformer.responseFlatMapper<Unit>(requestBody))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }
}
