/*
 * Sends pet-device cloud operations through RetrofitServiceBypassCommonApi. Each operation is
 * wrapped in a PassRequest that carries an operation name, the payload and the tag "APP", and that
 * is nested in a Request holding the caller's CloudContext. Every reply passes through two
 * ResponseTransformer steps, one bound to the Request and one to the PassRequest. Read operations
 * emit a typed model or a raw JsonObject, while write operations become a Completable that only
 * reports success or error. All calls subscribe on the Rx IO scheduler, so callers choose their
 * own observeOn thread for results.
 */
package com.galdatec.pet.device.network

import com.google.gson.JsonObject
import com.galdatec.pet.device.model.BaseData
import com.galdatec.pet.device.model.CreateScheduleReq
import com.galdatec.pet.device.model.GetPetDeviceAlertListResponse
import com.galdatec.pet.device.model.IdModel
import com.galdatec.pet.device.model.ResetAlertRequest
import com.galdatec.pet.device.model.ScheduleItem
import com.galdatec.pet.device.model.ScheduleList
import com.galdatec.pet.device.model.SleepModeResponse
import com.galdatec.pet.device.model.SwitchModel
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.PassRequest
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Keeps no state beyond the injected service; every call builds its own PassRequest and Request,
 * so calls do not share request objects.
 */
class RetrofitClientBypassCommonApi(private val service: RetrofitServiceBypassCommonApi) {
    fun addSchedule(data: CreateScheduleReq, context: CloudContext): Completable {
        // The operation name string is the only thing that tells these PassRequests apart apart
        // from the payload, so it must stay distinct per method.
        val passRequest = PassRequest("addSchedule", data, "APP")
        // The same passRequest and request instances go to the service and to the transformers
        // below, so both transformer steps see exactly what was sent.
        val request = Request(context, passRequest)
        // Transformers run in order: responseFlatMapper handles the outer Request envelope first,
        // then passFlatMapper handles the inner PassRequest; swapping them would apply the
        // inner step before the outer one.
        return service.addSchedule(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Identifies the schedule by IdModel alone. flatMapCompletable maps each emitted item to an
     * already completed Completable, so the result completes once the upstream completes and
     * passes on any error from either transformer.
     */
    fun deleteSchedule(data: IdModel, context: CloudContext): Completable {
        val passRequest = PassRequest("deleteSchedule", data, "APP")
        val request = Request(context, passRequest)
        return service.deleteSchedule(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * No flatMapCompletable here, so the value left after both transformer steps reaches the
     * caller as GetPetDeviceAlertListResponse.
     */
    fun getPetDeviceAlertList(data: BaseData, context: CloudContext): Observable<GetPetDeviceAlertListResponse> {
        val passRequest = PassRequest("getPetDeviceAlertList", data, "APP")
        val request = Request(context, passRequest)
        return service.getPetDeviceAlertList(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Emits a raw JsonObject instead of a model, so reading the status fields is up to the caller;
     * getPetFunction does the same.
     */
    fun getPetDeviceStatus(data: BaseData, context: CloudContext): Observable<JsonObject> {
        val passRequest = PassRequest("getPetDeviceStatus", data, "APP")
        val request = Request(context, passRequest)
        return service.getPetDeviceStatus(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))
            .subscribeOn(Schedulers.io())
    }

    fun getPetFunction(data: BaseData, context: CloudContext): Observable<JsonObject> {
        val passRequest = PassRequest("getPetFunction", data, "APP")
        val request = Request(context, passRequest)
        return service.getPetFunction(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Emits a ScheduleItem, the same type updateSchedule accepts, so a fetched item can be changed
     * and passed straight back.
     */
    fun getSchedule(data: IdModel, context: CloudContext): Observable<ScheduleItem> {
        val passRequest = PassRequest("getSchedule", data, "APP")
        val request = Request(context, passRequest)
        return service.getSchedule(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Takes BaseData rather than an id and emits the whole ScheduleList in one value.
     */
    fun getScheduleList(data: BaseData, context: CloudContext): Observable<ScheduleList> {
        val passRequest = PassRequest("getScheduleList", data, "APP")
        val request = Request(context, passRequest)
        return service.getScheduleList(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Any reply body is discarded; callers only learn whether the reset succeeded or failed.
     */
    fun resetPetAlert(data: ResetAlertRequest, context: CloudContext): Completable {
        val passRequest = PassRequest("resetPetAlert", data, "APP")
        val request = Request(context, passRequest)
        return service.resetPetAlert(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Like the other writes, the emitted value is dropped, so the caller gets no confirmation of
     * the resulting sleep mode beyond completion.
     */
    fun setPetSleepMode(data: SleepModeResponse, context: CloudContext): Completable {
        val passRequest = PassRequest("setPetSleepMode", data, "APP")
        val request = Request(context, passRequest)
        return service.setPetSleepMode(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends a SwitchModel and reports only completion or error.
     */
    fun setPetSwitch(data: SwitchModel, context: CloudContext): Completable {
        val passRequest = PassRequest("setPetSwitch", data, "APP")
        val request = Request(context, passRequest)
        return service.setPetSwitch(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends the full ScheduleItem under the name "updateSchedule"; the value emitted afterwards is
     * dropped.
     */
    fun updateSchedule(data: ScheduleItem, context: CloudContext): Completable {
        val passRequest = PassRequest("updateSchedule", data, "APP")
        val request = Request(context, passRequest)
        return service.updateSchedule(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .compose(ResponseTransformer.passFlatMapper(passRequest))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

}
