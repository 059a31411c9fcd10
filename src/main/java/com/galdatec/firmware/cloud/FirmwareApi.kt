package com.galdatec.firmware.cloud

import app.cloud.CloudApiHolder
import com.galdatec.firmware.model.DevicesStatusRequest
import com.galdatec.firmware.model.DevicesStatusResponse
import com.galdatec.firmware.model.UpdateRequest
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper

/**
 * The tag must match the one on RetrofitServiceFirmwareApi so requests are routed to the same base
 * server.
 */
@ServerUrlTag(SERVER_URL_TAG)
class FirmwareApi(paramProvider: TokenSource) : CloudApiHolder(paramProvider) {

    /**
     *
     * Get fireware status list
     * @param devicesStatusRequest
     * @return [Observable] emitting [DevicesStatusResponse]
     */
    fun getFirmwareStatusList(devicesStatusRequest: DevicesStatusRequest) : Observable<com.galdatec.firmware.model.DevicesStatusResponse> {
        // ClientHelper dispatches by method name; the name must match a method on
        // RetrofitClientFirmwareApi, or the call cannot be resolved.
        val localVarResponse = ClientHelper.sendMethodRequest<Any>(GET_FIRMWARE_STATUS_LIST, this, devicesStatusRequest)
        // Unchecked cast: the result's real type is decided by the dispatched client method, so a
        // mismatch fails only at runtime.
        return localVarResponse as Observable<com.galdatec.firmware.model.DevicesStatusResponse>
    }

    companion object {
        const val GET_FIRMWARE_STATUS_LIST = "getFirmwareStatusList"
        const val METHOD_UPDATE_FIRMWARE = "updateFirmware"
        /**
         * UPDATE_DEVICE has no matching method in this class.
         */
        const val UPDATE_DEVICE = "updateDevice"
    }
    /**
     *
     * update fireware
     * @param updateRequest
     * @return [Completable] completing when the update request is done
     */
    fun updateFirmware(updateRequest: UpdateRequest) : Completable {
        // Dispatched by name like the status call; the cast to Completable relies on updateFirmware
        // returning a completable.
        val localVarResponse = ClientHelper.sendMethodRequest<Any>(METHOD_UPDATE_FIRMWARE, this, updateRequest)
        return localVarResponse as Completable
    }
}
