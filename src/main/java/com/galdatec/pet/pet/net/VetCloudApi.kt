/*
 * Calls the vet and visit operations of the cloud service, plus one operation that records a pet
 * tag. Each method hands an operation name, this holder and the payload to
 * ClientHelper.sendMethodRequest. It returns the result typed as Completable for writes or
 * Observable for reads. The TokenSource is passed on to CloudApiHolder unchanged.
 */
package com.galdatec.pet.pet.net

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.galdatec.pet.pet.model.AddPetTagReq
import com.galdatec.pet.pet.model.DeleteVetRequest
import com.galdatec.pet.pet.model.DeleteVisitRequest
import com.galdatec.pet.pet.model.Vet
import com.galdatec.pet.pet.model.VetListResponse
import com.galdatec.pet.pet.model.Visit
import com.galdatec.pet.pet.model.VisitListRequest
import com.galdatec.pet.pet.model.VisitListResponse
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable

@ServerUrlTag(value = "cloud")
class VetCloudApi(
    globalParamProvider: TokenSource
) : CloudApiHolder(globalParamProvider) {


    /**
     * The string values, not the constant names, are the operation names that are sent, and they
     * are private, so only this class uses them.
     */
    companion object {
        private const val ADD_OR_UPDATE_VET = "addOrUpdateVet"
        private const val GET_ALL_VET_LIST = "getAllVetList"
        private const val DELETE_VET = "deleteVet"
        private const val ADD_OR_UPDATE_VISIT = "addOrUpdateVisit"
        private const val GET_VISIT_BY_TIMESTAMP = "getVisitByTimestamp"
        private const val DELETE_VET_VISIT = "deleteVetVisit"
    }

    /**
     * Primary care doctor information
     */
    fun addOrUpdateVet(request: Vet): Completable {
        return ClientHelper.sendMethodRequest(ADD_OR_UPDATE_VET, this, request)
    }

    fun getAllVetList(): Observable<VetListResponse> {
        // Passes Unit as the payload because listing all vets takes no arguments.
        return ClientHelper.sendMethodRequest(GET_ALL_VET_LIST, this, Unit)
    }


    fun deleteVet(request: DeleteVetRequest): Completable {
        return ClientHelper.sendMethodRequest(DELETE_VET, this, request)
    }

    /**
     * Visit information
     */
    fun addOrUpdateVisit(request: Visit): Completable {
        return ClientHelper.sendMethodRequest(ADD_OR_UPDATE_VISIT, this, request)
    }

    fun getVisitByTimestamp(request: VisitListRequest): Observable<VisitListResponse> {
        return ClientHelper.sendMethodRequest(GET_VISIT_BY_TIMESTAMP, this, request)
    }

    fun deleteVetVisit(request: DeleteVisitRequest): Completable {
        return ClientHelper.sendMethodRequest(DELETE_VET_VISIT, this, request)
    }

    fun addPetTagRecord(request: AddPetTagReq): Completable {
        // Uses an inline operation name instead of a companion constant, so a search of the
        // constants will not find it.
        return ClientHelper.sendMethodRequest("addPetTagRecord", this, request)
    }

}
