/*
 * Exposes the pet statistics, pet–device assignment and weekly report server calls as RxJava
 * Observables. Each method passes a fixed server method name, this holder and the caller's request
 * object to ClientHelper.sendMethodRequest and returns its Observable unchanged. The class keeps
 * no state of its own: the TokenSource goes straight to CloudApiHolder, and the calls are
 * independent of each other, so no call order is needed.
 */
package com.galdatec.pet.pet.net

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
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
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable

// 服务器API
@ServerUrlTag("cloud")
class CloudApi(
    globalParamProvider: TokenSource
) : CloudApiHolder(globalParamProvider) {
    /**
     * Server method names sent with each request. The Kotlin names do not always match the
     * strings; for example GET_FEEDING_DATA_STATS carries "getPetTakenFoodAmountStats", so trace a
     * call by its string. Only the two water constants are private.
     */
    companion object {
        const val GET_FEEDING_DATA_STATS = "getPetTakenFoodAmountStats"
        const val GET_PET_FOOD_SPEED = "getPetTakenFoodSpeedStats"
        const val GET_PET_BY_DEVICE_ID = "getPetByDeviceId"
        const val GET_DEVICE_BY_PET_ID = "getDeviceByPetId"
        private const val GET_PET_TAKEN_WATER_FREQUENCY_STATS = "getPetTakenWaterFrequencyStats"
        private const val GET_PET_TAKEN_WATER_AMOUNT_STATS = "getPetTakenWaterAmountStats"
        const val GET_PET_WEEKLY_REPORT = "getPetWeeklyReportInfo"
    }
    /**
     * Uses the same GetAssignPetRequest type as getPetAssignByDeviceId. The two calls differ only
     * in the method name sent and the declared response type.
     */
    fun getDeviceAssignByPetId(baseData: GetAssignPetRequest):Observable<GetAssignDeviceResponse>{
        return ClientHelper.sendMethodRequest(GET_DEVICE_BY_PET_ID,this,baseData)
    }
    /**
     * No type argument is written, so the response type passed to sendMethodRequest is inferred
     * from this declared return type. Changing the return type changes that argument with no other
     * edit.
     */
    fun getFeedingDataStats(request: GetStatisticalDataRequest):Observable<GetFeedingDataStatsResponse>{
        return ClientHelper.sendMethodRequest(GET_FEEDING_DATA_STATS,this,request)
    }
    /**
     * A single GetStatisticalDataRequest type serves this call, the food amount call and both
     * water calls.
     */
    fun getFeedingSpeedStats(request: GetStatisticalDataRequest):Observable<GetTakenFoodSpeedStatsResponse>{
        return ClientHelper.sendMethodRequest(GET_PET_FOOD_SPEED,this,request)
    }
    fun getPetAssignByDeviceId(baseData: GetAssignPetRequest): Observable<GetAssignPetResponse> {
        return ClientHelper.sendMethodRequest(GET_PET_BY_DEVICE_ID, this, baseData)
    }

    fun getPetTakenWaterFrequencyStats(request:GetStatisticalDataRequest):Observable<GetWaterFrequencyResponse>{
        return ClientHelper.sendMethodRequest(GET_PET_TAKEN_WATER_FREQUENCY_STATS, this, request)
    }
    fun getPetTakenWaterAmountStats(request:GetStatisticalDataRequest):Observable<GetWaterDataStatsResponse>{
        return ClientHelper.sendMethodRequest(GET_PET_TAKEN_WATER_AMOUNT_STATS, this, request)
    }

    /**
     * The only call here with its own request type, GetPetWeeklyReportReq, sent under
     * "getPetWeeklyReportInfo".
     */
    fun getPetWeeklyReport(request: GetPetWeeklyReportReq): Observable<PetWeeklyReport> {
        return ClientHelper.sendMethodRequest(GET_PET_WEEKLY_REPORT, this, request)
    }
}
