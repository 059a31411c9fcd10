/*
 * Turns RxJava streams of cloud responses into streams of their payloads, and turns any non-zero
 * response code into a stream error. Each transformer factory wraps a flatMap helper, and that
 * helper runs one check method on each emitted response. On code 0 the check emits the result, or
 * nothing when the result is missing. On any other code it builds the matching exception type,
 * hands it to the shared error handler and emits it as an error. The handler is one object-wide
 * field, so the callback set last receives errors from every check method, whichever pipeline they
 * come from.
 */
package com.melranix.cloud

import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.CloudException
import com.melranix.cloud.common.CloudPassCs158Exception
import com.melranix.cloud.common.CloudPassException
import com.melranix.cloud.common.CloudPassV1Exception
import com.melranix.cloud.common.PassRequest
import com.melranix.cloud.common.PassRequestCs158
import com.melranix.cloud.common.PassRequestV1
import com.melranix.cloud.common.PassResponse
import com.melranix.cloud.common.PassResponseCs158
import com.melranix.cloud.common.Request
import com.melranix.cloud.common.Response

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

internal object ResponseTransformer {
    /**
     * A null value means failures are only emitted downstream as errors and are not reported
     * anywhere else.
     */
    private var errorHandler: ErrorCallback? = null

    /**
     * Returns the object itself, so this is the same as referring to ResponseTransformer directly.
     */
    val instance: ResponseTransformer
        get() = this

    fun setErrorHandler(handler: ErrorCallback?) {
        errorHandler = handler
    }

    fun getErrorHandler(): ErrorCallback? = errorHandler

    /**
     * Emits true for each successful response. Because flatMap passes inner errors on, the first
     * failing response ends the whole stream with its CloudException.
     */
    fun flatMapCheckStatus(request: Request<*>, upstream: Observable<Response<*>>): Observable<Boolean> {
        return upstream.flatMap { response: Response<*> -> checkStatus(request, response) }
    }

    /**
     * A null request is passed, so a CloudException raised here carries no request.
     */
    fun <T : Any> flatMapResult(upstream: Observable<Response<T>>): Observable<T> {
        return upstream.flatMap { response: Response<T> -> checkResponse(null, response) }
    }

    /**
     * Takes raw data and a context instead of a Request, and checkData builds the Request only on
     * the failure path.
     */
    fun <T, R : Any> flatMapData(data: T, context: CloudContext, upstream: Observable<Response<R>>): Observable<R> {
        return upstream.flatMap { response: Response<R> -> checkData(data, context, response) }
    }

    fun <T : Any> flatMapResponseBody(request: Request<*>, upstream: Observable<Response<T>>): Observable<T> {
        return upstream.flatMap { response: Response<T> -> checkResponse(request, response) }
    }

    fun <T : Any> flatMapPassCs158(request: PassRequestCs158, upstream: Observable<PassResponseCs158<T>>): Observable<T> {
        return upstream.flatMap { response: PassResponseCs158<T> -> checkPassCs158(request, response) }
    }

    fun <T : Any> flatMapPass(request: PassRequest<*>, upstream: Observable<PassResponse<T>>): Observable<T> {
        return upstream.flatMap { response: PassResponse<T> -> checkPass(request, response) }
    }

    /**
     * Like flatMapPass, but a CloudPassException raised here has a null request.
     */
    fun <T : Any> flatMapPassEmpty(upstream: Observable<PassResponse<T>>): Observable<T> {
        return upstream.flatMap { response: PassResponse<T> -> checkPass(null, response) }
    }

    fun <T : Any> flatMapPassV1(request: PassRequestV1<*>, upstream: Observable<Response<T>>): Observable<T> {
        return upstream.flatMap { response: Response<T> -> checkPassV1(request, response) }
    }

    // an empty string result is treated like a missing result
    fun <T : Any> checkResponse(request: Request<*>?, response: Response<T>): Observable<T> {
        // For example, code 0 with result "ok" emits "ok", code 0 with result "" or null completes
        // empty, and code 3 errors. The empty-string test can only match when the result is a
        // String.
        return if (response.code == 0) {
            if (response.result != null)
                if ("" != response.result) Observable.just(response.result) else Observable.empty() else Observable.empty()
        } else {
            @Suppress("USELESS_CAST")
            val error = CloudException(request, response as Response<Any?>, null)
            reportError(error)
            Observable.error(error)
        }
    }

    fun <T, R : Any> checkData(data: T, context: CloudContext, response: Response<R>): Observable<R> {
        return if (response.code == 0) {
            if (response.result != null)
                if ("" != response.result) Observable.just(response.result) else Observable.empty() else Observable.empty()
        } else {
            @Suppress("USELESS_CAST")
            val error = CloudException(Request(context, data), response as Response<Any?>, null)
            reportError(error)
            Observable.error(error)
        }
    }

    /**
     * Meant for compose(). The request is captured once and shared by every subscription to the
     * returned transformer.
     */
    fun statusFlatMapper(request: Request<*>): ObservableTransformer<Response<*>, Boolean> {
        return ObservableTransformer { upstream: Observable<Response<*>> -> flatMapCheckStatus(request, upstream) }
    }

    fun <T : Any> resultFlatMapper(): ObservableTransformer<Response<T>, T> {
        return ObservableTransformer { upstream: Observable<Response<T>> -> flatMapResult(upstream) }
    }

    fun <T : Any> responseFlatMapper(request: Request<*>): ObservableTransformer<Response<T>, T> {
        return ObservableTransformer { upstream: Observable<Response<T>> -> flatMapResponseBody(request, upstream) }
    }

    fun <T, R : Any> dataFlatMapper(data: T, context: CloudContext): ObservableTransformer<Response<R>, R> {
        return ObservableTransformer { upstream: Observable<Response<R>> -> flatMapData(data, context, upstream) }
    }

    fun <T : Any> passCs158FlatMapper(request: PassRequestCs158): ObservableTransformer<PassResponseCs158<T>, T> {
        return ObservableTransformer { upstream: Observable<PassResponseCs158<T>> -> flatMapPassCs158(request, upstream) }
    }

    fun <T : Any> passEmptyFlatMapper(): ObservableTransformer<PassResponse<T>, T> {
        return ObservableTransformer { upstream: Observable<PassResponse<T>> -> flatMapPassEmpty(upstream) }
    }

    fun <T : Any> passFlatMapper(request: PassRequest<*>): ObservableTransformer<PassResponse<T>, T> {
        return ObservableTransformer { upstream: Observable<PassResponse<T>> -> flatMapPass(request, upstream) }
    }

    fun <T : Any> passV1FlatMapper(request: PassRequestV1<*>): ObservableTransformer<Response<T>, T> {
        return ObservableTransformer { upstream: Observable<Response<T>> -> flatMapPassV1(request, upstream) }
    }

    /**
     * Runs synchronously inside the flatMap, before the error reaches subscribers, and does
     * nothing when no handler is set.
     */
    fun reportError(error: Exception) {
        errorHandler?.onError(error)
    }

    fun <T> checkStatus(request: Request<*>?, response: Response<T>): Observable<Boolean> {
        return if (response.code == 0) {
            // The result payload is ignored, and only the code decides success.
            Observable.just(true)
        } else {
            @Suppress("UNCHECKED_CAST")
            val error = CloudException(request, response as Response<Any?>, null)
            reportError(error)
            Observable.error(error)
        }
    }

    fun <T : Any> checkPassCs158(request: PassRequestCs158, response: PassResponseCs158<T>): Observable<T> {
        return if (response.code == 0) {
            // Emits the nested returnStatus rather than the result itself, and completes empty
            // when either the result or its returnStatus is null.
            if (response.result?.returnStatus != null) Observable.just(response.result.returnStatus) else Observable.empty()
        } else {
            @Suppress("UNCHECKED_CAST")
            val error = CloudPassCs158Exception(request, response as PassResponseCs158<Any?>, null)
            reportError(error)
            Observable.error(error)
        }
    }

    fun <T : Any> checkPass(request: PassRequest<*>?, response: PassResponse<T>): Observable<T> {
        return if (response.code == 0) {
            // Unlike checkResponse, an empty-string result is still emitted here.
            if (response.result != null) Observable.just(response.result) else Observable.empty()
        } else {
            @Suppress("UNCHECKED_CAST")
            val error = CloudPassException(request, response as PassResponse<Any?>, null)
            reportError(error)
            Observable.error(error)
        }
    }

    fun <T : Any> checkPassV1(request: PassRequestV1<*>, response: Response<T>): Observable<T> {
        return if (response.code == 0) {
            // Follows the same contract as checkPass, but on a plain Response, and it raises
            // CloudPassV1Exception.
            if (response.result != null) Observable.just(response.result) else Observable.empty()
        } else {
            @Suppress("UNCHECKED_CAST")
            val error = CloudPassV1Exception(request, response as Response<Any?>, null)
            reportError(error)
            Observable.error(error)
        }
    }
}
