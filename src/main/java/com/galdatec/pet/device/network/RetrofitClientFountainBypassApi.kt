/*
 * Sends fountain commands to the device through a pass-through envelope. Each method puts a type
 * string equal to its own name and the caller's data into a PassRequest tagged "APP", nests that
 * inside a Request bound to the CloudContext, and calls the matching service method. The reply
 * goes through two transformers, each given the object it unwraps. Methods either emit the decoded
 * model or drop it and only complete. Nothing is kept between calls except the injected service.
 */
package com.galdatec.pet.device.network

import com.galdatec.pet.device.model.BaseData
import com.galdatec.pet.device.model.StateModel
import com.galdatec.pet.device.model.fountain.AttractionMode
import com.galdatec.pet.device.model.fountain.FilterInfo
import com.galdatec.pet.device.model.fountain.FlushingStatus
import com.galdatec.pet.device.model.fountain.RunningMode
import com.galdatec.pet.device.model.fountain.StartZeroing
import com.galdatec.pet.device.model.fountain.ZeroingResult
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.PassRequest
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Sends fountain commands as pass-through requests. Calls returning [Completable] discard the
 * response body and complete once the request succeeds; every call subscribes on the io scheduler.
 */
class RetrofitClientFountainBypassApi constructor(private val service: RetrofitServiceFountainBypassApi) {

    fun cancelFountainAttractionMode(
        data: BaseData,
        context: CloudContext
    ): Completable {
        // The type string is what the PassRequest carries as the command name, and it is separate
        // from the Kotlin method name, so renaming the method does not change the command that is
        // sent.
        val type = "cancelFountainAttractionMode"
        // The PassRequest and the Request are kept in locals because the same instances that go
        // into the service call are passed to the two transformers below.
        val passRequest = PassRequest(type, data, "APP")
        val request = Request(context, passRequest)
        // Order follows the nesting: responseFlatMapper handles the outer Request layer first,
        // then passFlatMapper handles the inner PassRequest layer, and reversing them would give
        // passFlatMapper a reply that is still wrapped.
        val transformer = service.cancelFountainAttractionMode(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))

        // flatMapCompletable ignores the decoded value and yields Completable.complete(), so the Completable
        // finishes once both transformers pass and fails with their error otherwise.
        return transformer.flatMapCompletable {
            // subscribeOn(Schedulers.io()) on the Completable plays the role it has in the Single methods, so the network
            // call never starts on the subscribing thread.
            Completable.complete()
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Emits the decoded AttractionMode once both transformers accept the reply; it is the same
     * type startFountainAttractionMode sends, so a value read here can be edited and passed back
     * there.
     */
    fun getFountainAttractionMode(
        data: BaseData,
        context: CloudContext
    ): Observable<AttractionMode> {
        val type = "getFountainAttractionMode"
        val passRequest = PassRequest(type, data, "APP")
        val request = Request(context, passRequest)
        return service.getFountainAttractionMode(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Emits FilterInfo, the same type updateFountainFilterInfo takes, so a read-modify-write round
     * trip needs no conversion.
     */
    fun getFountainFilterInfo(
        data: BaseData,
        context: CloudContext
    ): Observable<FilterInfo> {
        val type = "getFountainFilterInfo"
        val passRequest = PassRequest(type, data, "APP")
        val request = Request(context, passRequest)
        return service.getFountainFilterInfo(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Emits FlushingStatus, the same type startFountainFlushing emits, so both calls can feed one
     * observer of flushing state.
     */
    fun getFountainFlushingMode(
        data: BaseData,
        context: CloudContext
    ): Observable<FlushingStatus> {
        val type = "getFountainFlushingMode"
        val passRequest = PassRequest(type, data, "APP")
        val request = Request(context, passRequest)
        return service.getFountainFlushingMode(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Emits RunningMode, the type setFountainRunningMode takes as its input.
     */
    fun getFountainRunningMode(
        data: BaseData,
        context: CloudContext
    ): Observable<RunningMode> {
        val type = "getFountainRunningMode"
        val passRequest = PassRequest(type, data, "APP")
        val request = Request(context, passRequest)
        return service.getFountainRunningMode(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Emits a generic StateModel rather than a fountain-specific type, and nothing here requires
     * startFountainWaterDetection to have run first, so the reading is whatever the reply carries
     * at that moment.
     */
    fun getFountainWaterDetectionResult(
        data: BaseData,
        context: CloudContext
    ): Observable<StateModel> {
        val type = "getFountainWaterDetectionResult"
        val passRequest = PassRequest(type, data, "APP")
        val request = Request(context, passRequest)
        return service.getFountainWaterDetectionResult(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Takes a StartZeroing payload, the same type startFountainZeroing sends, rather than
     * BaseData, and emits ZeroingResult after both transformers pass.
     */
    fun getFountainZeroingResult(
        data: StartZeroing,
        context: CloudContext
    ): Observable<ZeroingResult> {
        val type = "getFountainZeroingResult"
        val passRequest = PassRequest(type, data, "APP")
        val request = Request(context, passRequest)
        return service.getFountainZeroingResult(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Completes without a value once both transformers accept the reply; an error from the service
     * or from either transformer reaches the subscriber as onError.
     */
    fun setFountainRunningMode(
        data: RunningMode,
        context: CloudContext
    ): Completable {
        val type = "setFountainRunningMode"
        val passRequest = PassRequest(type, data, "APP")
        val request = Request(context, passRequest)
        val transformer = service.setFountainRunningMode(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))

        return transformer.flatMapCompletable {
            Completable.complete()
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Sends the full AttractionMode payload, whereas cancelFountainAttractionMode sends only
     * BaseData; the reply is discarded in the same way.
     */
    fun startFountainAttractionMode(
        data: AttractionMode,
        context: CloudContext
    ): Completable {
        val type = "startFountainAttractionMode"
        val passRequest = PassRequest(type, data, "APP")
        val request = Request(context, passRequest)
        val transformer = service.startFountainAttractionMode(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))

        return transformer.flatMapCompletable {
            Completable.complete()
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Unlike the other start commands, this one keeps the reply and emits FlushingStatus instead
     * of completing empty.
     */
    fun startFountainFlushing(
        data: BaseData,
        context: CloudContext
    ): Observable<FlushingStatus> {
        val type = "startFountainFlushing"
        val passRequest = PassRequest(type, data, "APP")
        val request = Request(context, passRequest)
        return service.startFountainFlushing(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Discards the reply, so in this class a water detection reading can only be obtained through
     * getFountainWaterDetectionResult.
     */
    fun startFountainWaterDetection(
        data: BaseData,
        context: CloudContext
    ): Completable {
        val type = "startFountainWaterDetection"
        val passRequest = PassRequest(type, data, "APP")
        val request = Request(context, passRequest)
        val transformer = service.startFountainWaterDetection(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))

        return transformer.flatMapCompletable {
            Completable.complete()
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Discards the reply, so in this class a ZeroingResult can only be obtained through
     * getFountainZeroingResult.
     */
    fun startFountainZeroing(
        data: StartZeroing,
        context: CloudContext
    ): Completable {
        val type = "startFountainZeroing"
        val passRequest = PassRequest(type, data, "APP")
        val request = Request(context, passRequest)
        val transformer = service.startFountainZeroing(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))

        return transformer.flatMapCompletable {
            Completable.complete()
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Completes empty once the reply is accepted; a caller that needs the filter state afterwards
     * has to read it again with getFountainFilterInfo.
     */
    fun updateFountainFilterInfo(
        data: FilterInfo,
        context: CloudContext
    ): Completable {
        val type = "updateFountainFilterInfo"
        val passRequest = PassRequest(type, data, "APP")
        val request = Request(context, passRequest)
        val transformer = service.updateFountainFilterInfo(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))

        return transformer.flatMapCompletable {
            Completable.complete()
        }.subscribeOn(Schedulers.io())
    }
}
