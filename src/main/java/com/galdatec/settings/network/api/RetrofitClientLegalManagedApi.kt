/*
 * Performs the legal-menu request. It wraps the Unit payload and CloudContext in a Request, calls
 * RetrofitServiceLegalManagedApi, maps the reply with ResponseTransformer's responseFlatMapper for
 * that same Request, and subscribes on the IO scheduler.
 */
package com.galdatec.settings.network.api

import com.galdatec.settings.network.model.GetLegalMenuByRegionResponse
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Observable
import kotlin.Unit
import io.reactivex.rxjava3.schedulers.Schedulers

internal class RetrofitClientLegalManagedApi(private val service: RetrofitServiceLegalManagedApi) {

    /**
     * This V3 method name matches the string that LegalManagedApi sends.
     */
    fun getLegalMenuByRegionV3(data: Unit, context: CloudContext): Observable<GetLegalMenuByRegionResponse> {
        val request: Request<Unit> = Request<Unit>(context, data)
        return service.getLegalMenuByRegionV3(request)
                .compose(ResponseTransformer.instance.responseFlatMapper(request))
                .subscribeOn(Schedulers.io())
    }
}
