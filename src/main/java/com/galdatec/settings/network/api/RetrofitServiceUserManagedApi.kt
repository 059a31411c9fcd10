/*
 * Declares the Retrofit calls to read and update the user's notification settings under the
 * userManaged v1 prefix. The read sends Request<Unit>, and the update sends the new settings and
 * gets Response<Unit>. UserManagedApi's method-name constants spell the same two final path
 * segments.
 */
package com.galdatec.settings.network.api

import com.galdatec.settings.network.model.GetUserNotifSettingResponse
import com.galdatec.settings.network.model.UpdateUserNotifSettingRequest
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

@ServerUrlTag("cloud")
// 用户管理
internal interface RetrofitServiceUserManagedApi {
    // 获取用户通知设置
    @POST("/pet/api/userManaged/v1/getUserNotifSetting")
    fun getUserNotifSetting(@Body request: Request<Unit>): Observable<Response<GetUserNotifSettingResponse>>

    // 更新通知设置
    @POST("/pet/api/userManaged/v1/updateUserNotifSetting")
    fun updateUserNotifSetting(@Body request: Request<UpdateUserNotifSettingRequest>): Observable<Response<Unit>>
}
