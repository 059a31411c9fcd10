package com.galdatec.pet.network.config.cloud

import com.galdatec.pet.network.config.model.UploadConfigLogRequest
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 配网日志上传实现类
 * 
 * 负责将配网日志信息上传到云端。
 * 
 * @property service 云端 API 服务接口
 * 
 * @see RetrofitServiceLogApi
 */
class RetrofitClientLogApi(private val service: RetrofitServiceLogApi) {

    /**
     * 云端日志上传接口
     * 
     * 将配网日志信息上传到云端。
     * 
     * @param data 配网日志请求，包含：
     *   - configLog: 见 UploadConfigLogRequest
     * @param context 云端上下文信息
     * 
     * @return Completable 云端执行结果
     */
    fun uploadSetupLog(data: UploadConfigLogRequest, context: CloudContext): Completable {
        // Request pairs the cloud context with the body; the same instance feeds
        // responseFlatMapper below.
        val request = Request(context, data)
        // The body is Unit, so only success or error matters; flatMapCompletable drops the mapped
        // value, and subscribeOn moves the upload onto the io scheduler.
        return service.uploadSetupLog(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            // 响应无数据，成功即完成
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }
}
