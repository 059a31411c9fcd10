package com.galdatec.pet.databus.cloud

import com.galdatec.pet.databus.model.SupportedModelListRequest
import com.galdatec.pet.databus.model.SupportedModelListResponseV2
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import ef.b0_2
import uf.b_2

/**
 * Single call returning the V2 model list, mapped by responseFlatMapper and run on b_2.d().
 */
class RetrofitClientDeviceConfigV2Api(private val service: RetrofitServiceDeviceConfigV2Api) {
    fun getSupportedModelListV2(data: SupportedModelListRequest, context: CloudContext): b0_2<SupportedModelListResponseV2> {
        val request = Request(context, data)
        return service.getSupportedModelListV2(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(b_2.d())
    }
}
