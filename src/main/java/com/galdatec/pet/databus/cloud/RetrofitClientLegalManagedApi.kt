/*
 * Fetches legal protocol information by step code. The data and the caller's context become one
 * Request, which the injected service posts and the shared response transformer then handles.
 */
package com.galdatec.pet.databus.cloud

import com.galdatec.pet.databus.model.LegalProtocolReq
import com.galdatec.pet.databus.model.LegalProtocolRsp
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class RetrofitClientLegalManagedApi(private val service: RetrofitServiceLegalManagedApi) {
  /**
   * 获取账号协议信息
   */
  fun getLegalProtocolByStepCode(
    data: LegalProtocolReq,
    context: CloudContext
  ): Observable<LegalProtocolRsp> {
    val request = Request(context, data)
    // Nothing runs until subscription, and each new subscriber triggers its own network call on
    // the IO scheduler.
    return service.getLegalProtocolByStepCode(request)
        .compose(ResponseTransformer.instance.responseFlatMapper(request))
        .subscribeOn(Schedulers.io())
  }
}
