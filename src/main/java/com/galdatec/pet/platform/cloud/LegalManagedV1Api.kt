/*
 * Offers two legal-popup calls for the server tagged "cloud": recording that the user agreed to a
 * popup, and fetching the user's popup configuration. Both pass a method-name key from the
 * companion, this holder and a payload to ClientHelper.sendMethodRequest and cast the result.
 */
package com.galdatec.pet.platform.cloud

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.galdatec.pet.platform.model.AgreeLegalPopupRequest
import com.galdatec.pet.platform.model.GetUserLegalPopupMenuResponse
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable

/**
 * 业务层Base URL: {BaseURL}/pet/api/legalManaged/v1
 */
@ServerUrlTag("cloud")
class LegalManagedV1Api(paramProvider: TokenSource) :
    CloudApiHolder(paramProvider) {

    /**
     * Returns a Completable rather than a Observable, so callers learn only success or failure and get no body
     * back.
     */
    fun agreeLegalPopupCallback(request: AgreeLegalPopupRequest): Completable {
        return ClientHelper.sendMethodRequest(
            AGREE_LEGAL_POPUP_CALLBACK,
            this,
            request
        ) as Completable
    }

    fun getUserLegalPopupMenu(): Observable<GetUserLegalPopupMenuResponse> {
        // No input is needed, so Unit is sent as the payload. The matching method in
        // RetrofitClientLegalManagedV1Api takes a Unit data parameter.
        return ClientHelper.sendMethodRequest(GET_USER_LEGAL_POPUP_MENU, this, Unit) as Observable<GetUserLegalPopupMenuResponse>
    }

    companion object {
        private const val AGREE_LEGAL_POPUP_CALLBACK = "agreeLegalPopupCallback"
        private const val GET_USER_LEGAL_POPUP_MENU = "getUserLegalPopupMenu"
    }
}
