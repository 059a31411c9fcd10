package com.galdatec.pet.databus.cloud

import com.galdatec.pet.databus.model.AccountInfo
import com.galdatec.pet.databus.model.DeleteUserRequest
import com.galdatec.pet.databus.model.EditAccountInfoRequest
import com.galdatec.pet.databus.model.LogInRequest
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import ef.b0_2
import ef.c
import uf.b_2

/**
 * Wraps each call's payload in a Request with the caller's CloudContext and runs it through the
 * shared response transformer; every chain is subscribed on the io scheduler.
 */
class RetrofitClientAccountManagedV1Api(private val service: RetrofitServiceAccountManagedV1Api) {
    /**
     * Completes once the transformed response arrives; the response body itself is dropped.
     */
    fun deleteUser(data: DeleteUserRequest, context: CloudContext): c {
        // The same Request instance goes to the service and to responseFlatMapper, so the mapper
        // sees the exact payload and context that were sent.
        val request = Request(context, data)
        return service.deleteUser(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { c.s() }
            .J0(b_2.d()) // subscribe on the io scheduler
    }

    fun editUserInfo(data: EditAccountInfoRequest, context: CloudContext): c {
        val request = Request(context, data)
        return service.editUserInfo(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { c.s() }
            .J0(b_2.d()) // subscribe on the io scheduler
    }

    /**
     * Takes Unit because the call carries no payload, only the context.
     */
    fun getUserInfo(data: Unit, context: CloudContext): b0_2<AccountInfo> {
        val request = Request(context, data)
        return service.getUserInfo(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(b_2.d())
    }

    fun login(data: LogInRequest, context: CloudContext): b0_2<AccountInfo> {
        val request = Request(context, data)
        return service.login(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(b_2.d())
    }

    /**
     * Completes rather than emitting, so callers learn only success or the error from the
     * transformer.
     */
    fun logout(data: Unit, context: CloudContext): c {
        val request = Request(context, data)
        return service.logout(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { c.s() }
            .J0(b_2.d()) // subscribe on the io scheduler
    }
}
