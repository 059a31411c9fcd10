/*
 * Exposes vet, visit and pet-tag cloud calls as RxJava streams. Each method wraps the payload and
 * the caller's context in a Request, passes it to the matching service call, and composes
 * ResponseTransformer's responseFlatMapper built from that same Request, so response handling sees
 * the request it answers. Write calls then drop the mapped value and return a Completable, while
 * list calls emit the mapped response. Every chain subscribes on the io scheduler.
 */
package com.galdatec.pet.pet.net

import com.galdatec.pet.pet.model.AddPetTagReq
import com.galdatec.pet.pet.model.DeleteVetRequest
import com.galdatec.pet.pet.model.DeleteVisitRequest
import com.galdatec.pet.pet.model.Vet
import com.galdatec.pet.pet.model.VetListResponse
import com.galdatec.pet.pet.model.Visit
import com.galdatec.pet.pet.model.VisitListRequest
import com.galdatec.pet.pet.model.VisitListResponse
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class RetrofitClientVetCloudApi constructor(
    private val service: RetrofitServiceVetCloudApi
) {

    fun addOrUpdateVet(data: Vet, context: CloudContext): Completable {
        val request = Request(context, data)
        // flatMapCompletable maps each item to an already finished Completable, so the returned
        // Completable completes when the upstream does, and only errors from the service or the
        // transformer reach subscribers.
        return service.addOrUpdateVet(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

    fun addOrUpdateVisit(data: Visit, context: CloudContext): Completable {
        val request = Request(context, data)
        return service.addOrUpdateVisit(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * This takes the same AddPetTagReq payload as the coroutine tag client, but it returns a
     * Completable instead of suspending.
     */
    fun addPetTagRecord(data: AddPetTagReq, context: CloudContext): Completable {
        val request = Request(context, data)
        return service.addPetTagRecord(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

    fun deleteVet(data: DeleteVetRequest, context: CloudContext): Completable {
        val request = Request(context, data)
        return service.deleteVet(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

    fun deleteVetVisit(data: DeleteVisitRequest, context: CloudContext): Completable {
        val request = Request(context, data)
        return service.deleteVetVisit(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Callers pass Unit because this call has no payload, yet it still goes through Request so the
     * context is attached. Unlike the write calls, the transformer's output is passed through to
     * subscribers.
     */
    fun getAllVetList(data: Unit, context: CloudContext): Observable<VetListResponse> {
        val request = Request(context, data)
        return service.getAllVetList(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Subscribers receive the VisitListResponse produced by the transformer rather than a bare
     * completion.
     */
    fun getVisitByTimestamp(data: VisitListRequest, context: CloudContext): Observable<VisitListResponse> {
        val request = Request(context, data)
        return service.getVisitByTimestamp(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(Schedulers.io())
    }

}
