/*
 * Looks up a legal protocol by step code with one ClientHelper.sendMethodRequest call. It passes
 * the method-name constant, this holder and the LegalProtocolReq, and returns a LegalProtocolRsp
 * Observable.
 */
package com.galdatec.pet.databus.cloud

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.galdatec.pet.databus.model.LegalProtocolReq
import com.galdatec.pet.databus.model.LegalProtocolRsp
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable

@ServerUrlTag(SERVER_URL_CLOUD_TAG)
class LegalManagedApi(paramProvider: TokenSource) : CloudApiHolder(paramProvider) {
    companion object {
        const val GET_LEGAL_PROTOCOL_BY_STEP_CODE = "getLegalProtocolByStepCode"
    }

    /**
     * The request is forwarded untouched, so any field checks are left to the helper or the
     * server.
     */
    fun getLegalProtocolByStepCode(req: LegalProtocolReq): Observable<LegalProtocolRsp> {
        return ClientHelper
            .sendMethodRequest(GET_LEGAL_PROTOCOL_BY_STEP_CODE, this, req)
    }
}
