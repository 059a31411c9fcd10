package com.galdatec.pet.platform.cloud

import com.galdatec.pet.platform.model.AgreeLegalPopupRequest
import com.galdatec.pet.platform.model.GetUserLegalPopupMenuResponse
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import ef.b0_2
import ef.c
import uf.b_2

/**
 * 业务层 Base URL: {BaseURL}/pet/api/legalManaged/v1
 */
class RetrofitClientLegalManagedV1Api(private val service: RetrofitServiceLegalManagedV1Api) {

    /**
     * The server answers with Response<Unit>, so once the flat mapper has checked the result the
     * value is dropped and the chain finishes as a completable.
     */
    fun agreeLegalPopupCallback(data: AgreeLegalPopupRequest, context: CloudContext): c {
        val request = Request(context, data)
        return service.agreeLegalPopupCallback(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { c.s() }
            .J0(b_2.d())
    }

    /**
     * The data parameter is taken only so this signature matches the name-based dispatch shape of
     * the other calls.
     */
    fun getUserLegalPopupMenu(data: Unit, context: CloudContext): b0_2<GetUserLegalPopupMenuResponse> {
        val request = Request(context, data)
        return service.getUserLegalPopupMenu(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(b_2.d())
    }
}
