/*
 * Turns each device-setup request model plus a CloudContext into a cloud call that returns a typed
 * Observable. Every method follows the same steps: wrap the data and context in one Request and
 * call the matching RetrofitServiceCloudV1Api POST endpoint. It then composes
 * ResponseTransformer.responseFlatMapper with that same Request, turning Observable of Response of
 * T into Observable of T, and subscribes on the io scheduler.
 */
package com.galdatec.pet.network.config.cloud

import com.galdatec.pet.network.config.model.ConfigInfoRequest
import com.galdatec.pet.network.config.model.ConfigInfoResponse
import com.galdatec.pet.network.config.model.ConnectStatusRequest
import com.galdatec.pet.network.config.model.ConnectStatusResponse
import com.galdatec.pet.network.config.model.GetConfigKeyV1Request
import com.galdatec.pet.network.config.model.GetConfigKeyV1Response
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 
 * RetrofitClientCloudV1Api 配网相关云API的实现类
 * 
 * 负责配网流程中云端接口的调用，包括配网信息查询、状态上报和密钥获取。
 * 
 * 接口说明：
 * - configInfo：获取配网所需的云端信息
 * - connectStatus：上报配网状态到云端
 * - getConfigKeyV1：获取用户密钥信息
 * 
 */
internal class RetrofitClientCloudV1Api(private val service: RetrofitServiceCloudV1Api) {

    /**
     * 获取配网信息的云端接口实现
     * 
     * @param data 获取配网信息的请求参数
     * @param context 云端上下文信息
     * @return 配网信息响应
     */
    fun configInfo(data: ConfigInfoRequest, context: CloudContext): Observable<ConfigInfoResponse> {
        // The same Request instance goes to both the service call and the transformer, so the
        // transformer works with exactly what was sent.
        val request = Request(context, data)
        // subscribeOn(Schedulers.io()) moves the subscription, and with it the network call, off
        // the subscribing thread; nothing is sent until something subscribes.
        return service.configInfo(request).compose(ResponseTransformer.responseFlatMapper(request)).subscribeOn(Schedulers.io())
    }

    /**
     * 获取用户密钥的云端接口实现（V1版本）
     * 
     * @param data 获取用户密钥请求参数
     * @param context 云端上下文信息
     * @return 用户密钥响应
     */
    fun getConfigKeyV1(data: GetConfigKeyV1Request, context: CloudContext): Observable<GetConfigKeyV1Response> {
        val request = Request(context, data)
        return service.getConfigKeyV1(request).compose(ResponseTransformer.responseFlatMapper(request)).subscribeOn(Schedulers.io())
    }

    /**
     * 上报配网状态的云端接口实现
     * 
     * @param data 配网状态请求参数
     * @param context 云端上下文信息
     * @return 配网状态响应
     */
    fun connectStatus(
        data: ConnectStatusRequest,
        context: CloudContext
    ): Observable<ConnectStatusResponse> {
        val request = Request(context, data)
        // Unlike the log upload, this keeps the response body, so callers receive a
        // ConnectStatusResponse rather than just completion.
        return service.connectStatus(request).compose(ResponseTransformer.responseFlatMapper(request)).subscribeOn(Schedulers.io())
    }

}
