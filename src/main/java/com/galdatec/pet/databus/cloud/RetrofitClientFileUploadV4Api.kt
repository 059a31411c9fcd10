/*
 * Asks the cloud for a list of file upload URLs and emits the reply after the shared response
 * transformer has handled it.
 */
package com.galdatec.pet.databus.cloud

import com.galdatec.pet.databus.model.UploadFileListRequest
import com.galdatec.pet.databus.model.UploadFileListResponse
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class RetrofitClientFileUploadV4Api(
  private val service: RetrofitServiceFileUploadV4Api
) {
  fun getFileUploadUrlListV4(
    data: UploadFileListRequest,
    context: CloudContext
  ): Observable<UploadFileListResponse> {
    val request = Request(context, data)
    // subscribeOn(Schedulers.io()) starts the network call on the RxJava IO pool when subscribed,
    // so callers need not pick a thread. Results arrive on that pool unless callers observe
    // elsewhere.
    return service.getFileUploadUrlListV4(request)
        .compose(ResponseTransformer.instance.responseFlatMapper(request))
        .subscribeOn(Schedulers.io())
  }
}
