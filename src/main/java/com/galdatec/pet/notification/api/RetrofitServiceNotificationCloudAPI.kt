/*
 * Retrofit interface with one POST endpoint that sends a wrapped token update and gets back an
 * Observable of a Response with no payload.
 */
package com.galdatec.pet.notification.api

import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

@ServerUrlTag("cloud")
interface RetrofitServiceNotificationCloudAPI {
    /**
     * The Request, including its cloud context, is serialized as the body.
     */
    @POST("/platform/api/reachMange/v1/updateFirebaseToken")
    fun updateFirebaseToken(@Body request: Request<UpdateFirebaseTokenReq>): Observable<Response<Unit>>
}
