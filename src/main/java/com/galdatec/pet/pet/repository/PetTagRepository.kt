/*
 * Wraps the pet-tag cloud API in suspend functions that run each network call on the IO
 * dispatcher, so callers can start them from main-thread coroutines. The repository also holds a
 * map of tag lists and a list of tag ids, and onClean empties both.
 */
package com.galdatec.pet.pet.repository

import androidx.lifecycle.MutableLiveData
import app.cloud.CloudConfig
import com.galdatec.pet.pet.model.AddPetTagReq
import com.galdatec.pet.pet.model.DeletePetTagReq
import com.galdatec.pet.pet.model.PetTagRequest
import com.galdatec.pet.pet.model.PetTagResp
import com.galdatec.pet.pet.model.TagListReq
import com.galdatec.pet.pet.model.TagListResp
import com.galdatec.pet.pet.model.TagModel
import com.galdatec.pet.pet.net.PetTagCloudApi
import com.melranix.common.framework.mvvm.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import base.BaseRepository

class PetTagRepository : BaseRepository() {
    private val cloudApi = PetTagCloudApi(CloudConfig.getDefaultTokenSource())
    /**
     * Starts as an empty LinkedHashMap rather than null, so value?.clear() in onClean has a map to
     * act on and iteration follows insertion order.
     */
    val tagListLiveData = MutableLiveData<MutableMap<Int, MutableList<TagModel>>>(LinkedHashMap())
    val tagIds: MutableList<Int> = ArrayList()
    val operationResult = SingleLiveEvent<Boolean>()

    suspend fun addPetTagRecord(req: AddPetTagReq) {
        // Returns nothing, so any exception thrown by the API call propagates out of withContext
        // to the calling coroutine.
        withContext(Dispatchers.IO) {
            cloudApi.addPetTagRecord(req)
        }
    }

    suspend fun deletePetTagRecordList(req: DeletePetTagReq) {
        withContext(Dispatchers.IO) { cloudApi.deletePetTagRecordList(req) }
    }

    suspend fun getAllPetTagList(request: PetTagRequest): PetTagResp {
        return withContext(Dispatchers.IO) {
            cloudApi.getAllPetTagList(request)
        }
    }

    suspend fun getPetTagList(req: TagListReq): TagListResp {
        return withContext(Dispatchers.IO) {
            cloudApi.getPetTagList(req)
        }
    }

    override fun onClean() {
        // Empties the existing map in place; LiveData dispatches nothing for in-place changes, so
        // observers see the cleared map only when they next read the value.
        tagListLiveData.value?.clear()
        tagIds.clear()
    }
}
