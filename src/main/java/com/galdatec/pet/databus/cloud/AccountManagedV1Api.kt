/*
 * Wraps the account calls as RxJava streams, each one a single ClientHelper.sendMethodRequest call
 * that passes a method-name constant, this holder and a request object. The TokenSource goes only
 * to the CloudApiHolder superclass. Calls that return data give Observable<AccountInfo>, and the
 * rest give a Completable that reports only success or error.
 */
package com.galdatec.pet.databus.cloud

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.galdatec.pet.databus.model.AccountInfo
import com.galdatec.pet.databus.model.DeleteUserRequest
import com.galdatec.pet.databus.model.EditAccountInfoRequest
import com.galdatec.pet.databus.model.LogInRequest
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable

@ServerUrlTag(SERVER_URL_CLOUD_TAG)
class AccountManagedV1Api(paramProvider: TokenSource) : CloudApiHolder(paramProvider) {

    /**
     * The string values, not the constant names, are what each method passes. As public const vals
     * they are inlined into any code that reads them, so a changed value needs that code rebuilt
     * too.
     */
    companion object {
        const val DELETE_USER = "deleteUser"
        const val EDIT_USER_INFO = "editUserInfo"
        const val GET_USER_INFO = "getUserInfo"
        const val LOG_IN = "login"
        const val LOG_OUT = "logout"
    }

    /**
     * A Completable cast fits calls with no typed payload; the Observable casts below carry a
     * parsed body type.
     */
    fun deleteAccount(request: DeleteUserRequest): Completable {
        return ClientHelper.sendMethodRequest(DELETE_USER, this, request)
    }

    fun editUserInfo(editUserInfoRequest: EditAccountInfoRequest): Completable {
        return ClientHelper.sendMethodRequest(EDIT_USER_INFO, this, editUserInfoRequest)
    }

    fun getUserInfo(): Observable<AccountInfo> {
        // Calls without arguments pass Unit as the request. The same helper call gives a
        // Completable in logout and an Observable here with identical arguments, so its result
        // type is inferred from each declared return type.
        return ClientHelper.sendMethodRequest(GET_USER_INFO, this, Unit)
    }

    fun login(loginRequest: LogInRequest): Observable<AccountInfo> {
        return ClientHelper.sendMethodRequest(LOG_IN, this, loginRequest)
    }

    fun logout(): Completable {
        return ClientHelper.sendMethodRequest(LOG_OUT, this, Unit)
    }
}
