/*
 * Reads and updates the user's notification settings through RetrofitServiceUserManagedApi. Each
 * call wraps its payload and CloudContext in a Request, which is used both for the service call
 * and for ResponseTransformer's responseFlatMapper. Both chains subscribe on the IO scheduler.
 */
package com.galdatec.settings.network.api

import com.galdatec.settings.network.model.GetUserNotifSettingResponse
import com.galdatec.settings.network.model.UpdateUserNotifSettingRequest
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import kotlin.Unit
import io.reactivex.rxjava3.schedulers.Schedulers

internal class RetrofitClientUserManagedApi(private val service: RetrofitServiceUserManagedApi) {

    fun getUserNotifSetting(data: Unit, context: CloudContext): Observable<GetUserNotifSettingResponse> {
        val request: Request<Unit> = Request<Unit>(context, data)
        return service.getUserNotifSetting(request)
                .compose(ResponseTransformer.instance.responseFlatMapper(request))
                .subscribeOn(Schedulers.io())
    }

    fun updateUserNotifSetting(data: UpdateUserNotifSettingRequest, context: CloudContext): Completable {
        val request: Request<UpdateUserNotifSettingRequest> = Request<UpdateUserNotifSettingRequest>(context, data)
        return service.updateUserNotifSetting(request)
                .compose(ResponseTransformer.instance.responseFlatMapper(request))
                .flatMapCompletable { Completable.complete() }
                .subscribeOn(Schedulers.io())
    }
}
