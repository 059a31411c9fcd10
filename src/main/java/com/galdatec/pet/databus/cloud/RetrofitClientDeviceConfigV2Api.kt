/*
 * Adapts the version-two device config service to RxJava for callers that need the supported model
 * list.
 */
package com.galdatec.pet.databus.cloud

import com.galdatec.pet.databus.model.SupportedModelListRequest
import com.galdatec.pet.databus.model.SupportedModelListResponseV2
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Single call returning the V2 model list, mapped by responseFlatMapper and run on Schedulers.io().
 */
class RetrofitClientDeviceConfigV2Api(private val service: RetrofitServiceDeviceConfigV2Api) {
    fun getSupportedModelListV2(data: SupportedModelListRequest, context: CloudContext): Observable<SupportedModelListResponseV2> {
        // The same Request goes to the service and to responseFlatMapper, pairing each response
        // with the request that produced it; nothing is sent until the Observable is subscribed.
        val request = Request(context, data)
        return service.getSupportedModelListV2(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(Schedulers.io())
    }
}
