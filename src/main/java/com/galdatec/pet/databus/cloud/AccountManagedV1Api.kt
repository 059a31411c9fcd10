package com.galdatec.pet.databus.cloud

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.galdatec.pet.databus.model.AccountInfo
import com.galdatec.pet.databus.model.DeleteUserRequest
import com.galdatec.pet.databus.model.EditAccountInfoRequest
import com.galdatec.pet.databus.model.LogInRequest
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import reactive.Observable2
import reactive.ReadPromise

/**
 * Every method below passes a method-name string and this holder to ClientHelper.sendMethodRequest
 * and casts the untyped result, so each constant must match a name the server accepts.
 */
@ServerUrlTag(SERVER_URL_CLOUD_TAG)
class AccountManagedV1Api(paramProvider: TokenSource) : CloudApiHolder(paramProvider) {

    companion object {
        const val DELETE_USER = "deleteUser"
        const val EDIT_USER_INFO = "editUserInfo"
        const val GET_USER_INFO = "getUserInfo"
        const val LOG_IN = "login"
        const val LOG_OUT = "logout"
    }

    /**
     * A ReadPromise cast fits calls with no typed payload; the Observable2 casts below carry a
     * parsed body type.
     */
    fun deleteAccount(request: DeleteUserRequest): ReadPromise {
        return ClientHelper.sendMethodRequest(DELETE_USER, this, request) as ReadPromise
    }

    fun editUserInfo(editUserInfoRequest: EditAccountInfoRequest): ReadPromise {
        return ClientHelper.sendMethodRequest(EDIT_USER_INFO, this, editUserInfoRequest) as ReadPromise
    }

    /**
     * Unit is passed as the body because this call takes no request fields.
     */
    fun getUserInfo(): Observable2<AccountInfo> {
        return ClientHelper.sendMethodRequest(GET_USER_INFO, this, Unit) as Observable2<AccountInfo>
    }

    fun login(loginRequest: LogInRequest): Observable2<AccountInfo> {
        return ClientHelper.sendMethodRequest(LOG_IN, this, loginRequest) as Observable2<AccountInfo>
    }

    fun logout(): ReadPromise {
        return ClientHelper.sendMethodRequest(LOG_OUT, this, Unit) as ReadPromise
    }
}
