package com.galdatec.pet.pet.net

import com.galdatec.pet.pet.model.AddPetTagReq
import com.galdatec.pet.pet.model.DeletePetTagReq
import com.galdatec.pet.pet.model.PetTagRequest
import com.galdatec.pet.pet.model.PetTagResp
import com.galdatec.pet.pet.model.TagListReq
import com.galdatec.pet.pet.model.TagListResp
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import qb.ConnectionSelector

/**
 * Wraps each coroutine call of the service in a Request built from the caller's context and
 * payload, then passes the raw response with that same Request to
 * ConnectionSelector.handleResponse.
 */
class RetrofitClientPetTagCloudApi(
    private val service: RetrofitServicePetTagCloudApi
) {

    suspend fun addPetTagRecord(data: AddPetTagReq, context: CloudContext) {
        val request = Request(context, data)
        // The handleResponse result is discarded here because callers only wait for completion;
        // any failure it raises still reaches them.
        service.addPetTagRecord(request).also {
            ConnectionSelector.instance.handleResponse(request, it)
        }
    }

    suspend fun deletePetTagRecordList(data: DeletePetTagReq, context: CloudContext) {
        val request = Request(context, data)
        service.deletePetTagRecordList(request).also {
            ConnectionSelector.instance.handleResponse(request, it)
        }
    }

    suspend fun getAllPetTagRecordList(data: PetTagRequest, context: CloudContext): PetTagResp {
        val request = Request(context, data)
        // run returns the handleResponse result, so callers receive whatever it extracts from the
        // raw response instead of the raw response itself.
        return service.getAllPetTagRecordList(request).run {
            ConnectionSelector.instance.handleResponse(request, this)
        }
    }

    suspend fun getPetTagList(data: TagListReq, context: CloudContext): TagListResp {
        val request = Request(context, data)
        return service.getPetTagList(request).run {
            ConnectionSelector.instance.handleResponse(request, this)
        }
    }

}
