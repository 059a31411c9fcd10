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
import reactive.Observable2
import reactive.ReadPromise

/**
 * Constants marked private are only used inside this class; the public ones can be referenced
 * elsewhere.
 */
@ServerUrlTag(SERVER_URL_CLOUD_TAG)
class BusPetManagedV1Api(paramProvider: TokenSource) :
    CloudApiHolder(paramProvider) {

    companion object {
        const val ADD_PET_LIST = "addPetList"
        private const val CAL_RECOMMEND_FEED = "calRecommendFeed"
        const val UPDATE_PET = "updatePet"
        const val GET_PET_LIST = "getPetList"
        const val DELETE_PET = "deletePet"
        private const val GET_BRAND_ME_BY_PET_ID = "getBrandMEByPetId"

    }

    /**
     * The Observable2 cast is unchecked, so a mismatched payload type only fails where the result
     * is consumed.
     */
    fun addPetList(request: AddPetListRequest): Observable2<AddPetListResponse> {
        return ClientHelper
            .sendMethodRequest(ADD_PET_LIST, this, request) as Observable2<AddPetListResponse>
    }

    /**
     * This method name is private to this class, so callers reach it only through this function.
     */
    fun calRecommendFeed(request: CalRecommendFeedRequest): Observable2<CalRecommendFeedResponse> {
        return ClientHelper
            .sendMethodRequest(CAL_RECOMMEND_FEED, this, request) as Observable2<CalRecommendFeedResponse>
    }

    fun updatePet(request: AddOrUpdatePetRequest): ReadPromise {
        return ClientHelper
            .sendMethodRequest(UPDATE_PET, this, request) as ReadPromise
    }

    /**
     * The pet list is requested with Unit as the body, so no filter is sent.
     */
    fun getPetList(): Observable2<GetPetListResponse> {
        return ClientHelper
            .sendMethodRequest(GET_PET_LIST, this, Unit) as Observable2<GetPetListResponse>
    }

    /**
     * The method name is used exactly as spelled, mixed case included, since it must match the
     * server name.
     */
    fun getBrandMEByPetId(request: GetPetBrandRequest): Observable2<PetBrand> {
        return ClientHelper.sendMethodRequest(
            GET_BRAND_ME_BY_PET_ID,
            this,
            request
        ) as Observable2<PetBrand>
    }

    fun deletePet(request: DeletePetRequest): ReadPromise {
        return ClientHelper.sendMethodRequest(
            DELETE_PET,
            this,
            request
        ) as ReadPromise
    }
}
