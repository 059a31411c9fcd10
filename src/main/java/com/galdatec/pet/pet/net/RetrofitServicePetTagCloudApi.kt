/*
 * Declares the pet tag endpoints as Retrofit suspend functions, so each call must run inside a
 * coroutine and returns the cloud Response directly instead of an Observable. Nothing here unwraps
 * that envelope, so callers must check it themselves. The add and delete calls carry nothing in it
 * beyond success or failure.
 */
package com.galdatec.pet.pet.net

import com.galdatec.pet.pet.model.AddPetTagReq
import com.galdatec.pet.pet.model.DeletePetTagReq
import com.galdatec.pet.pet.model.PetTagRequest
import com.galdatec.pet.pet.model.PetTagResp
import com.galdatec.pet.pet.model.TagListReq
import com.galdatec.pet.pet.model.TagListResp
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Transport and HTTP failures are thrown from the suspend call, not emitted as a stream error, so
 * callers need try/catch around each method.
 */
@ServerUrlTag("cloud")
interface RetrofitServicePetTagCloudApi {
    /**
     * /pet/api/petManaged/v1/addPetTagRecord
     * 添加标签记录
     */
    @POST("/pet/api/petManaged/v1/addPetTagRecord")
    suspend fun addPetTagRecord(@Body request: Request<AddPetTagReq>): Response<Unit>

    /**
     * /pet/api/petManaged/v1/getPetTagList
     *
     * 获取全部tag 标签列表
     */
    @POST("/pet/api/petManaged/v1/getPetTagList")
    suspend fun getPetTagList(@Body request: Request<TagListReq>): Response<TagListResp>

    /**
     * "/pet/api/petManaged/v1/getAllPetTagRecordList"
     * 获取所有宠物的TAG 标签记录
     */
    @POST("/pet/api/petManaged/v1/getAllPetTagRecordList")
    suspend fun getAllPetTagRecordList(@Body request: Request<PetTagRequest>): Response<PetTagResp>

    /**
     * "/pet/api/petManaged/v1/deletePetTagRecordList"
     * 删除宠物tag 标签记录
     */
    @POST("/pet/api/petManaged/v1/deletePetTagRecordList")
    suspend fun deletePetTagRecordList(@Body request: Request<DeletePetTagReq>): Response<Unit>


}
