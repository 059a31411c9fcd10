/*
 * Holds one OkHttp client and posts JSON requests through it, wrapped as RxJava Observables of the
 * raw response body. initClient must run before request, and each call replaces any previous
 * client. It builds the client with the configured timeouts, the header interceptor, an optional
 * custom SSL socket factory and a host allow-list. request builds the body with CloudJson for each
 * subscription and enqueues the call. A non-zero response code is reported to the global
 * ResponseTransformer error handler, and the body is still emitted.
 */
package app.pet.env

import app.cloud.CloudConfig
import app.cloud.SslHelper
import app.cloud2.CloudJson
import app.http.NetworkConfig
import app.net.header.HeaderInterceptor
import com.google.gson.Gson
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.common.CloudContext
import com.melranix.cloud.common.CloudException
import com.melranix.cloud.common.Response
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object CloudClient {

    private val jsonMediaType = "application/json; charset=utf-8".toMediaTypeOrNull()

    /**
     * Gson is created on first parse, not when the object loads.
     */
    private val gsonLazy = lazy {
        Gson()
    }

    private val gson: Gson
        get() = gsonLazy.value

    private var client: OkHttpClient? = null

    fun initClient(useTestEnv: Boolean) {
        val sslPair = SslHelper.createSslPair(useTestEnv)

        // The hostname verifier below passes only when the name is non-empty, matches one of five
        // hosts ignoring case, and also passes the platform's default verification.
        client = OkHttpClient.Builder()
            .connectTimeout(NetworkConfig.connectTimeout.toLong(), TimeUnit.SECONDS)
            .readTimeout(NetworkConfig.readTimeout.toLong(), TimeUnit.SECONDS)
            .writeTimeout(NetworkConfig.writeTimeout.toLong(), TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor(CloudConfig.provider, useTestEnv))
            .hostnameVerifier { hostname, session ->
                hostname.isNotEmpty() && (
                        hostname.equals("api-ci.example", ignoreCase = true) ||
                                hostname.equals("api-test.example", ignoreCase = true) ||
                                hostname.equals("api-staging.example", ignoreCase = true) ||
                                hostname.equals("api-uat.example", ignoreCase = true) ||
                                hostname.equals("api.example", ignoreCase = true)
                        ) && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
            }
            .apply {
                // When SslHelper returns null, OkHttp's own socket factory and trust manager stay
                // in place.
                if (sslPair != null) {
                    sslSocketFactory(sslPair.first, sslPair.second)
                }
            }
            .build()
    }

    fun request(
        url: String,
        cloudContext: CloudContext,
        requestParam: String
    ): Observable<String> {
        // Each subscription builds and enqueues a new call.
        return Observable.create { emitter ->
            val request = Request.Builder()
                .url(url)
                .post(
                    CloudJson
                        .buildRequestBody(url, cloudContext, requestParam)
                        .toRequestBody(jsonMediaType)
                )
                .build()

            // If initClient has not run, the Observable returns here without emitting, so
            // subscribers get neither a value nor a terminal event.
            val call = client?.newCall(request) ?: return@create
            call.enqueue(object : okhttp3.Callback {

                // Transport IOExceptions end the stream with onError.
                override fun onFailure(call: okhttp3.Call, e: java.io.IOException) {
                    emitter.onError(e)
                }

                override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                    // The HTTP status code is not checked; only the parsed body's code decides
                    // whether the error handler is told.
                    val body = response.body?.string()
                    // An empty or non-JSON body parses to no response; it is still emitted below.
                    val resp = runCatching { gson.fromJson(body, Response::class.java) }.getOrNull()

                    // For example, a body with code 0, or one Gson cannot read, goes straight to
                    // emission, while code 401 first notifies the error handler and the body is
                    // then still emitted.
                    if (resp != null && resp.code != 0) {
                        ResponseTransformer.getErrorHandler()?.onError(
                            CloudException(null, resp, null)
                        )
                    }

                    // A null body becomes an empty string, so onNext never receives null, which
                    // RxJava 3 rejects.
                    emitter.onNext(body ?: "")
                    emitter.onComplete()
                }
            })
        }
    }

}
