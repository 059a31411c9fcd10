package com.galdatec.pet.databus.cloud

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.galdatec.pet.databus.model.AppConfigRequest
import com.galdatec.pet.databus.model.AppConfigResponse
import com.galdatec.pet.databus.model.GetUserUnitInfoResponse
import com.galdatec.pet.databus.model.UpdateUnitRealRequest
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import reactive.Observable2
import reactive.ReadPromise

/**
 * The config read and written here go through the user app config methods, whose names differ from
 * the Kotlin function names.
 */
@ServerUrlTag(SERVER_URL_CLOUD_TAG)
class CommonV1Api(paramProvider: TokenSource) : CloudApiHolder(paramProvider) {
    companion object {
        const val EDIT_USER_UNIT = "updateUserAppConfig"
        const val GET_USER_UNIT_INFO = "getUserAppConfig"
        private const val GET_APP_CONFIG_BY_CATEGORY = "getAppConfigByCategory"
    }

    /**
     * This sends the updateUserAppConfig method despite the function name.
     */
    fun editUserUnit(updateUnitRequest: UpdateUnitRealRequest): ReadPromise {
        return ClientHelper.sendMethodRequest(EDIT_USER_UNIT,this,updateUnitRequest) as ReadPromise
    }

    /**
     * This sends getUserAppConfig with Unit as the body.
     */
    fun getUserUnitInfo(): Observable2<GetUserUnitInfoResponse> {
        return ClientHelper.sendMethodRequest(GET_USER_UNIT_INFO,this,Unit) as Observable2<GetUserUnitInfoResponse>
    }

    fun getAppConfigByCategory(appConfigRequest: AppConfigRequest): Observable2<AppConfigResponse> {
        return ClientHelper.sendMethodRequest(GET_APP_CONFIG_BY_CATEGORY,this,appConfigRequest) as Observable2<AppConfigResponse>
    }
}
