/*
 * Declares the file delete endpoint as a Retrofit POST whose reply carries no body value.
 */
package com.galdatec.pet.databus.cloud

import com.galdatec.pet.databus.model.DeleteFileReq
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

@ServerUrlTag("cloud")
interface RetrofitServiceFileUploadV2Api {

  /**
   * Used by RetrofitClientFileUploadV2Api.deleteFileV2, which turns this Observable into a
   * Completable.
   */
  @POST("/pet/api/fileManaged/v1/deleteFileV2")
  fun deleteFileV2(@Body request: Request<DeleteFileReq>): Observable<Response<Unit>>

}
