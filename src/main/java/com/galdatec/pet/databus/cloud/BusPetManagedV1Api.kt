/*
 * Exposes the pet-profile calls as one-line wrappers around ClientHelper.sendMethodRequest. Each
 * wrapper passes a method-name constant, this holder and the request, or Unit when there is none.
 * Calls that return data are typed as an Observable of their response model, and the update and
 * delete calls give a Completable.
 */
package com.galdatec.pet.databus.cloud

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.galdatec.pet.databus.model.AddOrUpdatePetRequest
import com.galdatec.pet.databus.model.AddPetListRequest
import com.galdatec.pet.databus.model.AddPetListResponse
import com.galdatec.pet.databus.model.CalRecommendFeedRequest
import com.galdatec.pet.databus.model.CalRecommendFeedResponse
import com.galdatec.pet.databus.model.DeletePetRequest
import com.galdatec.pet.databus.model.GetPetBrandRequest
import com.galdatec.pet.databus.model.GetPetListResponse
import com.galdatec.pet.databus.model.PetBrand
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable

@ServerUrlTag(SERVER_URL_CLOUD_TAG)
class BusPetManagedV1Api(paramProvider: TokenSource) :
    CloudApiHolder(paramProvider) {

    /**
     * CAL_RECOMMEND_FEED and GET_BRAND_ME_BY_PET_ID are private, so only this class can name them.
     * The other four are reachable elsewhere, for example as BusPetManagedV1Api.ADD_PET_LIST.
     */
    companion object {
        const val ADD_PET_LIST = "addPetList"
        private const val CAL_RECOMMEND_FEED = "calRecommendFeed"
        const val UPDATE_PET = "updatePet"
        const val GET_PET_LIST = "getPetList"
        const val DELETE_PET = "deletePet"
        private const val GET_BRAND_ME_BY_PET_ID = "getBrandMEByPetId"

    }

    /**
     * The Observable cast is unchecked, so a mismatched payload type only fails where the result
     * is consumed.
     */
    fun addPetList(request: AddPetListRequest): Observable<AddPetListResponse> {
        return ClientHelper
            .sendMethodRequest(ADD_PET_LIST, this, request)
    }

    fun calRecommendFeed(request: CalRecommendFeedRequest): Observable<CalRecommendFeedResponse> {
        return ClientHelper
            .sendMethodRequest(CAL_RECOMMEND_FEED, this, request)
    }

    /**
     * The caller sees only completion or an error here, so nothing from the reply body reaches it.
     */
    fun updatePet(request: AddOrUpdatePetRequest): Completable {
        return ClientHelper
            .sendMethodRequest(UPDATE_PET, this, request)
    }

    /**
     * The pet list call takes no parameters and sends Unit as its request object.
     */
    fun getPetList(): Observable<GetPetListResponse> {
        return ClientHelper
            .sendMethodRequest(GET_PET_LIST, this, Unit)
    }

    fun getBrandMEByPetId(request: GetPetBrandRequest): Observable<PetBrand> {
        return ClientHelper.sendMethodRequest(
            GET_BRAND_ME_BY_PET_ID,
            this,
            request
        )
    }

    fun deletePet(request: DeletePetRequest): Completable {
        return ClientHelper.sendMethodRequest(
            DELETE_PET,
            this,
            request
        )
    }
}
