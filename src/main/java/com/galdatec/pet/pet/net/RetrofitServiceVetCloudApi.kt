package com.galdatec.pet.pet.net

import com.galdatec.pet.pet.model.AddPetTagReq
import com.galdatec.pet.pet.model.DeleteVetRequest
import com.galdatec.pet.pet.model.DeleteVisitRequest
import com.galdatec.pet.pet.model.Vet
import com.galdatec.pet.pet.model.VetListResponse
import com.galdatec.pet.pet.model.Visit
import com.galdatec.pet.pet.model.VisitListRequest
import com.galdatec.pet.pet.model.VisitListResponse
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The write endpoints return Response<Unit>, so only the envelope signals success. getAllVetList
 * sends Request<Unit> because the body has no payload beyond the envelope itself. The
 * add-or-update endpoints let one call create or modify a record, and the server decides which.
 * addPetTagRecord duplicates the suspend version in RetrofitServicePetTagCloudApi but returns a
 * Observable stream instead.
 */
@ServerUrlTag("cloud")
interface RetrofitServiceVetCloudApi {
    /**
     * 根据timestamp查询看护记录列表
     */
    @POST("/pet/api/petManaged/v1/getVisitByTimestamp")
    fun getVisitByTimestamp(@Body request: Request<VisitListRequest>): Observable<Response<VisitListResponse>>

    /**
     * 添加宠物标签记录
     */
    @POST("/pet/api/petManaged/v1/addPetTagRecord")
    fun addPetTagRecord(@Body request: Request<AddPetTagReq>): Observable<Response<Unit>>


    /**
     * 添加或修改看护记录
     */
    @POST("/pet/api/petManaged/v1/addOrUpdateVisit")
    fun addOrUpdateVisit(@Body request: Request<Visit>): Observable<Response<Unit>>

    /**
     * 获取所有的看护列表
     */
    @POST("/pet/api/petManaged/v1/getAllVetList")
    fun getAllVetList(@Body request: Request<Unit>): Observable<Response<VetListResponse>>

    /**
     * 添加或修改看护信息
     */
    @POST("/pet/api/petManaged/v1/addOrUpdateVet")
    fun addOrUpdateVet(@Body request: Request<Vet>): Observable<Response<Unit>>

    /**
     * 删除看护报告对象
     */
    @POST("/pet/api/petManaged/v1/deleteVetVisit")
    fun deleteVetVisit(@Body request: Request<DeleteVisitRequest>): Observable<Response<Unit>>

    /**
     * 删除看护
     */
    @POST("/pet/api/petManaged/v1/deleteVet")
    fun deleteVet(@Body request: Request<DeleteVetRequest>): Observable<Response<Unit>>

}
