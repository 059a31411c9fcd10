/*
 * Declares the Retrofit POST endpoints for the legal-popup service. Each one sends its payload
 * inside a Request body and returns a Response wrapper, which RetrofitClientLegalManagedV1Api
 * unwraps.
 */
package com.galdatec.pet.platform.cloud

import com.galdatec.pet.platform.model.AgreeLegalPopupRequest
import com.galdatec.pet.platform.model.GetUserLegalPopupMenuResponse
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 业务层Base URL: {BaseURL}/pet/api/legalManaged/v1
 */
@ServerUrlTag("cloud")
interface RetrofitServiceLegalManagedV1Api {

    /**
     * The body is Unit because agreeing returns nothing the client uses; the client turns the
     * result into a Completable.
     */
    @POST("/pet/api/legalManaged/v1/agreeLegalPopupCallback")
    fun agreeLegalPopupCallback(@Body request: Request<AgreeLegalPopupRequest>): Observable<Response<Unit>>

    /**
     * 用户首页弹框配置信息查询
     */
    @POST("/pet/api/legalManaged/v1/getUserLegalPopupMenu")
    fun getUserLegalPopupMenu(@Body request: Request<Unit>): Observable<Response<GetUserLegalPopupMenuResponse>>
}
