/*
 * Wraps each payload and its cloud context in a Request, posts it through the injected Retrofit
 * service, and passes the reply through the shared response transformer's flat mapper. Both calls
 * subscribe on the io scheduler, so the network work runs off the subscribing thread.
 */
package com.galdatec.firmware.cloud

import com.galdatec.firmware.model.DevicesStatusRequest
import com.galdatec.firmware.model.DevicesStatusResponse
import com.galdatec.firmware.model.UpdateRequest
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

class RetrofitClientFirmwareApi(private val service: RetrofitServiceFirmwareApi) {

    /**
     * Get fireware status list
     * @param data
     * @param context
     * @return [Observable] emitting [DevicesStatusResponse]
     */
    fun getFirmwareStatusList(data: DevicesStatusRequest, context: CloudContext): Observable<com.galdatec.firmware.model.DevicesStatusResponse> {
        // The same Request object goes to both the service and the flat mapper, so the transformer
        // is given the request that produced each response.
        val localVarResponse = Request(context, data)
        val localVarResult = service.getFirmwareStatusList(localVarResponse)
            .compose(ResponseTransformer.instance.responseFlatMapper(localVarResponse))
            .subscribeOn(Schedulers.io())
        return localVarResult
    }

    /**
     * update fireware
     * @param data
     * @param context
     * @return [Completable] completing when the update request is done
     */
    fun updateFirmware(data: UpdateRequest, context: CloudContext): Completable {
        val localVarResponse = Request(context, data)
        // Any value emitted after transformation is discarded, so the caller sees only completion
        // or an error.
        val localVarResult = service.updateFirmware(localVarResponse)
            .compose(ResponseTransformer.instance.responseFlatMapper(localVarResponse))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
        return localVarResult
    }
}
