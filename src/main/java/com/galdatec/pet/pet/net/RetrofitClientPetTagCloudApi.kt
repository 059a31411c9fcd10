package com.galdatec.pet.pet.net

import com.galdatec.pet.pet.model.AddPetTagReq
import com.galdatec.pet.pet.model.DeletePetTagReq
import com.galdatec.pet.pet.model.PetTagRequest
import com.galdatec.pet.pet.model.PetTagResp
import com.galdatec.pet.pet.model.TagListReq
import com.galdatec.pet.pet.model.TagListResp
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import cloudresponse.ResponseHandler

/**
 * Wraps each coroutine call of the service in a Request built from the caller's context and
 * payload, then passes the raw response with that same Request to
 * ResponseHandler.handle.
 */
class RetrofitClientPetTagCloudApi(
    private val service: RetrofitServicePetTagCloudApi
) {

    suspend fun addPetTagRecord(data: AddPetTagReq, context: CloudContext) {
        val request = Request(context, data)
        // The ResponseHandler.handle result is discarded here because callers only wait for completion;
        // any failure it raises still reaches them.
        service.addPetTagRecord(request).also {
            ResponseHandler.handle(request, it)
        }
    }

    suspend fun deletePetTagRecordList(data: DeletePetTagReq, context: CloudContext) {
        val request = Request(context, data)
        service.deletePetTagRecordList(request).also {
            ResponseHandler.handle(request, it)
        }
    }

    suspend fun getAllPetTagRecordList(data: PetTagRequest, context: CloudContext): PetTagResp {
        val request = Request(context, data)
        // run returns the ResponseHandler.handle result, so callers receive whatever it extracts from the
        // raw response instead of the raw response itself.
        return service.getAllPetTagRecordList(request).run {
            ResponseHandler.handle(request, this)
        }
    }

    suspend fun getPetTagList(data: TagListReq, context: CloudContext): TagListResp {
        val request = Request(context, data)
        return service.getPetTagList(request).run {
            ResponseHandler.handle(request, this)
        }
    }

}
