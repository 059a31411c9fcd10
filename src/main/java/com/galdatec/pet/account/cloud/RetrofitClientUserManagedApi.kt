/*
 * Exposes each account endpoint of RetrofitServiceUserManagedApi as an RxJava stream. Every method
 * pairs the caller's data with a CloudContext in one Request, sends it through the service,
 * unwraps the Response with ResponseTransformer.responseFlatMapper and subscribes on
 * Schedulers.io(). Except for getUserLoginDeviceInfo, each method then collapses the unwrapped
 * Unit into a Completable through its matching mapper object, so callers see only completion or an
 * error.
 */
package com.galdatec.pet.account.cloud

import com.galdatec.pet.account.model.ChangeAccountEmailRequest
import com.galdatec.pet.account.model.ChangePasswordRequest
import com.galdatec.pet.account.model.CheckEmailAndSendCodeRequest
import com.galdatec.pet.account.model.RegisterRequest
import com.galdatec.pet.account.model.RemoveLoginDeviceRequest
import com.galdatec.pet.account.model.ResetPasswordRequest
import com.galdatec.pet.account.model.SendVerifyEmailCodeRequest
import com.galdatec.pet.account.model.VerifyEmailByCodeRequest
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.Request
import kotlin.Unit
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Holds no state besides the service, so one instance can serve any number of calls; return types
 * are inferred, so swapping a mapper or transformer changes the public signature.
 */
class RetrofitClientUserManagedApi(private val service: RetrofitServiceUserManagedApi) {
    /**
     * The let keeps a single Request instance for both the service call and responseFlatMapper, so
     * the transformer sees the exact object that was sent. Nothing is posted until the Completable
     * is subscribed, and subscribeOn moves that subscription, and with it the POST, onto the IO
     * scheduler wherever the caller subscribes.
     */
    fun changeAccountEmail(data: ChangeAccountEmailRequest, context: CloudContext) = Request(context, data)
        .let { request ->
            service.changeAccountEmail(request)
                .compose(ResponseTransformer.responseFlatMapper(request))
                .flatMapCompletable(ChangeAccountEmailMapper)
                .subscribeOn(Schedulers.io())
        }

    /**
     * Same pipeline as changeAccountEmail; an error from the service or the transformer reaches
     * the subscriber as onError, and success reaches it as onComplete.
     */
    fun changePassword(data: ChangePasswordRequest, context: CloudContext) = Request(context, data)
        .let { request ->
            service.changePassword(request)
                .compose(ResponseTransformer.responseFlatMapper(request))
                .flatMapCompletable(ChangePasswordMapper)
                .subscribeOn(Schedulers.io())
        }

    /**
     * flatMapCompletable completes only after the upstream completes, not on the first emitted
     * Unit.
     */
    fun checkEmailAndSendCode(data: CheckEmailAndSendCodeRequest, context: CloudContext) = Request(context, data)
        .let { request ->
            service.checkEmailAndSendCode(request)
                .compose(ResponseTransformer.responseFlatMapper(request))
                .flatMapCompletable(CheckEmailAndSendCodeMapper)
                .subscribeOn(Schedulers.io())
        }

    /**
     * The parameter type is written fully qualified instead of imported; the pipeline is otherwise
     * the same as checkEmailAndSendCode.
     */
    fun checkEmailAndSendCodeNoAuth(
        data: com.galdatec.pet.account.model.CheckEmailAndSendCodeNoAuthRequest,
        context: CloudContext
    ) = Request(context, data)
        .let { request ->
            service.checkEmailAndSendCodeNoAuth(request)
                .compose(ResponseTransformer.responseFlatMapper(request))
                .flatMapCompletable(CheckEmailAndSendCodeNoAuthMapper)
                .subscribeOn(Schedulers.io())
        }

    /**
     * Skips flatMapCompletable, so this is the one method whose result emits values: whatever the
     * transformer produces from Response<GetUserLoginDeviceInfoResponse>. Callers pass Unit as
     * data.
     */
    fun getUserLoginDeviceInfo(data: Unit, context: CloudContext) = Request(context, data)
        .let { request ->
            service.getUserLoginDeviceInfo(request)
                .compose(ResponseTransformer.responseFlatMapper(request))
                .subscribeOn(Schedulers.io())
        }

    fun register(data: RegisterRequest, context: CloudContext) = Request(context, data)
        .let { request ->
            service.register(request)
                .compose(ResponseTransformer.responseFlatMapper(request))
                .flatMapCompletable(RegisterMapper)
                .subscribeOn(Schedulers.io())
        }

    fun removeLoginDevice(data: RemoveLoginDeviceRequest, context: CloudContext) = Request(context, data)
        .let { request ->
            service.removeLoginDevice(request)
                .compose(ResponseTransformer.responseFlatMapper(request))
                .flatMapCompletable(RemoveLoginDeviceMapper)
                .subscribeOn(Schedulers.io())
        }

    fun resetPassword(data: ResetPasswordRequest, context: CloudContext) = Request(context, data)
        .let { request ->
            service.resetPassword(request)
                .compose(ResponseTransformer.responseFlatMapper(request))
                .flatMapCompletable(ResetPasswordMapper)
                .subscribeOn(Schedulers.io())
        }

    /**
     * SendVerifyEmailCodeMapper returns Completable.complete() for each Unit, so every emission is
     * discarded.
     */
    fun sendVerifyEmailCode(data: SendVerifyEmailCodeRequest, context: CloudContext) = Request(context, data)
        .let { request ->
            service.sendVerifyEmailCode(request)
                .compose(ResponseTransformer.responseFlatMapper(request))
                .flatMapCompletable(SendVerifyEmailCodeMapper)
                .subscribeOn(Schedulers.io())
        }

    /**
     * Without the flatMapCompletable step the caller would see the unwrapped Unit value instead of
     * a bare completion.
     */
    fun verifyEmailByCode(data: VerifyEmailByCodeRequest, context: CloudContext) = Request(context, data)
        .let { request ->
            service.verifyEmailByCode(request)
                .compose(ResponseTransformer.responseFlatMapper(request))
                .flatMapCompletable(VerifyEmailByCodeMapper)
                .subscribeOn(Schedulers.io())
        }

    /**
     * Counterpart of verifyEmailByCode for the NoAuth route, with a fully qualified request type
     * and VerifyEmailByCodeNoAuthMapper.
     */
    fun verifyEmailByCodeNoAuth(
        data: com.galdatec.pet.account.model.VerifyEmailByCodeNoAuthRequest,
        context: CloudContext
    ) = Request(context, data)
        .let { request ->
            service.verifyEmailByCodeNoAuth(request)
                .compose(ResponseTransformer.responseFlatMapper(request))
                .flatMapCompletable(VerifyEmailByCodeNoAuthMapper)
                .subscribeOn(Schedulers.io())
        }

}
