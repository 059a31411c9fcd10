/*
 * Sends the device-notification calls through RetrofitServiceDeviceManagedApi. Each call wraps its
 * payload and CloudContext in one Request, passes it to the service and to ResponseTransformer's
 * responseFlatMapper, and subscribes on the IO scheduler.
 */
package com.galdatec.settings.network.api

import com.galdatec.settings.network.model.GetUserDeviceNotifyListResponse
import com.galdatec.settings.network.model.SetPetDeviceMessageNotifyRequest
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import kotlin.Unit
import io.reactivex.rxjava3.schedulers.Schedulers

internal class RetrofitClientDeviceManagedApi(private val service: RetrofitServiceDeviceManagedApi) {
    fun getUserDeviceNotifyList(
        data: Unit,
        context: CloudContext
    ): Observable<GetUserDeviceNotifyListResponse> {
        // Unit is wrapped too, so the context still reaches the service.
        val request = Request<Unit>(context, data)
        return service.getUserDeviceNotifyList(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(Schedulers.io())
    }

    fun setPetDeviceMessageNotify(
        data: SetPetDeviceMessageNotifyRequest,
        context: CloudContext
    ): Completable {
        val request = Request<SetPetDeviceMessageNotifyRequest>(context, data)
        return service.setPetDeviceMessageNotify(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }
}
