package com.galdatec.pet.common.comp.cloud

import com.galdatec.pet.common.comp.model.UploadErrorEventRequest
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import ef.c
import uf.b_2

class RetrofitClientUploadErrorEventApi(private val service: RetrofitServiceUploadErrorEventApi) {

    fun uploadAppErrorEventInfoList(data: UploadErrorEventRequest, context: CloudContext): c {
        // The same request object is passed to the response mapper so it can be matched against
        // the response.
        val requestBody = Request(context, data)
        return service.uploadAppErrorEventInfoList(requestBody)
            .compose(ResponseTransformer.responseFlatMapper<Unit>(requestBody))
            .flatMapCompletable { c.s() }
            .J0(b_2.d())
    }
}
