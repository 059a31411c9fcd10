/*
 * Declares the endpoint that returns a list of file upload URLs for a Request-wrapped
 * UploadFileListRequest.
 */
package com.galdatec.pet.databus.cloud

import com.galdatec.pet.databus.model.UploadFileListRequest
import com.galdatec.pet.databus.model.UploadFileListResponse
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

@ServerUrlTag("cloud")
interface RetrofitServiceFileUploadV4Api {
  /**
   * RetrofitClientFileUploadV4Api calls this and emits the UploadFileListResponse taken out of the
   * Response wrapper.
   */
  @POST("/pet/api/fileManaged/v1/getFileUploadUrlListV4")
  fun getFileUploadUrlListV4(@Body request: Request<UploadFileListRequest>): Observable<Response<UploadFileListResponse>>
}
