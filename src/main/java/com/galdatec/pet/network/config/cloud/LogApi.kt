/*
 * Uploads a device-setup log to the cloud as a Completable. The caller's Gson JsonObject is
 * wrapped in UploadConfigLogRequest and sent under the uploadSetupLog method name through
 * ClientHelper, the same way CloudV1Api sends its calls.
 */
package com.galdatec.pet.network.config.cloud

import com.google.gson.JsonObject
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.galdatec.pet.network.config.model.UploadConfigLogRequest
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Completable
import app.cloud.CloudApiHolder

/**
 * 配网日志相关云端接口
 * 
 * 负责将配网过程中的日志数据上传到云端。
 * 
 * 接口说明：
 * - uploadSetupLog：上传配网日志到云端服务器
 * 
 */
@ServerUrlTag(SERVER_URL_TAG)
internal class LogApi(paramProvider: TokenSource) : CloudApiHolder(paramProvider) {

    companion object {
        /** 上传配网日志接口路径 */
        const val UPLOAD_SETUP_LOG = "uploadSetupLog"
    }

    /**
     * 上传配网日志的云端接口
     * 
     * @param configLog 配网日志数据（JsonObject 格式）
     * @return Completable 异步结果，成功时无返回值
     */
    fun uploadSetupLog(configLog: JsonObject): Completable {
        // The Completable signals only success or error, because RetrofitClientLogApi maps any
        // response body to Completable.complete().
        return ClientHelper.sendMethodRequest(UPLOAD_SETUP_LOG, this, UploadConfigLogRequest(configLog))
    }
}
