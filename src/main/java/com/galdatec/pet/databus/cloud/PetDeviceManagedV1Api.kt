/*
 * Lists the devices and fetches firmware update information, each through one
 * ClientHelper.sendMethodRequest call typed as an Observable of its response model.
 */
package com.galdatec.pet.databus.cloud

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.galdatec.pet.databus.model.GetDeviceListResponse
import com.galdatec.pet.databus.model.GetFirmwareUpdateInfoListRequest
import com.galdatec.pet.databus.model.GetFirmwareUpdateInfoListResponse
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable

@ServerUrlTag(SERVER_URL_CLOUD_TAG)
class PetDeviceManagedV1Api(paramProvider: TokenSource) :
    CloudApiHolder(paramProvider) {
    companion object {
        /**
         * The constant is named GET_DEVICE_LIST but sends deviceList4Pet, which matches the method
         * name below.
         */
        const val GET_DEVICE_LIST = "deviceList4Pet"
        const val GET_FIRMWARE_UPDATE_INFO_LIST = "getFirmwareUpdateInfoList"
    }

    /**
     * No request model exists for this call, so Unit is sent.
     */
    fun deviceList4Pet(): Observable<GetDeviceListResponse> {
        return ClientHelper
            .sendMethodRequest(GET_DEVICE_LIST, this, Unit)
    }

    fun getFirmwareUpdateInfoList(request: GetFirmwareUpdateInfoListRequest): Observable<GetFirmwareUpdateInfoListResponse> {
        return ClientHelper
            .sendMethodRequest(GET_FIRMWARE_UPDATE_INFO_LIST, this, request)
    }
}
