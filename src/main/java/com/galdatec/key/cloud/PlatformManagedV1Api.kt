/*
 * Exposes master-key fetch and upload calls on a CloudApiHolder built from a TokenSource. Each
 * call passes the request, this instance and a method name to ClientHelper.sendMethodRequest. The
 * class carries the same ServerUrlTag value as the Retrofit service interface. Fetch returns an
 * Observable of the response, while upload returns a Completable with no payload.
 */
package com.galdatec.key.cloud

import app.cloud.CloudApiHolder
import com.galdatec.key.model.GetMasterKeyRequest
import com.galdatec.key.model.GetMasterKeyResponse
import com.galdatec.key.model.UploadMasterKeyRequest
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

@ServerUrlTag(PLATFORM_SERVER_URL_TAG)
class PlatformManagedV1Api(paramProvider: TokenSource) : CloudApiHolder(paramProvider) {
    companion object {
        /**
         * These names equal the path suffixes of the Retrofit service's POST routes.
         */
        private const val GET_MASTER_KEY = "getMasterKey"
        private const val UPLOAD_MASTER_KEY = "uploadMasterKey"
    }

    fun getMasterKey(request: GetMasterKeyRequest): Observable<GetMasterKeyResponse> {
        return ClientHelper
            .sendMethodRequest(
                GET_MASTER_KEY,
                this,
                request,
            )
    }

    fun uploadMasterKey(request: UploadMasterKeyRequest): Completable {
        return ClientHelper
            .sendMethodRequest(
                UPLOAD_MASTER_KEY,
                this,
                request,
            )
    }

}
