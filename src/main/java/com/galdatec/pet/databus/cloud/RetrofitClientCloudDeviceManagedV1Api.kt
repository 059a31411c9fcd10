package com.galdatec.pet.databus.cloud

import com.galdatec.pet.databus.model.BatchDeleteDeviceRequest
import com.galdatec.pet.databus.model.UpdateDeviceRequest
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Device endpoints; both return Completable, so callers get completion or the transformer's error, never a
 * body.
 */
class RetrofitClientCloudDeviceManagedV1Api(private val service: RetrofitServiceCloudDeviceManagedV1Api) {
    /**
     * The whole batch goes in one Request; the transformed response is discarded.
     */
    fun batchDeleteDevice(data: BatchDeleteDeviceRequest, context: CloudContext): Completable {
        val request = Request(context, data)
        return service.batchDeleteDevice(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io()) // subscribe on the io scheduler
    }

    fun updateDevice(data: UpdateDeviceRequest, context: CloudContext): Completable {
        val request = Request(context, data)
        return service.updateDevice(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io()) // subscribe on the io scheduler
    }
}
