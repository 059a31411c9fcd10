/*
 * Wraps each account call of the injected Retrofit service in the same steps: build a Request from
 * the caller's CloudContext and payload, pass the service's stream to ResponseTransformer's
 * responseFlatMapper with that same Request, then subscribe on Schedulers.io(). getUserInfo and
 * login return Observable<AccountInfo>; the other calls reduce the stream to a Completable. The
 * methods share no state, so they may be called in any order.
 */
package com.galdatec.pet.databus.cloud

import com.galdatec.pet.databus.model.AccountInfo
import com.galdatec.pet.databus.model.DeleteUserRequest
import com.galdatec.pet.databus.model.EditAccountInfoRequest
import com.galdatec.pet.databus.model.LogInRequest
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

class RetrofitClientAccountManagedV1Api(private val service: RetrofitServiceAccountManagedV1Api) {
    fun deleteUser(data: DeleteUserRequest, context: CloudContext): Completable {
        // The Request is built once per call, not once per subscription, so resubscribing to the
        // returned Completable reuses it.
        val request = Request(context, data)
        return service.deleteUser(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io()) // subscribe on the io scheduler
    }

    fun editUserInfo(data: EditAccountInfoRequest, context: CloudContext): Completable {
        val request = Request(context, data)
        return service.editUserInfo(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io()) // subscribe on the io scheduler
    }

    /**
     * Unit data means the Request carries only the context; results arrive on an io thread unless
     * the caller adds observeOn.
     */
    fun getUserInfo(data: Unit, context: CloudContext): Observable<AccountInfo> {
        val request = Request(context, data)
        return service.getUserInfo(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(Schedulers.io())
    }

    fun login(data: LogInRequest, context: CloudContext): Observable<AccountInfo> {
        val request = Request(context, data)
        return service.login(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .subscribeOn(Schedulers.io())
    }

    fun logout(data: Unit, context: CloudContext): Completable {
        val request = Request(context, data)
        return service.logout(request)
            .compose(ResponseTransformer.instance.responseFlatMapper(request))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io()) // subscribe on the io scheduler
    }
}
