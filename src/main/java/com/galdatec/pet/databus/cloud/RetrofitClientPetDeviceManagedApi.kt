/*
 * Wraps four pet-device cloud calls in Rx streams. Every method builds a Request from the caller's
 * data and context, sends it through the injected service, passes the reply through the shared
 * response transformer, and subscribes on the IO scheduler. The two write calls become a
 * Completable, while the two read calls emit the response body.
 */
package com.galdatec.pet.databus.cloud

import com.galdatec.pet.databus.model.BindDevicesToPet
import com.galdatec.pet.databus.model.DeviceConfig
import com.galdatec.pet.databus.model.DeviceIdRequest
import com.galdatec.pet.databus.model.GetPetByDeviceIdResponse
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class RetrofitClientPetDeviceManagedApi(private val service: RetrofitServicePetDeviceManagedApi) {
  /**
   * 添加宠物设备配置
   */
  fun addPetDeviceConfig(data: DeviceConfig, context: CloudContext): Completable {
    val request = Request(context, data)
    // Any value the transformer emits is ignored, so only success or an error reaches the caller.
    return service.addPetDeviceConfig(request)
        .compose(ResponseTransformer.instance.responseFlatMapper(request))
        .flatMapCompletable { Completable.complete() }
        .subscribeOn(Schedulers.io())
  }

  /**
   * 创建绑定关系
   */
  fun bindDevicesToPet(data: BindDevicesToPet, context: CloudContext): Completable {
    val request = Request(context, data)
    // This follows the same shape as addPetDeviceConfig: the reply value is discarded once the
    // transformer lets it through.
    return service.bindDevicesToPet(request)
        .compose(ResponseTransformer.instance.responseFlatMapper(request))
        .flatMapCompletable { Completable.complete() }
        .subscribeOn(Schedulers.io())
  }

  fun getPetByDeviceId(
    data: DeviceIdRequest,
    context: CloudContext
  ): Observable<GetPetByDeviceIdResponse> {
    val request = Request(context, data)
    return service.getPetByDeviceId(request)
        .compose(ResponseTransformer.instance.responseFlatMapper(request))
        .subscribeOn(Schedulers.io())
  }

  /**
   * DeviceConfig is both the request body type and the result type here.
   */
  fun getPetDeviceConfig(
    data: DeviceConfig,
    context: CloudContext
  ): Observable<DeviceConfig> {
    val request = Request(context, data)
    return service.getPetDeviceConfig(request)
        .compose(ResponseTransformer.instance.responseFlatMapper(request))
        .subscribeOn(Schedulers.io())
  }
}
