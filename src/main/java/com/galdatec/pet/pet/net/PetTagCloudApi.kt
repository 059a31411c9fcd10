/*
 * Wraps the pet tag server calls as suspend functions built on
 * ClientHelperCoroutine.callWithSourceContext. Each call sends its request under a fixed method
 * name with this holder. The add and delete calls return nothing, and the two list calls return
 * typed responses.
 */
package com.galdatec.pet.pet.net

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.runtime.ClientHelperCoroutine
import com.galdatec.pet.pet.model.AddPetTagReq
import com.galdatec.pet.pet.model.DeletePetTagReq
import com.galdatec.pet.pet.model.PetTagRequest
import com.galdatec.pet.pet.model.PetTagResp
import com.galdatec.pet.pet.model.TagListReq
import com.galdatec.pet.pet.model.TagListResp
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag

// 服务器API
@ServerUrlTag("cloud")
class PetTagCloudApi(
    globalParamProvider: TokenSource
) : CloudApiHolder(globalParamProvider) {
    companion object{
        const val ADD_PET_TAG = "addPetTagRecord"
        const val DELETE_PET_TAG = "deletePetTagRecordList"
        const val GET_PET_TAG_LIST = "getPetTagList"
        const val GET_ALL_PET_TAG_LIST = "getAllPetTagRecordList"

    }

    /**
     * The add and delete calls return nothing, so there is no return type to infer from. The type
     * arguments, request type and Unit, are therefore written out explicitly.
     */
    suspend fun addPetTagRecord(req :AddPetTagReq){
        ClientHelperCoroutine.callWithSourceContext<AddPetTagReq, Unit>(ADD_PET_TAG,this,req)
    }
    suspend fun deletePetTagRecordList(req :DeletePetTagReq){
        ClientHelperCoroutine.callWithSourceContext<DeletePetTagReq, Unit>(DELETE_PET_TAG,this,req)
    }

    /**
     * Here the response type is inferred from the declared return type. TagListResp and PetTagResp
     * each come from their own method name.
     */
    suspend fun getPetTagList(req : TagListReq):TagListResp{
        return ClientHelperCoroutine.callWithSourceContext(GET_PET_TAG_LIST,this,req)
    }

    suspend fun getAllPetTagList(req : PetTagRequest):PetTagResp{
        return ClientHelperCoroutine.callWithSourceContext(GET_ALL_PET_TAG_LIST,this,req)
    }

}
