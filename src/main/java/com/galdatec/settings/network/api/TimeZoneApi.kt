/*
 * Offers the time-zone list call through CloudApiHolder and ClientHelper.sendMethodRequest, naming
 * the remote method with GET_TIMEZONE rather than a full path. The caller gets an Observable of
 * TimeZoneListInfo itself, without the Response wrapper that the Retrofit interface returns.
 */
package com.galdatec.settings.network.api

import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.galdatec.settings.network.model.GetTimeZoneListRequest
import com.galdatec.settings.network.model.TimeZoneListInfo
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import app.cloud.CloudApiHolder
import io.reactivex.rxjava3.core.Observable

@ServerUrlTag("cloud")
class TimeZoneApi(paramProvider: TokenSource) : CloudApiHolder(paramProvider) {
    companion object {
        private const val GET_TIMEZONE = "getTimeZoneList"
    }

    fun getTimeZoneList(timeZoneListRequest: GetTimeZoneListRequest): Observable<TimeZoneListInfo> {
        return ClientHelper.sendMethodRequest(
            GET_TIMEZONE,
            this,
            timeZoneListRequest
        )
    }
}
