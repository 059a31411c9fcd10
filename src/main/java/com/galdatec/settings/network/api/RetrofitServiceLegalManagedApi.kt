/*
 * Declares the single Retrofit call that fetches the legal menu; it sends Request<Unit> and reads
 * a GetLegalMenuByRegionResponse.
 */
package com.galdatec.settings.network.api

import com.galdatec.settings.network.model.GetLegalMenuByRegionResponse
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

@ServerUrlTag("cloud")
interface RetrofitServiceLegalManagedApi {
    /**
     * Uses the v3 prefix, matching SettingCloudPath.PATH_LEGAL_MANAGED, while the other settings
     * endpoints use v1.
     */
    @POST("/pet/api/legalManaged/v3/getLegalMenuByRegionV3")
    fun getLegalMenuByRegionV3(@Body request: Request<Unit>): Observable<Response<GetLegalMenuByRegionResponse>>
}
