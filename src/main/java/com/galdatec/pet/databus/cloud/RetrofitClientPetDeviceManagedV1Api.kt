/*
 * Reads the device list and firmware update info from the cloud. Both methods wrap their input
 * with the caller's context, call the injected service, pass the reply through the shared response
 * transformer and run on the IO scheduler.
 */
package com.galdatec.pet.databus.cloud

import com.galdatec.pet.databus.model.GetDeviceListResponse
import com.galdatec.pet.databus.model.GetFirmwareUpdateInfoListRequest
import com.galdatec.pet.databus.model.GetFirmwareUpdateInfoListResponse
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class RetrofitClientPetDeviceManagedV1Api(
  private val service: RetrofitServicePetDeviceManagedV1Api
) {
  /**
   * data is Unit, so the Request carries no payload of its own beyond the caller's context, and
   * callers just pass Unit.
   */
  fun deviceList4Pet(data: Unit, context: CloudContext): Observable<GetDeviceListResponse> {
    val request = Request(context, data)
    return service.deviceList4Pet(request)
        .compose(ResponseTransformer.instance.responseFlatMapper(request))
        .subscribeOn(Schedulers.io())
  }

  fun getFirmwareUpdateInfoList(
    data: GetFirmwareUpdateInfoListRequest,
    context: CloudContext
  ): Observable<GetFirmwareUpdateInfoListResponse> {
    val request = Request(context, data)
    return service.getFirmwareUpdateInfoList(request)
        .compose(ResponseTransformer.instance.responseFlatMapper(request))
        .subscribeOn(Schedulers.io())
  }

}
