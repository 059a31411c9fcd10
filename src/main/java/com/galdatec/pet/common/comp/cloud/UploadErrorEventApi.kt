/*
 * Another entry point for the same upload, built on CloudApiHolder with a TokenSource. Rather than
 * calling the Retrofit interface, it sends the request by method name through
 * ClientHelper.sendMethodRequest and returns a Completable.
 */
package com.galdatec.pet.common.comp.cloud

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.comp.model.UploadErrorEventRequest
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Completable

@ServerUrlTag(PATH_BCM)
class UploadErrorEventApi(paramProvider: TokenSource) : CloudApiHolder(paramProvider) {

    /**
     * uploadErrorEvent
     */
    fun uploadAppErrorEventInfoList(request: UploadErrorEventRequest): Completable {
        return ClientHelper.sendMethodRequest(UPLOAD_APP_ERROR_EVENT_INFO_LIST, this, request)
    }

    companion object {
        private const val UPLOAD_APP_ERROR_EVENT_INFO_LIST = "uploadAppErrorEventInfoList"
    }
}
