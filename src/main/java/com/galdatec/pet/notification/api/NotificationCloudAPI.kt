/*
 * Cloud client for notification calls, tagged with PATH_CLOUD and built on CloudApiHolder with a
 * TokenSource.
 */
package com.galdatec.pet.notification.api

import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag

import io.reactivex.rxjava3.core.Completable

import app.cloud.CloudApiHolder

@ServerUrlTag(NotificationCloudPath.PATH_CLOUD)
class NotificationCloudAPI(globalParamProvider: TokenSource) :
    CloudApiHolder(globalParamProvider) {
    /**
     * 上传FirebaseToken
     */
    public fun updateFirebaseToken(request: UpdateFirebaseTokenReq): Completable {
        // Sends the request under the UPDATE_FIREBASE_TOKEN method name through ClientHelper and
        // returns its Completable.
        return ClientHelper.sendMethodRequest(UPDATE_FIREBASE_TOKEN, this, request)
    }

    companion object {
        public const val UPDATE_FIREBASE_TOKEN: String = "updateFirebaseToken"
    }
}
