/*
 * Fetches the legal menu response as an Observable through ClientHelper.sendMethodRequest, sending
 * Unit because the call needs no input.
 */
package com.galdatec.settings.network.api

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.galdatec.settings.network.model.GetLegalMenuByRegionResponse
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable
import kotlin.Unit

@ServerUrlTag("cloud")
class LegalManagedApi(paramProvider: TokenSource) : CloudApiHolder(paramProvider) {
    companion object {
        /**
         * The value carries a V3 suffix that the Kotlin method name lacks, and it equals the name
         * of RetrofitClientLegalManagedApi.getLegalMenuByRegionV3.
         */
        const val GET_LEGAL_MENU_BY_REGION: String = "getLegalMenuByRegionV3"
    }

    fun getLegalMenuByRegion(): Observable<GetLegalMenuByRegionResponse> = ClientHelper.sendMethodRequest(
        GET_LEGAL_MENU_BY_REGION, this, Unit)
}
