package com.galdatec.pet.databus.cloud

import com.galdatec.pet.databus.model.AppConfigRequest
import com.galdatec.pet.databus.model.AppConfigResponse
import com.galdatec.pet.databus.model.GetUserUnitInfoResponse
import com.galdatec.pet.databus.model.UpdateUnitRealRequest
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import ef.b0_2
import ef.c
import uf.b_2

/**
 * Client-wide app settings; reads emit a body, the update completes without one.
 */
class RetrofitClientCommonV1Api(private val service: RetrofitServiceCommonV1Api) {
    fun getAppConfigByCategory(data: AppConfigRequest, context: CloudContext): b0_2<AppConfigResponse> {
        val request = Request(context, data)
        return service.getAppConfigByCategory(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(b_2.d())
    }

    /**
     * Unit payload; the result type is GetUserUnitInfoResponse, not AppConfigResponse.
     */
    fun getUserAppConfig(data: Unit, context: CloudContext): b0_2<GetUserUnitInfoResponse> {
        val request = Request(context, data)
        return service.getUserAppConfig(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(b_2.d())
    }

    /**
     * Errors from responseFlatMapper still fail the completable; only the success body is dropped.
     */
    fun updateUserAppConfig(data: UpdateUnitRealRequest, context: CloudContext): c {
        val request = Request(context, data)
        return service.updateUserAppConfig(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { c.s() }
            .J0(b_2.d()) // subscribe on the io scheduler
    }
}
