/*
 * Reads the user's device notification list and updates a pet device's message-notification
 * setting. Each method passes a method-name constant, this holder and the payload to
 * ClientHelper.sendMethodRequest.
 */
package com.galdatec.settings.network.api

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.galdatec.settings.network.model.GetUserDeviceNotifyListResponse
import com.galdatec.settings.network.model.SetPetDeviceMessageNotifyRequest
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import kotlin.Unit

@ServerUrlTag("cloud")
class DeviceManagedApi(paramProvider: TokenSource) : CloudApiHolder(paramProvider) {
    /**
     * Unlike the FAQ and legal holders, these constants are private. Their values match the method
     * names on RetrofitClientDeviceManagedApi.
     */
    companion object {
        private const val GET_USER_DEVICE_NOTIFY_LIST = "getUserDeviceNotifyList"
        private const val SET_PET_DEVICE_MESSAGE_NOTIFY = "setPetDeviceMessageNotify"
    }

    /**
     * Unit is passed as the payload because this call takes no input.
     */
    fun getUserDeviceNotifyList(): Observable<GetUserDeviceNotifyListResponse> {
        return ClientHelper.sendMethodRequest(
            GET_USER_DEVICE_NOTIFY_LIST,
            this,
            Unit
        )
    }

    fun setPetDeviceMessageNotify(request: SetPetDeviceMessageNotifyRequest): Completable {
        return ClientHelper.sendMethodRequest(
            SET_PET_DEVICE_MESSAGE_NOTIFY,
            this,
            request
        )
    }
}
