/*
 * Fetches the time zone list. The GetTimeZoneListRequest and CloudContext are wrapped in one
 * Request, sent through RetrofitServiceTimeZoneApi, passed through ResponseTransformer's
 * responseFlatMapper for that Request, and subscribed on the IO scheduler.
 */
package com.galdatec.settings.network.api

import com.galdatec.settings.network.model.GetTimeZoneListRequest
import com.galdatec.settings.network.model.TimeZoneListInfo
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

internal class RetrofitClientTimeZoneApi(private val service: RetrofitServiceTimeZoneApi) {
    fun getTimeZoneList(data: GetTimeZoneListRequest, context: CloudContext): Observable<TimeZoneListInfo> {
        val request: Request<GetTimeZoneListRequest> = Request<GetTimeZoneListRequest>(context, data)
        return service.getTimeZoneList(request)
                .compose(ResponseTransformer.instance.responseFlatMapper(request))
                .subscribeOn(Schedulers.io())
    }

}
