/*
 * Exposes the pet log list fetch as a suspend call. The call goes through ClientHelperCoroutine,
 * keyed by a method name string.
 */
package com.galdatec.pet.device.net

import app.cloud.CloudApiHolder
import com.galdatec.pet.common.config.cloud.runtime.ClientHelperCoroutine
import com.galdatec.pet.device.model.GetLogListResponse
import com.galdatec.pet.device.model.LogListRequest
import com.melranix.cloud.TokenSource
import com.melranix.cloud.common.ServerUrlTag

@ServerUrlTag("cloud")
class HomeCloudApi(globalParamProvider: TokenSource) : CloudApiHolder(globalParamProvider) {

    companion object {
        /**
         * Same text as the method name in RetrofitClientHomeCloudApi and as the endpoint's last
         * path segment.
         */
        const val GETLOGLIST = "getPetLogList"
    }

    suspend fun getLogList(logListRequest: LogListRequest): GetLogListResponse? {
        // The result is nullable, so callers must handle an absent response.
        return ClientHelperCoroutine.callWithSourceContext(GETLOGLIST, this, logListRequest)
    }
}
