package com.galdatec.settings.network.api

import com.galdatec.settings.network.model.GetUserDeviceNotifyListResponse
import com.galdatec.settings.network.model.SetPetDeviceMessageNotifyRequest
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import ef.Completable
import ef.Observable
import hg.Unit
import uf.Schedulers

/**
 * Same wrap, send and unwrap pattern as the other Retrofit clients, on the io scheduler.
 */
internal class RetrofitClientDeviceManagedApi(private val service: RetrofitServiceDeviceManagedApi) {
    fun getUserDeviceNotifyList(
        data: Unit,
        context: CloudContext
    ): Observable<GetUserDeviceNotifyListResponse> {
        // The Request pairs the empty Unit payload with the caller's context.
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
            .flatMapCompletable { Completable.s() }
            .subscribeOn(Schedulers.io())
    }
}
