package com.galdatec.pet.network.config.cloud

import com.galdatec.pet.network.config.model.ConfigInfoRequest
import com.galdatec.pet.network.config.model.ConfigInfoResponse
import com.galdatec.pet.network.config.model.ConnectStatusRequest
import com.galdatec.pet.network.config.model.ConnectStatusResponse
import com.galdatec.pet.network.config.model.GetConfigKeyV1Request
import com.galdatec.pet.network.config.model.GetConfigKeyV1Response
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 *
 * RetrofitServiceCloudV1Api 配网相关云API的Retrofit服务接口
 * 
 * 使用 Retrofit 框架定义的云端接口，包括配网信息查询、状态上报和密钥获取。
 * 
 * 接口说明：
 * - configInfo：获取配网所需的云端信息
 * - connectStatus：上报配网状态到云端
 * - getConfigKeyV1：获取用户密钥信息
 * 
 */
@ServerUrlTag(SERVER_URL_TAG)
interface RetrofitServiceCloudV1Api {

    /**
     * 获取配网信息的云端接口
     * 
     * @param request 获取配网信息的请求参数
     * @return 配网信息响应
     */
    @POST("${BASE_PATH_DEVICE_MANAGED_V1}configInfo")
    fun configInfo(@Body request: Request<ConfigInfoRequest>): Observable<Response<ConfigInfoResponse>>

    /**
     * 获取用户密钥的云端接口（V1版本）
     * 
     * @param request 获取用户密钥请求参数
     * @return 用户密钥响应
     */
    @POST("${BASE_PATH_DEVICE_MANAGED_V1}getConfigKeyV1")
    fun getConfigKeyV1(@Body request: Request<GetConfigKeyV1Request>): Observable<Response<GetConfigKeyV1Response>>

    /**
     * 上报配网状态的云端接口
     * 
     * @param request 配网状态请求参数
     * @return 配网状态响应
     */
    @POST("${BASE_PATH_DEVICE_MANAGED_V1}connectStatus")
    fun connectStatus(@Body request: Request<ConnectStatusRequest>): Observable<Response<ConnectStatusResponse>>
}
