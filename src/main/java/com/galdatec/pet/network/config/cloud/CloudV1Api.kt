/*
 * Exposes the three device-setup cloud calls to the rest of the module as RxJava Observables. The
 * class carries SERVER_URL_TAG and passes its TokenSource to CloudApiHolder. Each method passes
 * three things to ClientHelper.sendMethodRequest and returns the result unchanged: a method-name
 * constant, this holder and the request model.
 */
package com.galdatec.pet.network.config.cloud

import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.galdatec.pet.network.config.model.ConfigInfoRequest
import com.galdatec.pet.network.config.model.ConfigInfoResponse
import com.galdatec.pet.network.config.model.ConnectStatusRequest
import com.galdatec.pet.network.config.model.ConnectStatusResponse
import com.galdatec.pet.network.config.model.GetConfigKeyV1Request
import com.galdatec.pet.network.config.model.GetConfigKeyV1Response
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import app.cloud.CloudApiHolder

/**
 * 设备配网相关云端接口
 * 
 * 负责配网流程中云端接口的调用，包括配网信息查询、密钥获取、配网状态上报。
 * 
 * 接口说明：
 * - getConfigInfo：获取配网所需的云端信息
 * - getConnectStatus：上报配网状态到云端
 * - getConfigKeyV1：获取用户密钥信息
 * 
 */
@ServerUrlTag(SERVER_URL_TAG)
internal class CloudV1Api(paramProvider: TokenSource) : CloudApiHolder(paramProvider) {

    /**
     * Each string equals a method name in RetrofitClientCloudV1Api and RetrofitServiceCloudV1Api,
     * and also the path suffix after BASE_PATH_DEVICE_MANAGED_V1 in the POST annotations, so a
     * rename has to be made in all of these places together.
     */
    companion object {
        /** 获取配网信息接口路径 */
        const val CONFIG_INFO = "configInfo"
        
        /** 上报配网状态接口路径 */
        const val CONNECT_STATUS = "connectStatus"
        
        /** 获取用户密钥接口路径（V1版本） */
        const val GET_CONFIG_KEY_V1 = "getConfigKeyV1"
    }

    /**
     * 获取配网信息的云端接口
     * 
     * @param request 获取配网信息的请求参数
     * @return 配网信息响应
     */
    fun getConfigInfo(request: ConfigInfoRequest): Observable<ConfigInfoResponse> {
        return ClientHelper.sendMethodRequest(CONFIG_INFO, this, request)
    }

    /**
     * 上报配网状态的云端接口
     * 
     * @param request 配网状态请求参数
     * @return 配网状态响应
     */
    fun getConnectStatus(request: ConnectStatusRequest): Observable<ConnectStatusResponse> {
        // Despite the get prefix, this sends the caller's status under the connectStatus name and
        // returns the cloud's reply.
        return ClientHelper.sendMethodRequest(CONNECT_STATUS, this, request)
    }

    /**
     * 获取用户密钥的云端接口（V1版本）
     * 
     * @param request 获取用户密钥请求参数
     * @return 用户密钥响应
     */
    fun getConfigKeyV1(request: GetConfigKeyV1Request): Observable<GetConfigKeyV1Response> {
        return ClientHelper.sendMethodRequest(GET_CONFIG_KEY_V1, this, request)
    }
}
