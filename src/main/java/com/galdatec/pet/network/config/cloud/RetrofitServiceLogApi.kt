package com.galdatec.pet.network.config.cloud

import com.galdatec.pet.network.config.model.UploadConfigLogRequest
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 配网日志上传接口
 * 
 * 负责将配网日志信息上传到云端。
 * 
 */
@ServerUrlTag(SERVER_URL_TAG)
interface RetrofitServiceLogApi {

    /**
     * 配网日志上传接口
     * 
     * 将配网日志上传到云端服务器。
     * 
     * @param request 配网日志请求，包含需要上报的日志内容
     * 
     * @return 云端确认响应
     */
    @POST("${BASE_PATH_DEVICE_MANAGED_V1}uploadSetupLog")
    fun uploadSetupLog(@Body request: Request<UploadConfigLogRequest>): Observable<Response<Unit>>
}
