/*
 * Turns the weight, brand, drink-target and abnormal-notice endpoints of RetrofitServiceWeightApi
 * into cold RxJava streams. Each method wraps its payload and the CloudContext in one Request,
 * gives that same Request to the service call and to ResponseTransformer, and subscribes on
 * Schedulers.io(). Read methods emit the unwrapped payload, and write methods reduce it to a
 * Completable. The injected service is the only state the methods share.
 */
package com.galdatec.pet.pet.net

import com.galdatec.pet.pet.model.AddPetWeightReq
import com.galdatec.pet.pet.model.ClosePetTodayAbnormalNotify
import com.galdatec.pet.pet.model.GetPetBrandRequest
import com.galdatec.pet.pet.model.GetPetTodayAbnormalListRequest
import com.galdatec.pet.pet.model.GetPetTodayAbnormalListResponse
import com.galdatec.pet.pet.model.GetPetWeightDataReq
import com.galdatec.pet.pet.model.GetWeightDataStatsRequest
import com.galdatec.pet.pet.model.GetWeightDataStatsResponse
import com.galdatec.pet.pet.model.PetBrand
import com.galdatec.pet.pet.model.PetWeightDataList
import com.galdatec.pet.pet.model.PetWeightDeleteReq
import com.galdatec.pet.pet.model.SetPetDrinkTargetRequest
import com.galdatec.pet.pet.model.UpdateWeightTargetReq
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Wraps [RetrofitServiceWeightApi] calls: unwraps the cloud response and subscribes on the IO scheduler.
 */
class RetrofitClientWeightApi(
    private val service: RetrofitServiceWeightApi,
) {
    /**
     * Write methods report only success or failure. The unwrapped value is discarded, and an error
     * from the service or the transformer reaches onError. The Completable completes once the
     * upstream completes, even if nothing was emitted.
     */
    fun addPetWeight(data: AddPetWeightReq, context: CloudContext): Completable {
        // One Request is built per call and reused for both the service and responseFlatMapper, so
        // both see the same context and payload.
        val request = Request(context, data)
        // Nothing is sent at this point. The chain is cold, so the request goes out only when a
        // caller subscribes, and again on every new subscription.
        return service.addPetWeight(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Emits the unwrapped PetBrand. The call is made on subscription, on the Schedulers.io() scheduler,
     * not on the caller's thread.
     */
    fun getBrandMEByPetId(data: GetPetBrandRequest, context: CloudContext): Observable<PetBrand> {
        val request = Request(context, data)
        return service.getBrandMEByPetId(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(Schedulers.io())
    }

    /**
     * No observeOn is applied, so results arrive on an IO thread. UI callers must switch threads
     * themselves.
     */
    fun getWeightByTimestamp(
        data: GetPetWeightDataReq,
        context: CloudContext,
    ): Observable<PetWeightDataList> {
        val request = Request(context, data)
        return service.getWeightByTimestamp(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(Schedulers.io())
    }

    /**
     * The PetBrand itself is the payload, not a dedicated request type. Success is reported the
     * same way as in addPetWeight.
     */
    fun addOrUpdateBrandME(data: PetBrand, context: CloudContext): Completable {
        val request = Request(context, data)
        return service.addOrUpdateBrandME(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Only completion is reported, and flatMapCompletable drops any value the server returns.
     */
    fun deletePetWeight(data: PetWeightDeleteReq, context: CloudContext): Completable {
        val request = Request(context, data)
        return service.deletePetWeight(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Keep the compose before subscribeOn so the network call and the unwrapping both run on the
     * Schedulers.io() scheduler.
     */
    fun getWeightStatsByTimestamp(
        data: GetWeightDataStatsRequest,
        context: CloudContext,
    ): Observable<GetWeightDataStatsResponse> {
        val request = Request(context, data)
        return service.getWeightStatsByTimestamp(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Each upstream item maps to Completable.complete(), so one emission or several give the same
     * single completion.
     */
    fun setPetDrinkTarget(data: SetPetDrinkTargetRequest, context: CloudContext): Completable {
        val request = Request(context, data)
        return service.setPetDrinkTarget(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The list is neither filtered nor cached here, so every subscription repeats the request.
     */
    fun getPetTodayAbnormalList(
        data: GetPetTodayAbnormalListRequest,
        context: CloudContext,
    ): Observable<GetPetTodayAbnormalListResponse> {
        val request = Request(context, data)
        return service.getPetTodayAbnormalList(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(Schedulers.io())
    }

    /**
     * This uses the same write path as addPetWeight, so a failed unwrap surfaces as onError and
     * not as completion.
     */
    fun closePetTodayAbnormalNotify(data: ClosePetTodayAbnormalNotify, context: CloudContext): Completable {
        val request = Request(context, data)
        return service.closePetTodayAbnormalNotify(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Follows the same pattern as the other writes: the service call, then the unwrap, then
     * completion, subscribed on Schedulers.io().
     */
    fun setPetWeightTarget(data: UpdateWeightTargetReq, context: CloudContext): Completable {
        val request = Request(context, data)
        return service.setPetWeightTarget(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }
}
