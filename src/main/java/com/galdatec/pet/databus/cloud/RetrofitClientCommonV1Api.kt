/*
 * Maps the app-configuration endpoints of the injected Retrofit service to RxJava types. The two
 * getters return the transformed body as an Observable, while updateUserAppConfig returns a
 * Completable that signals only success or failure. Each call builds one Request from its data and
 * CloudContext, routes the service stream through responseFlatMapper with that Request, and
 * subscribes on Schedulers.io().
 */
package com.galdatec.pet.databus.cloud

import com.galdatec.pet.databus.model.AppConfigRequest
import com.galdatec.pet.databus.model.AppConfigResponse
import com.galdatec.pet.databus.model.GetUserUnitInfoResponse
import com.galdatec.pet.databus.model.UpdateUnitRealRequest
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

class RetrofitClientCommonV1Api(private val service: RetrofitServiceCommonV1Api) {
    fun getAppConfigByCategory(data: AppConfigRequest, context: CloudContext): Observable<AppConfigResponse> {
        val request = Request(context, data)
        return service.getAppConfigByCategory(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Takes Unit, so the Request carries only the context; emissions arrive on an io thread unless
     * the caller adds observeOn.
     */
    fun getUserAppConfig(data: Unit, context: CloudContext): Observable<GetUserUnitInfoResponse> {
        val request = Request(context, data)
        return service.getUserAppConfig(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(Schedulers.io())
    }

    fun updateUserAppConfig(data: UpdateUnitRealRequest, context: CloudContext): Completable {
        val request = Request(context, data)
        return service.updateUserAppConfig(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io()) // subscribe on the io scheduler
    }
}
