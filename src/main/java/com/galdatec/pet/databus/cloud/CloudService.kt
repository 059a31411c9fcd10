/*
 * Declares one Retrofit PUT whose whole target URL comes from the @Url argument. The body goes out
 * as given, the md5 string is sent in the Content-MD5 header, and the reply arrives as an
 * Observable of the raw body.
 */
package com.galdatec.pet.databus.cloud

import okhttp3.RequestBody
import okhttp3.ResponseBody
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Url

interface CloudService {
    @PUT()
    fun uploadFileToAWS(@Header("Content-MD5") md5: String, @Url url: String, @Body request: RequestBody): Observable<ResponseBody>
}
