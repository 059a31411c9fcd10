/*
 * Offers the user notification setting calls through CloudApiHolder and
 * ClientHelper.sendMethodRequest. Each call names its remote method with a constant that matches
 * the last segment of the userManaged path. The read emits GetUserNotifSettingResponse with no
 * Response wrapper, and the update is a Completable.
 */
package com.galdatec.settings.network.api

import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.galdatec.settings.network.model.GetUserNotifSettingResponse
import com.galdatec.settings.network.model.UpdateUserNotifSettingRequest
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import app.cloud.CloudApiHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable

@ServerUrlTag("cloud")
class UserManagedApi(paramProvider: TokenSource) : CloudApiHolder(paramProvider) {
    companion object {
        private const val GET_USER_NOTIF_SETTING = "getUserNotifSetting"
        /**
         * The constant name is spelled NOTIFI, but its value matches the updateUserNotifSetting
         * path segment.
         */
        private const val UPDATE_USER_NOTIFI_SETTING = "updateUserNotifSetting"
    }

    /**
     * Passes Unit as the payload, in line with the Request<Unit> body of the Retrofit
     * getUserNotifSetting.
     */
    fun getUserNotifSetting(): Observable<GetUserNotifSettingResponse> {
        return ClientHelper.sendMethodRequest(
            GET_USER_NOTIF_SETTING,
            this,
            Unit
        )
    }

    /**
     * Returns a Completable instead of a typed Observable, because the update has no response
     * body to read.
     */
    fun updateUserNotifSetting(request: UpdateUserNotifSettingRequest): Completable {
        return ClientHelper.sendMethodRequest(
            UPDATE_USER_NOTIFI_SETTING,
            this,
            request
        )
    }
}
