/*
 * Declares the two Retrofit POST endpoints for per-device message notifications, under the
 * petDeviceManaged v1 prefix that SettingCloudPath.PATH_DEVICE_MANAGED also holds. The list call
 * sends Request<Unit>. The set call sends the new setting and expects Response<Unit>, so callers
 * learn only whether it succeeded.
 */
package com.galdatec.settings.network.api

import com.galdatec.settings.network.model.GetUserDeviceNotifyListResponse
import com.galdatec.settings.network.model.SetPetDeviceMessageNotifyRequest
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

@ServerUrlTag("cloud")
// 设备通知管理
internal interface RetrofitServiceDeviceManagedApi {
    // 获取宠物设备消息通知列表
    @POST("/pet/api/petDeviceManaged/v1/getUserDeviceNotifyList")
    fun getUserDeviceNotifyList(@Body request: Request<Unit>): Observable<Response<GetUserDeviceNotifyListResponse>>

    // 设置宠物设备消息通知
    @POST("/pet/api/petDeviceManaged/v1/setPetDeviceMessageNotify")
    fun setPetDeviceMessageNotify(@Body request: Request<SetPetDeviceMessageNotifyRequest>): Observable<Response<Unit>>
}
