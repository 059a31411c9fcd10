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
import ef.b0_2
import ef.c
import uf.b_2

/**
 * Pet endpoints; calls returning b0_2 emit the mapped body, calls returning c discard it.
 */
class RetrofitClientBusPetManagedV1Api(private val service: RetrofitServiceBusPetManagedV1Api) {
    /**
     * Emits the AddPetListResponse produced by responseFlatMapper for this request.
     */
    fun addPetList(data: AddPetListRequest, context: CloudContext): b0_2<AddPetListResponse> {
        val request = Request(context, data)
        return service.addPetList(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(b_2.d())
    }

    fun calRecommendFeed(data: CalRecommendFeedRequest, context: CloudContext): b0_2<CalRecommendFeedResponse> {
        val request = Request(context, data)
        return service.calRecommendFeed(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(b_2.d())
    }

    /**
     * flatMapCompletable replaces the mapped response with c.s(), so only completion or error
     * reaches the caller.
     */
    fun deletePet(data: DeletePetRequest, context: CloudContext): c {
        val request = Request(context, data)
        return service.deletePet(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { c.s() }
            .J0(b_2.d()) // subscribe on the io scheduler
    }

    /**
     * Subscribing on b_2.d() keeps the network call off the caller's thread even when subscribed
     * from the main thread.
     */
    fun getBrandMEByPetId(data: GetPetBrandRequest, context: CloudContext): b0_2<PetBrand> {
        val request = Request(context, data)
        return service.getBrandMEByPetId(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(b_2.d())
    }

    /**
     * Unit payload: the request holds only the context.
     */
    fun getPetList(data: Unit, context: CloudContext): b0_2<GetPetListResponse> {
        val request = Request(context, data)
        return service.getPetList(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(b_2.d())
    }

    /**
     * Same shape as deletePet; any body returned for the update is ignored.
     */
    fun updatePet(data: AddOrUpdatePetRequest, context: CloudContext): c {
        val request = Request(context, data)
        return service.updatePet(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { c.s() }
            .J0(b_2.d()) // subscribe on the io scheduler
    }
}
