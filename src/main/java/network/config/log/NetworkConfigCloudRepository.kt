/*
 * Exposes three cloud calls used during device network configuration as RxJava Observables whose
 * results arrive on the Android main thread. Config info and connect status go through a
 * CloudV1Api built on the alternate token source. The config key call uses a second client built
 * on the default token source. Both clients are created once per repository. Nothing is subscribed
 * or held here, so disposal is up to each subscriber.
 */
package network.config.log

import base.BaseRepository
import app.cloud.CloudConfig
import com.galdatec.pet.network.config.cloud.CloudV1Api
import com.galdatec.pet.network.config.model.ConfigInfoRequest
import com.galdatec.pet.network.config.model.ConfigInfoResponse
import com.galdatec.pet.network.config.model.ConnectStatusRequest
import com.galdatec.pet.network.config.model.ConnectStatusResponse
import com.galdatec.pet.network.config.model.GetConfigKeyV1Request
import com.galdatec.pet.network.config.model.GetConfigKeyV1Response
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class NetworkConfigCloudRepository : BaseRepository() {

    private val cloudV1ParamV1Api: CloudV1Api = CloudV1Api(CloudConfig.getAlternateTokenSource())
    private val cloudV1Api: CloudV1Api = CloudV1Api(CloudConfig.getDefaultTokenSource())

    fun getConfigInfo(request: ConfigInfoRequest): Observable<ConfigInfoResponse> {
        // Results are delivered on the scheduler from AndroidSchedulers.mainThread(). The subscribe scheduler is left
        // to the caller.
        return cloudV1ParamV1Api.getConfigInfo(request).observeOn(AndroidSchedulers.mainThread())
    }

    fun getConfigKey(request: GetConfigKeyV1Request): Observable<GetConfigKeyV1Response> {
        // Unlike the other two calls, this one goes through cloudV1Api, the client on the default
        // token source.
        return cloudV1Api.getConfigKeyV1(request).observeOn(AndroidSchedulers.mainThread())
    }

    fun getConnectStatus(request: ConnectStatusRequest): Observable<ConnectStatusResponse> {
        return cloudV1ParamV1Api.getConnectStatus(request).observeOn(AndroidSchedulers.mainThread())
    }

    override fun onClean() {

    }
}
