/*
 * Wraps the coroutine Retrofit service. It pairs the request data with a CloudContext, posts it,
 * and runs any response through ResponseTransformer's check.
 */
package com.galdatec.pet.device.net

import com.melranix.cloud.ResponseTransformer
import com.galdatec.pet.device.model.GetLogListResponse
import com.galdatec.pet.device.model.LogListRequest
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request

class RetrofitClientHomeCloudApi(private val service: RetrofitServiceHomeCloudApi) {

    suspend fun getPetLogList(data: LogListRequest, context: CloudContext): GetLogListResponse? {
        val request = Request(context, data)
        val result = service.getPetLogList(request)
        // A null service result yields null. Otherwise blockingFirst blocks the current thread
        // until the checked Observable emits.
        return result?.let { ResponseTransformer.instance.checkResponse(request, it).blockingFirst() }
    }

}
