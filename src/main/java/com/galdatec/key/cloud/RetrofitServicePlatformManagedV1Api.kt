/*
 * Declares the Retrofit POST endpoints under the platform common v1 prefix. Each takes a
 * Request-wrapped body and returns an Observable of Response.
 */
package com.galdatec.key.cloud

import com.galdatec.key.model.GetMasterKeyRequest
import com.galdatec.key.model.GetMasterKeyResponse
import com.galdatec.key.model.UploadMasterKeyRequest
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

@ServerUrlTag(PLATFORM_SERVER_URL_TAG)
interface RetrofitServicePlatformManagedV1Api {

    /**
     * Resolves to the path /platform/api/platformCommon/v1/getMasterKey.
     */
    @POST("${PLATFORM_COMMON_V1}getMasterKey")
    fun getMasterKey(@Body request: Request<GetMasterKeyRequest>): Observable<Response<GetMasterKeyResponse>>

    /**
     * The Unit payload carries nothing, so the client keeps only completion or error.
     */
    @POST("${PLATFORM_COMMON_V1}uploadMasterKey")
    fun uploadMasterKey(@Body request: Request<UploadMasterKeyRequest>): Observable<Response<Unit>>

}
