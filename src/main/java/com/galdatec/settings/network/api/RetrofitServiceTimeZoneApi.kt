/*
 * Declares the Retrofit time-zone list call, with the result still wrapped in
 * Response<TimeZoneListInfo>; TimeZoneApi's GET_TIMEZONE constant spells the same final path
 * segment.
 */
package com.galdatec.settings.network.api

import com.galdatec.settings.network.model.GetTimeZoneListRequest
import com.galdatec.settings.network.model.TimeZoneListInfo
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

@ServerUrlTag("cloud")
// 时区
internal interface RetrofitServiceTimeZoneApi {
    // 获取时区列表
    @POST("/pet/api/timeZone/v1/getTimeZoneList")
    fun getTimeZoneList(@Body request: Request<GetTimeZoneListRequest>): Observable<Response<TimeZoneListInfo>>
}
