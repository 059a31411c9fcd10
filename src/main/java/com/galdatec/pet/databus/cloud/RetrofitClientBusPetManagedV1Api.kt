/*
 * Exposes the pet endpoints of the injected Retrofit service as RxJava streams that callers
 * subscribe to. Each method wraps its payload and CloudContext in one Request and passes that
 * object both to the service and to responseFlatMapper, so the transformer sees the request that
 * produced each response. It then sets Schedulers.io() for subscription. Nothing runs until a
 * caller subscribes, and the class holds no state beyond the service.
 */
package com.galdatec.pet.databus.cloud

import com.galdatec.pet.databus.model.AddOrUpdatePetRequest
import com.galdatec.pet.databus.model.AddPetListRequest
import com.galdatec.pet.databus.model.AddPetListResponse
import com.galdatec.pet.databus.model.CalRecommendFeedRequest
import com.galdatec.pet.databus.model.CalRecommendFeedResponse
import com.galdatec.pet.databus.model.DeletePetRequest
import com.galdatec.pet.databus.model.GetPetBrandRequest
import com.galdatec.pet.databus.model.GetPetListResponse
import com.galdatec.pet.databus.model.PetBrand
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Pet endpoints; calls returning Observable emit the mapped body, calls returning Completable discard it.
 */
class RetrofitClientBusPetManagedV1Api(private val service: RetrofitServiceBusPetManagedV1Api) {
    fun addPetList(data: AddPetListRequest, context: CloudContext): Observable<AddPetListResponse> {
        // Built eagerly when the method is called; every subscription to the returned Observable
        // sends this same Request instance.
        val request = Request(context, data)
        // compose applies the transformer to the whole stream, turning the service's response type
        // into AddPetListResponse; errors from the service or the transformer reach the subscriber
        // as onError.
        return service.addPetList(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(Schedulers.io())
    }

    fun calRecommendFeed(data: CalRecommendFeedRequest, context: CloudContext): Observable<CalRecommendFeedResponse> {
        val request = Request(context, data)
        return service.calRecommendFeed(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(Schedulers.io())
    }

    /**
     * flatMapCompletable replaces the mapped response with Completable.complete(), so only completion or error
     * reaches the caller.
     */
    fun deletePet(data: DeletePetRequest, context: CloudContext): Completable {
        val request = Request(context, data)
        // compose must run before flatMapCompletable so that the transformer still handles the
        // response before it is discarded.
        return service.deletePet(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io()) // subscribe on the io scheduler
    }

    /**
     * Subscribing on Schedulers.io() keeps the network call off the caller's thread even when subscribed
     * from the main thread.
     */
    fun getBrandMEByPetId(data: GetPetBrandRequest, context: CloudContext): Observable<PetBrand> {
        val request = Request(context, data)
        return service.getBrandMEByPetId(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Takes Unit, so the Request carries only the context.
     */
    fun getPetList(data: Unit, context: CloudContext): Observable<GetPetListResponse> {
        val request = Request(context, data)
        return service.getPetList(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(Schedulers.io())
    }

    fun updatePet(data: AddOrUpdatePetRequest, context: CloudContext): Completable {
        val request = Request(context, data)
        // An upstream that succeeds but emits nothing still completes, since flatMapCompletable
        // completes when its source completes.
        return service.updatePet(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io()) // subscribe on the io scheduler
    }
}
