/*
 * Declares the POST endpoint PLATFORM_EVENT_INFO_COLLECT plus uploadAppErrorEventInfoList. It
 * takes a Request wrapping the error events, returns a Response with no payload, and is tagged
 * with PATH_BCM through ServerUrlTag.
 */
package com.galdatec.pet.common.comp.cloud

import com.galdatec.pet.common.comp.model.UploadErrorEventRequest
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

@ServerUrlTag(PATH_BCM)
interface RetrofitServiceUploadErrorEventApi {

    /**
     * uploadErrorEvent
     */
    @POST("${PLATFORM_EVENT_INFO_COLLECT}uploadAppErrorEventInfoList")
    fun uploadAppErrorEventInfoList(@Body request:  Request<UploadErrorEventRequest>): Observable<Response<Unit>>
}
