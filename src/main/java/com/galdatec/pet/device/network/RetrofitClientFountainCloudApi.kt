/*
 * Sends fountain requests to the cloud without a pass-through envelope. Each method wraps the
 * caller's data directly in a Request bound to the CloudContext, calls the matching service
 * method, and runs only responseFlatMapper on the reply, because there is no inner PassRequest
 * layer to unwrap. Calls are independent and share only the injected service.
 */
package com.galdatec.pet.device.network

import com.galdatec.pet.device.model.DeviceInfoRequest
import com.galdatec.pet.device.model.GetDataByTime
import com.galdatec.pet.device.model.fountain.AttractionModeConfigList
import com.galdatec.pet.device.model.fountain.FountainMsgNotify
import com.galdatec.pet.device.model.fountain.FountainWaterUsageList
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Fountain cloud calls. [setPetFountainMessageNotify] discards the response body and
 * completes once the request succeeds; every call subscribes on the io scheduler.
 */
class RetrofitClientFountainCloudApi constructor(private val service: RetrofitServiceFountainCloudApi) {

    fun getFountainAttractionModeConfig(
        data: DeviceInfoRequest,
        context: CloudContext
    ): Observable<AttractionModeConfigList> {
        // The Request carries the data directly, so no command type string is set, unlike every
        // call in the pass-through client.
        val request = Request(context, data)
        return service.getFountainAttractionModeConfig(request).compose(ResponseTransformer.responseFlatMapper(request)).subscribeOn(Schedulers.io())
    }

    fun getPetFountainMessageNotify(
        data: DeviceInfoRequest,
        context: CloudContext
    ): Observable<FountainMsgNotify> {
        val request = Request(context, data)
        return service.getPetFountainMessageNotify(request).compose(ResponseTransformer.responseFlatMapper(request)).subscribeOn(Schedulers.io())
    }

    /**
     * Takes GetDataByTime rather than DeviceInfoRequest, and the reply is emitted as a single
     * FountainWaterUsageList.
     */
    fun getPetFountainWaterUsageStats(
        data: GetDataByTime,
        context: CloudContext
    ): Observable<FountainWaterUsageList> {
        val request = Request(context, data)
        return service.getPetFountainWaterUsageStats(request).compose(ResponseTransformer.responseFlatMapper(request)).subscribeOn(Schedulers.io())
    }

    /**
     * Takes the same FountainMsgNotify type that getPetFountainMessageNotify emits, so a value
     * that was read can be edited and sent back.
     */
    fun setPetFountainMessageNotify(
        data: FountainMsgNotify,
        context: CloudContext
    ): Completable {
        val request = Request(context, data)
        // The reply value is discarded: Completable.complete() completes once responseFlatMapper accepts the
        // response, and subscribeOn(Schedulers.io()) runs it off the calling thread.
        return service.setPetFountainMessageNotify(request).compose(ResponseTransformer.responseFlatMapper(request)).flatMapCompletable {
            Completable.complete()
        }.subscribeOn(Schedulers.io())
    }
}
