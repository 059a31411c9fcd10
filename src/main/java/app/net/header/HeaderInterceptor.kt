/*
 * Copies each outgoing request with the extra headers and passes it down the OkHttp chain.
 */
package app.net.header

import app.cloud.CloudConfig
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the signed-in session and the user's language to every request; the provider is read per
 * request, so a new login reaches the next call. useTestEnv tells whether the client talks to a
 * test environment.
 */
class HeaderInterceptor(
    private val provider: CloudConfig.CloudProvider,
    val useTestEnv: Boolean
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("Accept-Language", provider.acceptLanguage)
        // The token header is set only for a non-empty token, so signed-out calls carry only the
        // language header.
        provider.token?.takeIf { it.isNotEmpty() }?.let { builder.header("token", it) }
        return chain.proceed(builder.build())
    }
}
