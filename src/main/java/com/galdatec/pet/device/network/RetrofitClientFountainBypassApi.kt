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
import ef.b0_2
import ef.c
import uf.b_2

/**
 * Sends fountain commands as pass-through requests. Calls returning [c] discard the
 * response body and complete once the request succeeds; every call subscribes on the io scheduler.
 */
class RetrofitClientFountainBypassApi constructor(private val service: RetrofitServiceFountainBypassApi) {

    /**
     * Completes with no value once the cancel request is accepted.
     */
    fun cancelFountainAttractionMode(
        data: BaseData,
        context: CloudContext
    ): c {
        // The type string names the device method inside the pass-through body and must match what
        // the device expects, so it is spelled exactly like the method.
        val type = "cancelFountainAttractionMode"
        // Every call here tags its pass-through request with the same "APP" source value.
        val passRequest = PassRequest(type, data, "APP")
        // The same request object is handed to responseFlatMapper, so build it once and reuse it
        // rather than creating a second one.
        val request = Request(context, passRequest)
        // Order matters: responseFlatMapper unwraps the cloud envelope for this request first,
        // then passFlatMapper unwraps the pass-through layer built from passRequest.
        val transformer = service.cancelFountainAttractionMode(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))

        // flatMapCompletable ignores the decoded value and yields c.s(), so the Completable
        // finishes once both transformers pass and fails with their error otherwise.
        return transformer.flatMapCompletable {
            // J0 on b_2.d() plays the role subscribeOn has in the Single methods, so the network
            // call never starts on the subscribing thread.
            c.s()
        }.J0(b_2.d())
    }

    /**
     * Emits the current attraction mode decoded from the pass-through reply.
     */
    fun getFountainAttractionMode(
        data: BaseData,
        context: CloudContext
    ): b0_2<AttractionMode> {
        val type = "getFountainAttractionMode"
        val passRequest = PassRequest(type, data, "APP")
        val request = Request(context, passRequest)
        return service.getFountainAttractionMode(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))
            .subscribeOn(b_2.d())
    }

    fun getFountainFilterInfo(
        data: BaseData,
        context: CloudContext
    ): b0_2<FilterInfo> {
        val type = "getFountainFilterInfo"
        val passRequest = PassRequest(type, data, "APP")
        val request = Request(context, passRequest)
        return service.getFountainFilterInfo(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))
            .subscribeOn(b_2.d())
    }

    fun getFountainFlushingMode(
        data: BaseData,
        context: CloudContext
    ): b0_2<FlushingStatus> {
        val type = "getFountainFlushingMode"
        val passRequest = PassRequest(type, data, "APP")
        val request = Request(context, passRequest)
        return service.getFountainFlushingMode(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))
            .subscribeOn(b_2.d())
    }

    fun getFountainRunningMode(
        data: BaseData,
        context: CloudContext
    ): b0_2<RunningMode> {
        val type = "getFountainRunningMode"
        val passRequest = PassRequest(type, data, "APP")
        val request = Request(context, passRequest)
        return service.getFountainRunningMode(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))
            .subscribeOn(b_2.d())
    }

    fun getFountainWaterDetectionResult(
        data: BaseData,
        context: CloudContext
    ): b0_2<StateModel> {
        val type = "getFountainWaterDetectionResult"
        val passRequest = PassRequest(type, data, "APP")
        val request = Request(context, passRequest)
        return service.getFountainWaterDetectionResult(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))
            .subscribeOn(b_2.d())
    }

    /**
     * Unlike the other getters, this one takes a StartZeroing body instead of BaseData.
     */
    fun getFountainZeroingResult(
        data: StartZeroing,
        context: CloudContext
    ): b0_2<ZeroingResult> {
        val type = "getFountainZeroingResult"
        val passRequest = PassRequest(type, data, "APP")
        val request = Request(context, passRequest)
        return service.getFountainZeroingResult(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))
            .subscribeOn(b_2.d())
    }

    /**
     * The RunningMode passed in is sent as the body, and only success or failure comes back.
     */
    fun setFountainRunningMode(
        data: RunningMode,
        context: CloudContext
    ): c {
        val type = "setFountainRunningMode"
        val passRequest = PassRequest(type, data, "APP")
        val request = Request(context, passRequest)
        val transformer = service.setFountainRunningMode(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))

        return transformer.flatMapCompletable {
            c.s()
        }.J0(b_2.d())
    }

    /**
     * Sends the given AttractionMode as the start payload.
     */
    fun startFountainAttractionMode(
        data: AttractionMode,
        context: CloudContext
    ): c {
        val type = "startFountainAttractionMode"
        val passRequest = PassRequest(type, data, "APP")
        val request = Request(context, passRequest)
        val transformer = service.startFountainAttractionMode(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))

        return transformer.flatMapCompletable {
            c.s()
        }.J0(b_2.d())
    }

    /**
     * Unlike the other start calls this returns a Single and emits the resulting FlushingStatus.
     */
    fun startFountainFlushing(
        data: BaseData,
        context: CloudContext
    ): b0_2<FlushingStatus> {
        val type = "startFountainFlushing"
        val passRequest = PassRequest(type, data, "APP")
        val request = Request(context, passRequest)
        return service.startFountainFlushing(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))
            .subscribeOn(b_2.d())
    }

    /**
     * Only starts detection; read the outcome later through getFountainWaterDetectionResult.
     */
    fun startFountainWaterDetection(
        data: BaseData,
        context: CloudContext
    ): c {
        val type = "startFountainWaterDetection"
        val passRequest = PassRequest(type, data, "APP")
        val request = Request(context, passRequest)
        val transformer = service.startFountainWaterDetection(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))

        return transformer.flatMapCompletable {
            c.s()
        }.J0(b_2.d())
    }

    /**
     * Only starts zeroing; read the outcome later through getFountainZeroingResult with the same
     * StartZeroing data.
     */
    fun startFountainZeroing(
        data: StartZeroing,
        context: CloudContext
    ): c {
        val type = "startFountainZeroing"
        val passRequest = PassRequest(type, data, "APP")
        val request = Request(context, passRequest)
        val transformer = service.startFountainZeroing(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))

        return transformer.flatMapCompletable {
            c.s()
        }.J0(b_2.d())
    }

    /**
     * The FilterInfo passed in is written as is, and the response content is dropped.
     */
    fun updateFountainFilterInfo(
        data: FilterInfo,
        context: CloudContext
    ): c {
        val type = "updateFountainFilterInfo"
        val passRequest = PassRequest(type, data, "APP")
        val request = Request(context, passRequest)
        val transformer = service.updateFountainFilterInfo(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))

        return transformer.flatMapCompletable {
            c.s()
        }.J0(b_2.d())
    }
}
