/*
 * Calls RetrofitServiceCloudApi for the pet statistics, assignment and weekly report endpoints.
 * Each method follows the same three steps: it wraps the caller's data and CloudContext in one
 * Request, passes that Request to the matching service method, and composes the result with
 * ResponseTransformer's responseFlatMapper for the same Request. Each function name matches a
 * method-name string used in CloudApi. The class holds only the service, so calls are independent
 * of each other.
 */
package com.galdatec.pet.pet.net

import com.galdatec.pet.pet.model.GetAssignDeviceResponse
import com.galdatec.pet.pet.model.GetAssignPetRequest
import com.galdatec.pet.pet.model.GetAssignPetResponse
import com.galdatec.pet.pet.model.GetFeedingDataStatsResponse
import com.galdatec.pet.pet.model.GetPetWeeklyReportReq
import com.galdatec.pet.pet.model.GetStatisticalDataRequest
import com.galdatec.pet.pet.model.GetTakenFoodSpeedStatsResponse
import com.galdatec.pet.pet.model.GetWaterDataStatsResponse
import com.galdatec.pet.pet.model.GetWaterFrequencyResponse
import com.galdatec.pet.pet.model.PetWeeklyReport
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * @package com.galdatec.pet.pet.net
 * @description retrofit net client
 */
class RetrofitClientCloudApi(private val service: RetrofitServiceCloudApi) {

    fun getDeviceByPetId(
        data: GetAssignPetRequest, context: CloudContext
    ): Observable<GetAssignDeviceResponse> {
        // One Request object is built and used twice. It is sent to the service and also given to
        // responseFlatMapper, so the transformer always sees exactly the request that produced the
        // response.
        val request = Request(context, data)
        // subscribeOn(Schedulers.io()) makes subscription run on RxJava's io scheduler wherever it
        // appears in the chain. Callers that touch the UI must add their own observeOn.
        return service.getDeviceByPetId(request).compose(ResponseTransformer.instance.responseFlatMapper(request)).subscribeOn(Schedulers.io())
    }

    /**
     * Same pipeline as getDeviceByPetId and the same request type. Only the service method and the
     * response type differ.
     */
    fun getPetByDeviceId(
        data: GetAssignPetRequest, context: CloudContext
    ): Observable<GetAssignPetResponse> {
        val request = Request(context, data)
        return service.getPetByDeviceId(request).compose(ResponseTransformer.instance.responseFlatMapper(request)).subscribeOn(Schedulers.io())
    }

    fun getPetTakenFoodAmountStats(
        data: GetStatisticalDataRequest, context: CloudContext
    ): Observable<GetFeedingDataStatsResponse> {
        val request = Request(context, data)
        return service.getPetTakenFoodAmountStats(request).compose(ResponseTransformer.instance.responseFlatMapper(request)).subscribeOn(Schedulers.io())
    }

    fun getPetTakenFoodSpeedStats(
        data: GetStatisticalDataRequest, context: CloudContext
    ): Observable<GetTakenFoodSpeedStatsResponse> {
        val request = Request(context, data)
        return service.getPetTakenFoodSpeedStats(request).compose(ResponseTransformer.instance.responseFlatMapper(request)).subscribeOn(Schedulers.io())
    }

    fun getPetTakenWaterAmountStats(
        data: GetStatisticalDataRequest,
        context: CloudContext
    ): Observable<GetWaterDataStatsResponse> {
        val request = Request(context, data)
        return service.getPetTakenWaterAmountStats(request).compose(ResponseTransformer.instance.responseFlatMapper(request)).subscribeOn(Schedulers.io())
    }

    fun getPetTakenWaterFrequencyStats(
        data: GetStatisticalDataRequest,
        context: CloudContext
    ): Observable<GetWaterFrequencyResponse> {
        val request = Request(context, data)
        return service.getPetTakenWaterFrequencyStats(request).compose(ResponseTransformer.instance.responseFlatMapper(request)).subscribeOn(Schedulers.io())
    }

    /**
     * The weekly report follows the same wrap, call and flat-map pipeline, with
     * GetPetWeeklyReportReq as its payload.
     */
    fun getPetWeeklyReportInfo(data: GetPetWeeklyReportReq, context: CloudContext): Observable<PetWeeklyReport> {
        val request = Request(context, data)
        return service.getPetWeeklyReportInfo(request).compose(ResponseTransformer.instance.responseFlatMapper(request)).subscribeOn(Schedulers.io())
    }
}
