package com.galdatec.pet.device.net

import com.galdatec.pet.device.model.AssignPetLogRequest
import com.galdatec.pet.device.model.GetLogListResponse
import com.galdatec.pet.device.model.LogListRequest
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import ef.b0_2
import ef.c
import uf.b_2

class RetrofitClientHomeCloudApiRX(private val service: RetrofitServiceHomeCloudApiRX) {

    fun assignPetLog(data: AssignPetLogRequest, context: CloudContext): c {
        val request = Request(context, data)
        return service.assignPetLog(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .flatMapCompletable {
                c.s()
            }
            .J0(b_2.d())
    }

    /**
     * Work is scheduled on the scheduler from b_2.d(), so callers need not choose a thread.
     */
    fun getPetLogList(data: LogListRequest, context: CloudContext): b0_2<GetLogListResponse> {
        val request = Request(context, data)
        return service.getPetLogList(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .subscribeOn(b_2.d())
    }
}
