/*
 * Calls the pet brand, weight, drinking-target and daily-abnormality operations of the cloud
 * service through ClientHelper.sendMethodRequest, the same way VetCloudApi does for vets and
 * visits. Each method passes an operation name from the companion, this holder and the request. It
 * returns Completable for writes or Observable for reads. The ten operation names equal the last
 * path segments declared in RetrofitServiceWeightApi.
 */
package com.galdatec.pet.pet.net

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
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
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable

@ServerUrlTag(value = "cloud")
class WeightApi(
    globalParamProvider: TokenSource
) : CloudApiHolder(globalParamProvider) {

    /**
     * These constants are public, unlike those in VetCloudApi, so other code can refer to the same
     * operation names.
     */
    companion object {
        const val GET_BRAND_ME_BY_PET_ID = "getBrandMEByPetId"
        const val ADD_OR_UPDATE_BRAND_ME = "addOrUpdateBrandME"

        /**
         * Names such as GETWEIGHTDATASTATS skip underscores, and only the string value decides
         * which operation runs.
         */
        const val GETWEIGHTDATASTATS = "getWeightStatsByTimestamp"
        const val GET_PET_WEIGHT_DATA_LIST = "getWeightByTimestamp"
        const val SETPETWEIGHTTARGET = "setPetWeightTarget"
        const val ADDPETWEIGHT = "addPetWeight"
        const val DELETE_PET_WEIGHT_DATA = "deletePetWeight"
        const val SET_PET_DRINKING_TARGET = "setPetDrinkTarget"

        const val GET_PET_TODAY_ABNORMAL_LIST = "getPetTodayAbnormalList"
        const val CLOSE_PET_TODAY_ABNORMAL_NOTIFY = "closePetTodayAbnormalNotify"
    }

    fun getBrandMEByPetId(request: GetPetBrandRequest): Observable<PetBrand> {
        // Observable<PetBrand> is asserted by an unchecked cast; generic types are erased, so a
        // wrong element type fails later, at the first use of an item.
        return ClientHelper.sendMethodRequest(GET_BRAND_ME_BY_PET_ID, this, request)
    }

    fun addOrUpdateBrandME(request: PetBrand): Completable {
        // Writes return Completable while reads return Observable; the cast to Completable is
        // checked and fails immediately if the helper returns something else.
        return ClientHelper.sendMethodRequest(ADD_OR_UPDATE_BRAND_ME, this, request)
    }

    /**
     * The Kotlin name differs from the operation name: getPetWeightData sends
     * getWeightByTimestamp, and the add, delete and stats methods below differ the same way.
     */
    fun getPetWeightData(request: GetPetWeightDataReq): Observable<PetWeightDataList> {
        return ClientHelper.sendMethodRequest(GET_PET_WEIGHT_DATA_LIST, this, request)
    }

    fun addPetWeightData(request: AddPetWeightReq): Completable {
        return ClientHelper.sendMethodRequest(ADDPETWEIGHT, this, request)
    }

    fun deletePetWeightData(request: PetWeightDeleteReq): Completable {
        return ClientHelper.sendMethodRequest(DELETE_PET_WEIGHT_DATA, this, request)
    }

    fun getWeightDataStats(request: GetWeightDataStatsRequest): Observable<GetWeightDataStatsResponse> {
        return ClientHelper.sendMethodRequest(GETWEIGHTDATASTATS, this, request)
    }

    /**
     * Both target setters return Completable, so success carries no data and a failure arrives
     * only as the error signal.
     */
    fun setPetWeightTarget(request: UpdateWeightTargetReq): Completable {
        return ClientHelper.sendMethodRequest(SETPETWEIGHTTARGET, this, request)
    }

    fun setPetDrinkTarget(request: SetPetDrinkTargetRequest): Completable {
        return ClientHelper.sendMethodRequest(SET_PET_DRINKING_TARGET, this, request)
    }

    /**
     * The returned Observable yields the response type directly, without the Response wrapper that
     * the Retrofit interface declares.
     */
    fun getPetTodayAbnormalList(request: GetPetTodayAbnormalListRequest): Observable<GetPetTodayAbnormalListResponse> {
        return ClientHelper.sendMethodRequest(
            GET_PET_TODAY_ABNORMAL_LIST,
            this,
            request
        )
    }

    /**
     * Closing a notice sends the ClosePetTodayAbnormalNotify payload and expects no data back.
     */
    fun closePetTodayAbnormalNotify(request: ClosePetTodayAbnormalNotify): Completable {
        return ClientHelper.sendMethodRequest(CLOSE_PET_TODAY_ABNORMAL_NOTIFY, this, request)
    }

}
