/*
 * Sends feeder grain and message-notification calls to RetrofitServiceFeederCloudApi, placing the
 * payload directly in a Request with the caller's CloudContext. Replies go through
 * ResponseTransformer.responseFlatMapper for that same Request. Reads emit FeederMsgNotify or
 * GrainList, while writes become a Completable that only reports success or error. Every call
 * subscribes on the Rx IO scheduler.
 */
package com.galdatec.pet.device.network

import com.galdatec.pet.device.model.DeviceInfoRequest
import com.galdatec.pet.device.model.feeder.FeederMsgNotify
import com.galdatec.pet.device.model.feeder.GrainAddition
import com.galdatec.pet.device.model.feeder.GrainList
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * These calls send the payload directly inside Request without a PassRequest envelope, so only
 * responseFlatMapper applies and there is no method name string.
 */
class RetrofitClientFeederCloudApi(private val service: RetrofitServiceFeederCloudApi) {
    /**
     * flatMapCompletable turns each emitted item into an already completed Completable, so the
     * caller sees only completion or an error from the transformer.
     */
    fun addPetGrain(data: GrainAddition, context: CloudContext): Completable {
        val request = Request(context, data)
        return service.addPetGrain(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The FeederMsgNotify emitted here is the same type setPetFeederMessageNotify sends, so
     * settings can be read, changed and written back.
     */
    fun getPetFeederMessageNotify(data: DeviceInfoRequest, context: CloudContext): Observable<FeederMsgNotify> {
        val request = Request(context, data)
        return service.getPetFeederMessageNotify(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Emits the GrainList for the device described by DeviceInfoRequest.
     */
    fun getPetGrainList(data: DeviceInfoRequest, context: CloudContext): Observable<GrainList> {
        val request = Request(context, data)
        return service.getPetGrainList(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .subscribeOn(Schedulers.io())
    }

    /**
     * The reply value is dropped, so the caller gets only completion or error.
     */
    fun setPetFeederMessageNotify(data: FeederMsgNotify, context: CloudContext): Completable {
        val request = Request(context, data)
        return service.setPetFeederMessageNotify(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

}
