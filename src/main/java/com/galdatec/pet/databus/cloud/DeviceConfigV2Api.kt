/*
 * Fetches the supported-model list through one ClientHelper.sendMethodRequest call. It forwards
 * the request unchanged and types the result as an Observable of the V2 response.
 */
package com.galdatec.pet.databus.cloud

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.runtime.ClientHelper
import com.galdatec.pet.databus.model.SupportedModelListRequest
import com.galdatec.pet.databus.model.SupportedModelListResponseV2
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag
import io.reactivex.rxjava3.core.Observable

@ServerUrlTag(SERVER_URL_CLOUD_TAG)
class DeviceConfigV2Api(paramProvider: TokenSource) : CloudApiHolder(paramProvider) {
    /**
     * The constant's name lacks the V2 suffix that its sent value carries.
     */
    companion object {
        const val GET_SUPPORTED_MODEL_LIST = "getSupportedModelListV2"
    }

    fun getSupportedModelListV2(request: SupportedModelListRequest): Observable<SupportedModelListResponseV2> {
        return ClientHelper.sendMethodRequest(GET_SUPPORTED_MODEL_LIST,this,request)
    }
}
