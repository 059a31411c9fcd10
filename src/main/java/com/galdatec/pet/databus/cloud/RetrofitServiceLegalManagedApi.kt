/*
 * Declares the single endpoint that returns legal protocol data for a step code.
 */
package com.galdatec.pet.databus.cloud

import com.galdatec.pet.databus.model.LegalProtocolReq
import com.galdatec.pet.databus.model.LegalProtocolRsp
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Called through RetrofitClientLegalManagedApi, which runs it on the IO scheduler and emits the
 * LegalProtocolRsp taken from the Response wrapper.
 */
@ServerUrlTag("cloud")
interface RetrofitServiceLegalManagedApi {
  /**
   * 获取账号协议信息
   */
  @POST("/pet/api/legalManaged/v1/getLegalProtocolByStepCode")
  fun getLegalProtocolByStepCode(@Body request: Request<LegalProtocolReq>): Observable<Response<LegalProtocolRsp>>
}
