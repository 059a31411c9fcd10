/*
 * Sends device batch-delete and device update requests. Each one passes its method-name constant,
 * this holder and the request object to ClientHelper.sendMethodRequest.
 */
package com.galdatec.pet.databus.cloud

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.galdatec.pet.databus.model.BatchDeleteDeviceRequest
import com.galdatec.pet.databus.model.UpdateDeviceRequest
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Completable

/**
 * Its two calls return Completable only, with no typed response body.
 */
@ServerUrlTag(SERVER_URL_CLOUD_TAG)
class CloudDeviceManagedV1Api(paramProvider: TokenSource) : CloudApiHolder(paramProvider) {

    fun batchDeleteDevice(request: BatchDeleteDeviceRequest): Completable {
        return ClientHelper
            .sendMethodRequest(BATCH_DELETE_DEVICE, this, request)
    }

    fun updateDevice(request: UpdateDeviceRequest): Completable {
        return ClientHelper.sendMethodRequest(UPDATE_DEVICE,this,request)
    }

    /**
     * The companion is declared after the methods, but its constants still resolve above, because
     * Kotlin member order does not affect name lookup.
     */
    companion object {
        const val BATCH_DELETE_DEVICE = "batchDeleteDevice"
        const val UPDATE_DEVICE = "updateDevice"
    }
}
