/*
 * Exposes the app-upgrade lookup for the server tagged "cloud". The one call passes a method-name
 * key, this holder and the caller's request to ClientHelper.sendMethodRequest, then casts the
 * result to an Observable of the upgrade response.
 */
package com.galdatec.pet.platform.cloud

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.galdatec.pet.platform.model.AppUpgradeRequest
import com.galdatec.pet.platform.model.AppUpgradeResponse
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable

/**
 * 业务层Base URL: {BaseURL}/pet/api/bizCommon/v1
 */
@ServerUrlTag("cloud")
class BizCommonV1Api(paramProvider: TokenSource) :
    CloudApiHolder(paramProvider) {

    fun getUpgradeAppVersion(request: AppUpgradeRequest): Observable<AppUpgradeResponse> {
        // The cast checks only that the result is an Observable, because the type argument is
        // erased; any other result type throws ClassCastException here.
        return ClientHelper.sendMethodRequest(
            GET_UPGRADE_APP_VERSION,
            this,
            request
        ) as Observable<AppUpgradeResponse>
    }

    companion object {
        /**
         * The key's text matches the method name in RetrofitClientBizCommonV1Api and the last part
         * of the POST path.
         */
        private const val GET_UPGRADE_APP_VERSION = "getUpgradeAppVersion" // 获取升级信息
    }
}
