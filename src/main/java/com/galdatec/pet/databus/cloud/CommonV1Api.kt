/*
 * Reads and writes the user's app configuration and fetches app configuration by category. Each is
 * a single ClientHelper.sendMethodRequest call carrying a method-name constant, this holder and
 * the request or Unit. The write gives a Completable, and the two reads give Observables of their
 * response types.
 */
package com.galdatec.pet.databus.cloud

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.galdatec.pet.databus.model.AppConfigRequest
import com.galdatec.pet.databus.model.AppConfigResponse
import com.galdatec.pet.databus.model.GetUserUnitInfoResponse
import com.galdatec.pet.databus.model.UpdateUnitRealRequest
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable

@ServerUrlTag(SERVER_URL_CLOUD_TAG)
class CommonV1Api(paramProvider: TokenSource) : CloudApiHolder(paramProvider) {
    /**
     * The sent names differ from the constant names: EDIT_USER_UNIT sends updateUserAppConfig and
     * GET_USER_UNIT_INFO sends getUserAppConfig, so search by value when tracing a request.
     */
    companion object {
        const val EDIT_USER_UNIT = "updateUserAppConfig"
        const val GET_USER_UNIT_INFO = "getUserAppConfig"
        private const val GET_APP_CONFIG_BY_CATEGORY = "getAppConfigByCategory"
    }

    fun editUserUnit(updateUnitRequest: UpdateUnitRealRequest): Completable {
        return ClientHelper.sendMethodRequest(EDIT_USER_UNIT,this,updateUnitRequest)
    }

    /**
     * This read has no request object, so Unit is passed.
     */
    fun getUserUnitInfo(): Observable<GetUserUnitInfoResponse> {
        return ClientHelper.sendMethodRequest(GET_USER_UNIT_INFO,this,Unit)
    }

    fun getAppConfigByCategory(appConfigRequest: AppConfigRequest): Observable<AppConfigResponse> {
        return ClientHelper.sendMethodRequest(GET_APP_CONFIG_BY_CATEGORY,this,appConfigRequest)
    }
}
