package network.config.log

import base.BaseViewModel2
import app.cloud.CloudConfig
import com.galdatec.pet.network.config.cloud.CloudV1Api
import com.galdatec.pet.network.config.model.ConfigInfoRequest
import com.galdatec.pet.network.config.model.ConfigInfoResponse
import com.galdatec.pet.network.config.model.ConnectStatusRequest
import com.galdatec.pet.network.config.model.ConnectStatusResponse
import com.galdatec.pet.network.config.model.GetConfigKeyV1Request
import com.galdatec.pet.network.config.model.GetConfigKeyV1Response
import ef.b0_2

class NetworkConfigCloudRepository : BaseViewModel2() {

    /**
     * Config info and connect status use the alternate provider.
     */
    private val cloudV1ParamV1Api: CloudV1Api = CloudV1Api(CloudConfig.getAlternateProvider())
    /**
     * Only the config key request goes through the default provider.
     */
    private val cloudV1Api: CloudV1Api = CloudV1Api(CloudConfig.getDefaultProvider())

    fun getConfigInfo(request: ConfigInfoRequest): b0_2<ConfigInfoResponse> {
        // Results are delivered on the scheduler from hf.a_2.c(). The subscribe scheduler is left
        // to the caller.
        return cloudV1ParamV1Api.getConfigInfo(request).observeOn(hf.a_2.c())
    }

    fun getConfigKey(request: GetConfigKeyV1Request): b0_2<GetConfigKeyV1Response> {
        return cloudV1Api.getConfigKeyV1(request).observeOn(hf.a_2.c())
    }

    fun getConnectStatus(request: ConnectStatusRequest): b0_2<ConnectStatusResponse> {
        return cloudV1ParamV1Api.getConnectStatus(request).observeOn(hf.a_2.c())
    }

    override fun onClean() {

    }
}
