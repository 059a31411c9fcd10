package com.galdatec.key.cloud

import com.galdatec.key.model.GetMasterKeyRequest
import com.galdatec.key.model.GetMasterKeyResponse
import com.galdatec.key.model.UploadMasterKeyRequest
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import ef.Completable
import ef.b0_2
import uf.Schedulers

class RetrofitClientPlatformManagedV1Api(private val service: RetrofitServicePlatformManagedV1Api) {

    /**
     * The request is built once so the response transformer can relate the reply to this same
     * request.
     */
    fun getMasterKey(data: GetMasterKeyRequest, context: CloudContext): b0_2<GetMasterKeyResponse> {
        val request = Request<GetMasterKeyRequest>(context, data)
        val observable = service.getMasterKey(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
            .subscribeOn(Schedulers.d())

        return observable
    }

    fun uploadMasterKey(data: UploadMasterKeyRequest, context: CloudContext): Completable {
        val request = Request<UploadMasterKeyRequest>(context, data)
        val observable = service.uploadMasterKey(request)
            .compose(ResponseTransformer.responseFlatMapper(request))
        val completable =
            observable.flatMapCompletable { Completable.s() }.J0(Schedulers.d())

        return completable
    }

}
