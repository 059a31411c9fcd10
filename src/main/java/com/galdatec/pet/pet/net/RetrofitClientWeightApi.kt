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
import ef.b0_2
import ef.c
import uf.b_2

/**
 * Wraps [RetrofitServiceWeightApi] calls: unwraps the cloud response and subscribes on the IO scheduler.
 */
class RetrofitClientWeightApi(
    private val service: RetrofitServiceWeightApi,
) {
    /**
     * The same Request instance goes to the service and to responseFlatMapper, so the unwrapping
     * step sees the request that was actually sent. The response body is discarded and the result
     * only signals completion or error.
     */
    fun addPetWeight(data: AddPetWeightReq, context: CloudContext): c {
        val request = Request(context, data)
        return service.addPetWeight(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { c.s() }
            .J0(b_2.d())
    }

    /**
     * Emits the unwrapped PetBrand. The call is made on subscription, on the b_2.d() scheduler,
     * not on the caller's thread.
     */
    fun getBrandMEByPetId(data: GetPetBrandRequest, context: CloudContext): b0_2<PetBrand> {
        val request = Request(context, data)
        return service.getBrandMEByPetId(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(b_2.d())
    }

    /**
     * Returns the weight records the server selects from the timestamps carried in
     * GetPetWeightDataReq.
     */
    fun getWeightByTimestamp(
        data: GetPetWeightDataReq,
        context: CloudContext,
    ): b0_2<PetWeightDataList> {
        val request = Request(context, data)
        return service.getWeightByTimestamp(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(b_2.d())
    }

    /**
     * A single call both creates and updates the brand record. The server decides which, so
     * callers do not check for an existing record first.
     */
    fun addOrUpdateBrandME(data: PetBrand, context: CloudContext): c {
        val request = Request(context, data)
        return service.addOrUpdateBrandME(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { c.s() }
            .J0(b_2.d())
    }

    /**
     * Completes once the server accepts the delete. A server-side failure reaches the subscriber
     * as an error through responseFlatMapper.
     */
    fun deletePetWeight(data: PetWeightDeleteReq, context: CloudContext): c {
        val request = Request(context, data)
        return service.deletePetWeight(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { c.s() }
            .J0(b_2.d())
    }

    /**
     * Keep the compose before subscribeOn so the network call and the unwrapping both run on the
     * b_2.d() scheduler.
     */
    fun getWeightStatsByTimestamp(
        data: GetWeightDataStatsRequest,
        context: CloudContext,
    ): b0_2<GetWeightDataStatsResponse> {
        val request = Request(context, data)
        return service.getWeightStatsByTimestamp(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(b_2.d())
    }

    /**
     * The drink target is sent through this weight client, and the success payload is dropped.
     */
    fun setPetDrinkTarget(data: SetPetDrinkTargetRequest, context: CloudContext): c {
        val request = Request(context, data)
        return service.setPetDrinkTarget(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { c.s() }
            .J0(b_2.d())
    }

    /**
     * Unwrapped list of today's abnormal records. The call is deferred until subscription.
     */
    fun getPetTodayAbnormalList(
        data: GetPetTodayAbnormalListRequest,
        context: CloudContext,
    ): b0_2<GetPetTodayAbnormalListResponse> {
        val request = Request(context, data)
        return service.getPetTodayAbnormalList(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(b_2.d())
    }

    /**
     * Completion-only call, so any server acknowledgement body is ignored.
     */
    fun closePetTodayAbnormalNotify(data: ClosePetTodayAbnormalNotify, context: CloudContext): c {
        val request = Request(context, data)
        return service.closePetTodayAbnormalNotify(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { c.s() }
            .J0(b_2.d())
    }

    /**
     * Follows the same pattern as the other writes: the service call, then the unwrap, then
     * completion, subscribed on b_2.d().
     */
    fun setPetWeightTarget(data: UpdateWeightTargetReq, context: CloudContext): c {
        val request = Request(context, data)
        return service.setPetWeightTarget(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { c.s() }
            .J0(b_2.d())
    }
}
