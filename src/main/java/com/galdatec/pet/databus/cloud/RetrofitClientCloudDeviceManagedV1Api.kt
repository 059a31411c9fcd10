package com.galdatec.pet.databus.cloud

import com.galdatec.pet.databus.model.BatchDeleteDeviceRequest
import com.galdatec.pet.databus.model.UpdateDeviceRequest
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import ef.c
import uf.b_2

/**
 * Device endpoints; both return c, so callers get completion or the transformer's error, never a
 * body.
 */
class RetrofitClientCloudDeviceManagedV1Api(private val service: RetrofitServiceCloudDeviceManagedV1Api) {
    /**
     * The whole batch goes in one Request; the transformed response is discarded.
     */
    fun batchDeleteDevice(data: BatchDeleteDeviceRequest, context: CloudContext): c {
        val request = Request(context, data)
        return service.batchDeleteDevice(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { c.s() }
            .J0(b_2.d()) // subscribe on the io scheduler
    }

    fun updateDevice(data: UpdateDeviceRequest, context: CloudContext): c {
        val request = Request(context, data)
        return service.updateDevice(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { c.s() }
            .J0(b_2.d()) // subscribe on the io scheduler
    }
}
