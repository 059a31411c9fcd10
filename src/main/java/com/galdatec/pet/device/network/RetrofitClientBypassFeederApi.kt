/*
 * Turns each feeder operation into an RxJava stream over a cloud pass-through call. Every method
 * takes the same path: the caller's payload is wrapped in a PassRequest with an operation name and
 * "APP", that is wrapped with the CloudContext in a Request, and the Request goes to the matching
 * method of the injected service. The reply then runs through two ResponseTransformer stages,
 * first given the Request and then the PassRequest, which by their type arguments take it from
 * PassResponse<T> down to T. Operations whose reply carries data return Observable<T>; the rest
 * drop the Unit payload and return Completable. This class keeps no state between calls beyond the
 * service reference and imposes no call order.
 */
package com.galdatec.pet.device.network

import com.galdatec.pet.device.model.BaseData
import com.galdatec.pet.device.model.SwitchRequest
import com.galdatec.pet.device.model.feeder.AccurateFeeding
import com.galdatec.pet.device.model.feeder.BatchUpdateFeedingPlanRequest
import com.galdatec.pet.device.model.feeder.CreateFeedingPlanRequest
import com.galdatec.pet.device.model.feeder.CreateFeedingPlanResponse
import com.galdatec.pet.device.model.feeder.CurrentPetContentSize
import com.galdatec.pet.device.model.feeder.DeleteFeedingPlanRequest
import com.galdatec.pet.device.model.feeder.DesiccantInfo
import com.galdatec.pet.device.model.feeder.FeedingPlanDetailResponse
import com.galdatec.pet.device.model.feeder.FeedingPlanResponse
import com.galdatec.pet.device.model.feeder.GetFeedingPlan
import com.galdatec.pet.device.model.feeder.GetFeedingPlanDetailRequest
import com.galdatec.pet.device.model.feeder.ManualFeedingRequest
import com.galdatec.pet.device.model.feeder.MealMeasureResponse
import com.galdatec.pet.device.model.feeder.NextScheduleForTodayResponse
import com.galdatec.pet.device.model.feeder.SaveSingleMealRequest
import com.galdatec.pet.device.model.feeder.UpdateFeedingPlanRequest
import com.galdatec.pet.device.model.feeder.UpdateFeedingPlanStatusRequest
import com.galdatec.pet.device.model.feeder.UpdateFeedingPlanStatusResponse
import com.galdatec.pet.device.model.feeder.UpdatePetContentSizeRequest
import com.galdatec.pet.device.model.feeder.VoiceDownloadProgress
import com.galdatec.pet.device.model.feeder.VoiceSetting
import com.galdatec.pet.device.model.feeder.ZeroResponse
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.PassRequest
import com.melranix.cloud.common.PassResponse
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The only field is the service, and each public method calls exactly one service method of the
 * same name, so adding an operation means adding it in both places with the same request and
 * response types.
 */
class RetrofitClientBypassFeederApi(
    private val service: RetrofitServiceBypassFeederApi
) {

    /**
     * Emits the CreateFeedingPlanResponse that comes out of the pass stage, so callers get the
     * typed payload rather than the PassResponse envelope.
     */
    fun createFeedingPlan(
        data: CreateFeedingPlanRequest,
        context: CloudContext
    ): Observable<CreateFeedingPlanResponse> {
        // The operation name is a literal passed as-is and is separate from the Kotlin method
        // name, so renaming the method leaves what is sent unchanged; here, as everywhere in this
        // class, it equals the method name.
        val pass = PassRequest("createFeedingPlan", data, "APP")
        // The same pass object is both put into the Request and later handed to passFlatMapper, so
        // both transformer stages see the exact request that was sent.
        val request = Request(context, pass)
        // Stage order matters: responseFlatMapper is typed to yield
        // PassResponse<CreateFeedingPlanResponse>, which is the input
        // passFlatMapper<CreateFeedingPlanResponse> needs, so swapping the two compose calls would
        // not type-check.
        return service.createFeedingPlan(request)
            .compose(
                ResponseTransformer.instance.responseFlatMapper<PassResponse<CreateFeedingPlanResponse>>(request)
            )
            .compose(ResponseTransformer.instance.passFlatMapper<CreateFeedingPlanResponse>(pass))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Returns Completable because the reply is read as PassResponse<Unit>; the caller learns only
     * success or error.
     */
    fun deleteFeedingPlan(data: DeleteFeedingPlanRequest, context: CloudContext): Completable {
        val pass = PassRequest("deleteFeedingPlan", data, "APP")
        val request = Request(context, pass)
        // flatMapCompletable turns each Unit emission into an immediate completion, so an error
        // from either transformer stage still reaches the caller as the Completable's error, and
        // an upstream that completes without emitting also yields completion.
        return service.deleteFeedingPlan(request)
            .compose(ResponseTransformer.instance.responseFlatMapper<PassResponse<Unit>>(request))
            .compose(ResponseTransformer.instance.passFlatMapper<Unit>(pass))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Looks up one plan from the values in GetFeedingPlanDetailRequest and emits its
     * FeedingPlanDetailResponse.
     */
    fun getFeedingPlanDetail(
        data: GetFeedingPlanDetailRequest,
        context: CloudContext
    ): Observable<FeedingPlanDetailResponse> {
        val pass = PassRequest("getFeedingPlanDetail", data, "APP")
        val request = Request(context, pass)
        // subscribeOn(Schedulers.io()) sits last but still applies to the whole chain, because
        // subscribeOn affects where subscription starts wherever it is placed.
        return service.getFeedingPlanDetail(request)
            .compose(
                ResponseTransformer.instance.responseFlatMapper<PassResponse<FeedingPlanDetailResponse>>(request)
            )
            .compose(ResponseTransformer.instance.passFlatMapper<FeedingPlanDetailResponse>(pass))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Takes a GetFeedingPlan payload, not a request type like its neighbours, and emits the whole
     * list wrapped in one FeedingPlanResponse.
     */
    fun getFeedingPlanList(
        data: GetFeedingPlan,
        context: CloudContext
    ): Observable<FeedingPlanResponse> {
        val pass = PassRequest("getFeedingPlanList", data, "APP")
        val request = Request(context, pass)
        return service.getFeedingPlanList(request)
            .compose(ResponseTransformer.instance.responseFlatMapper<PassResponse<FeedingPlanResponse>>(request))
            .compose(ResponseTransformer.instance.passFlatMapper<FeedingPlanResponse>(pass))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Takes only BaseData, so the query is scoped by whatever BaseData and the CloudContext carry;
     * there are no per-call filter fields.
     */
    fun getNextScheduleForToday(
        data: BaseData,
        context: CloudContext
    ): Observable<NextScheduleForTodayResponse> {
        val pass = PassRequest("getNextScheduleForToday", data, "APP")
        val request = Request(context, pass)
        return service.getNextScheduleForToday(request)
            .compose(
                ResponseTransformer.instance.responseFlatMapper<PassResponse<NextScheduleForTodayResponse>>(request)
            )
            .compose(
                ResponseTransformer.instance.passFlatMapper<NextScheduleForTodayResponse>(
                    pass
                )
            )
            .subscribeOn(Schedulers.io())
    }

    /**
     * Reads the content size; updatePetContentSize emits the same CurrentPetContentSize type, so a
     * caller can use either reply to refresh one view.
     */
    fun getPetCurrentContentSize(
        data: BaseData,
        context: CloudContext
    ): Observable<CurrentPetContentSize> {
        val pass = PassRequest("getPetCurrentContentSize", data, "APP")
        val request = Request(context, pass)
        return service.getPetCurrentContentSize(request)
            .compose(
                ResponseTransformer.instance.responseFlatMapper<PassResponse<CurrentPetContentSize>>(request)
            )
            .compose(ResponseTransformer.instance.passFlatMapper<CurrentPetContentSize>(pass))
            .subscribeOn(Schedulers.io())
    }

    /**
     * The DesiccantInfo emitted here is the same type updatePetDesiccantInfo accepts, so a read,
     * edit and write round trip needs no conversion.
     */
    fun getPetDesiccantInfo(data: BaseData, context: CloudContext): Observable<DesiccantInfo> {
        val pass = PassRequest("getPetDesiccantInfo", data, "APP")
        val request = Request(context, pass)
        return service.getPetDesiccantInfo(request)
            .compose(ResponseTransformer.instance.responseFlatMapper<PassResponse<DesiccantInfo>>(request))
            .compose(ResponseTransformer.instance.passFlatMapper<DesiccantInfo>(pass))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Reads the stored single-meal measure; startPetSingleMealMeasure and savePetSingleMealMeasure
     * are the calls that write to the same named operation family.
     */
    fun getPetSingleMealMeasure(
        data: BaseData,
        context: CloudContext
    ): Observable<MealMeasureResponse> {
        val pass = PassRequest("getPetSingleMealMeasure", data, "APP")
        val request = Request(context, pass)
        return service.getPetSingleMealMeasure(request)
            .compose(ResponseTransformer.instance.responseFlatMapper<PassResponse<MealMeasureResponse>>(request))
            .compose(ResponseTransformer.instance.passFlatMapper<MealMeasureResponse>(pass))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Emits one VoiceDownloadProgress per reply; to track progress over time a caller has to call
     * this again, since the chain follows a single service call.
     */
    fun getPetVoiceProcess(
        data: BaseData,
        context: CloudContext
    ): Observable<VoiceDownloadProgress> {
        val pass = PassRequest("getPetVoiceProcess", data, "APP")
        val request = Request(context, pass)
        return service.getPetVoiceProcess(request)
            .compose(
                ResponseTransformer.instance.responseFlatMapper<PassResponse<VoiceDownloadProgress>>(request)
            )
            .compose(ResponseTransformer.instance.passFlatMapper<VoiceDownloadProgress>(pass))
            .subscribeOn(Schedulers.io())
    }

    /**
     * The VoiceSetting emitted here is the same type updatePetVoiceSetting sends, allowing a
     * direct read-modify-write.
     */
    fun getPetVoiceSetting(data: BaseData, context: CloudContext): Observable<VoiceSetting> {
        val pass = PassRequest("getPetVoiceSetting", data, "APP")
        val request = Request(context, pass)
        return service.getPetVoiceSetting(request)
            .compose(ResponseTransformer.instance.responseFlatMapper<PassResponse<VoiceSetting>>(request))
            .compose(ResponseTransformer.instance.passFlatMapper<VoiceSetting>(pass))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Feeding details travel in ManualFeedingRequest; only success or failure comes back, with no
     * measured result.
     */
    fun manualFeeding(data: ManualFeedingRequest, context: CloudContext): Completable {
        val pass = PassRequest("manualFeeding", data, "APP")
        val request = Request(context, pass)
        return service.manualFeeding(request)
            .compose(ResponseTransformer.instance.responseFlatMapper<PassResponse<Unit>>(request))
            .compose(ResponseTransformer.instance.passFlatMapper<Unit>(pass))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Takes only BaseData, so which voice is played is not chosen by a field of this call.
     */
    fun playPetVoice(data: BaseData, context: CloudContext): Completable {
        val pass = PassRequest("playPetVoice", data, "APP")
        val request = Request(context, pass)
        return service.playPetVoice(request)
            .compose(ResponseTransformer.instance.responseFlatMapper<PassResponse<Unit>>(request))
            .compose(ResponseTransformer.instance.passFlatMapper<Unit>(pass))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Completes once the pass stage accepts the Unit reply; any value the server echoes back is
     * dropped by flatMapCompletable.
     */
    fun savePetSingleMealMeasure(data: SaveSingleMealRequest, context: CloudContext): Completable {
        val pass = PassRequest("savePetSingleMealMeasure", data, "APP")
        val request = Request(context, pass)
        return service.savePetSingleMealMeasure(request)
            .compose(ResponseTransformer.instance.responseFlatMapper<PassResponse<Unit>>(request))
            .compose(ResponseTransformer.instance.passFlatMapper<Unit>(pass))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Unlike the other set operations this one emits a typed ZeroResponse instead of completing,
     * so callers must subscribe for the value, not only for completion.
     */
    fun setFeedingBowlToZero(data: BaseData, context: CloudContext): Observable<ZeroResponse> {
        val pass = PassRequest("setFeedingBowlToZero", data, "APP")
        val request = Request(context, pass)
        return service.setFeedingBowlToZero(request)
            .compose(ResponseTransformer.instance.responseFlatMapper<PassResponse<ZeroResponse>>(request))
            .compose(ResponseTransformer.instance.passFlatMapper<ZeroResponse>(pass))
            .subscribeOn(Schedulers.io())
    }

    fun setIAccurateFeedingMode(data: AccurateFeeding, context: CloudContext): Completable {
        val pass = PassRequest("setIAccurateFeedingMode", data, "APP")
        val request = Request(context, pass)
        return service.setIAccurateFeedingMode(request)
            .compose(ResponseTransformer.instance.responseFlatMapper<PassResponse<Unit>>(request))
            .compose(ResponseTransformer.instance.passFlatMapper<Unit>(pass))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Shares SwitchRequest with setPetSlowFeedMode; the two differ only in the operation name and
     * service method, so a mix-up there sends the switch to the wrong mode.
     */
    fun setIntelligentFeedingMode(data: SwitchRequest, context: CloudContext): Completable {
        val pass = PassRequest("setIntelligentFeedingMode", data, "APP")
        val request = Request(context, pass)
        return service.setIntelligentFeedingMode(request)
            .compose(ResponseTransformer.instance.responseFlatMapper<PassResponse<Unit>>(request))
            .compose(ResponseTransformer.instance.passFlatMapper<Unit>(pass))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Completes with no payload, so the caller has to read the new state back through another call
     * to confirm it.
     */
    fun setPetSlowFeedMode(data: SwitchRequest, context: CloudContext): Completable {
        val pass = PassRequest("setPetSlowFeedMode", data, "APP")
        val request = Request(context, pass)
        return service.setPetSlowFeedMode(request)
            .compose(ResponseTransformer.instance.responseFlatMapper<PassResponse<Unit>>(request))
            .compose(ResponseTransformer.instance.passFlatMapper<Unit>(pass))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Only starts a measurement; the result is read with getPetSingleMealMeasure and stored with
     * savePetSingleMealMeasure.
     */
    fun startPetSingleMealMeasure(data: BaseData, context: CloudContext): Completable {
        val pass = PassRequest("startPetSingleMealMeasure", data, "APP")
        val request = Request(context, pass)
        return service.startPetSingleMealMeasure(request)
            .compose(ResponseTransformer.instance.responseFlatMapper<PassResponse<Unit>>(request))
            .compose(ResponseTransformer.instance.passFlatMapper<Unit>(pass))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends one UpdateFeedingPlanRequest; updateFeedingPlanBatch is the variant for several plans
     * in one call.
     */
    fun updateFeedingPlan(data: UpdateFeedingPlanRequest, context: CloudContext): Completable {
        val pass = PassRequest("updateFeedingPlan", data, "APP")
        val request = Request(context, pass)
        return service.updateFeedingPlan(request)
            .compose(ResponseTransformer.instance.responseFlatMapper<PassResponse<Unit>>(request))
            .compose(ResponseTransformer.instance.passFlatMapper<Unit>(pass))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * A single Completable covers the whole batch, so one error fails the call as a whole and
     * gives no per-plan outcome.
     */
    fun updateFeedingPlanBatch(
        data: BatchUpdateFeedingPlanRequest,
        context: CloudContext
    ): Completable {
        val pass = PassRequest("updateFeedingPlanBatch", data, "APP")
        val request = Request(context, pass)
        return service.updateFeedingPlanBatch(request)
            .compose(ResponseTransformer.instance.responseFlatMapper<PassResponse<Unit>>(request))
            .compose(ResponseTransformer.instance.passFlatMapper<Unit>(pass))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Unlike updateFeedingPlan this returns a typed UpdateFeedingPlanStatusResponse, so the status
     * change yields data the caller can read.
     */
    fun updateFeedingPlanStatus(
        data: UpdateFeedingPlanStatusRequest,
        context: CloudContext
    ): Observable<UpdateFeedingPlanStatusResponse> {
        val pass = PassRequest("updateFeedingPlanStatus", data, "APP")
        val request = Request(context, pass)
        return service.updateFeedingPlanStatus(request)
            .compose(
                ResponseTransformer.instance.responseFlatMapper<PassResponse<UpdateFeedingPlanStatusResponse>>(request)
            )
            .compose(
                ResponseTransformer.instance.passFlatMapper<UpdateFeedingPlanStatusResponse>(
                    pass
                )
            )
            .subscribeOn(Schedulers.io())
    }

    /**
     * Takes plain BaseData, so no food fields are sent beyond what BaseData holds.
     */
    fun updateFoodInfo(data: BaseData, context: CloudContext): Completable {
        val pass = PassRequest("updateFoodInfo", data, "APP")
        val request = Request(context, pass)
        return service.updateFoodInfo(request)
            .compose(ResponseTransformer.instance.responseFlatMapper<PassResponse<Unit>>(request))
            .compose(ResponseTransformer.instance.passFlatMapper<Unit>(pass))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Emits the CurrentPetContentSize taken from the reply, which lets a caller use the server's
     * value after the update instead of the one it sent.
     */
    fun updatePetContentSize(
        data: UpdatePetContentSizeRequest,
        context: CloudContext
    ): Observable<CurrentPetContentSize> {
        val pass = PassRequest("updatePetContentSize", data, "APP")
        val request = Request(context, pass)
        return service.updatePetContentSize(request)
            .compose(
                ResponseTransformer.instance.responseFlatMapper<PassResponse<CurrentPetContentSize>>(request)
            )
            .compose(ResponseTransformer.instance.passFlatMapper<CurrentPetContentSize>(pass))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends a whole DesiccantInfo, the same type getPetDesiccantInfo returns, and completes
     * without a value.
     */
    fun updatePetDesiccantInfo(data: DesiccantInfo, context: CloudContext): Completable {
        val pass = PassRequest("updatePetDesiccantInfo", data, "APP")
        val request = Request(context, pass)
        return service.updatePetDesiccantInfo(request)
            .compose(ResponseTransformer.instance.responseFlatMapper<PassResponse<Unit>>(request))
            .compose(ResponseTransformer.instance.passFlatMapper<Unit>(pass))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends a whole VoiceSetting; success is signalled only by completion, as in the other
     * Unit-reply methods.
     */
    fun updatePetVoiceSetting(data: VoiceSetting, context: CloudContext): Completable {
        val pass = PassRequest("updatePetVoiceSetting", data, "APP")
        val request = Request(context, pass)
        return service.updatePetVoiceSetting(request)
            .compose(ResponseTransformer.instance.responseFlatMapper<PassResponse<Unit>>(request))
            .compose(ResponseTransformer.instance.passFlatMapper<Unit>(pass))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }
}
