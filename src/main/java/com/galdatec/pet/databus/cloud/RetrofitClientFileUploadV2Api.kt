/*
 * Deletes a cloud file. The data is wrapped with the caller's context and sent through the
 * injected service, and the reply comes back only as completion or error.
 */
package com.galdatec.pet.databus.cloud

import com.galdatec.pet.databus.model.DeleteFileReq
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

class RetrofitClientFileUploadV2Api(
  private val service: RetrofitServiceFileUploadV2Api
) {
  fun deleteFileV2(data: DeleteFileReq, context: CloudContext): Completable {
    val request = Request(context, data)
    return service.deleteFileV2(request)
        .compose(ResponseTransformer.instance.responseFlatMapper(request))
        .flatMapCompletable { Completable.complete() }
        .subscribeOn(Schedulers.io())
  }
}
