/*
 * Runs the upgrade-version POST. It wraps the caller's data and cloud context in a Request, sends
 * it through the Retrofit service, unwraps the Response with ResponseTransformer's flat mapper,
 * and subscribes on the IO scheduler.
 */
package com.galdatec.pet.platform.cloud

import com.galdatec.pet.platform.model.AppUpgradeRequest
import com.galdatec.pet.platform.model.AppUpgradeResponse
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 业务层 Base URL: {BaseURL}/pet/api/bizCommon/v1
 */
class RetrofitClientBizCommonV1Api(private val service: RetrofitServiceBizCommonV1Api) {

    fun getUpgradeAppVersion(data: AppUpgradeRequest, context: CloudContext): Observable<AppUpgradeResponse> {
        // This same request object is passed to both the service call and responseFlatMapper.
        val request = Request(context, data)
        return service.getUpgradeAppVersion(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(Schedulers.io())
    }
}
