/*
 * Builds Retrofit service proxies that use Gson conversion and RxJava3 call adapters, and caches
 * one Retrofit per base URL. The configuration calls all change one shared OkHttpClient.Builder.
 * Each cache miss in getRetrofit builds a fresh client from that builder, so interceptors,
 * timeouts or TLS settings must be set before the first request for a URL, because a cached
 * Retrofit keeps the client it was built with. setupClient runs once at init; calling it again
 * replaces the builder and drops the Gson but leaves the cache as it is.
 */
package app.http

import com.google.gson.Gson
import com.melranix.cloud.HttpLoggerInterceptor
import com.melranix.cloud.HttpLoggerInterceptor.Level
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient : ConnectionSelector {

  private lateinit var httpClientBuilder: OkHttpClient.Builder
  private var gson: Gson? = null

  /**
   * Keyed by the exact base URL string, so two URLs that differ only by a trailing slash get
   * separate entries.
   */
  private val retrofits = mutableMapOf<String, Retrofit>()

  init {
    setupClient()
  }

  override fun <T : Any?> create2(serverUrl: String, clazz: Class<T>): T =
    getRetrofit(serverUrl).create(clazz)


  fun addInterceptor(interceptor: Interceptor): ApiClient {
    httpClientBuilder.addInterceptor(interceptor)
    return this
  }

  fun addNetworkInterceptor(interceptor: Interceptor): ApiClient {
    httpClientBuilder.addNetworkInterceptor(interceptor)
    return this
  }

  fun setupClient(): ApiClient {
    // Cleared so the next cache miss creates a default Gson, which discards any instance passed to
    // setGson.
    gson = null
    // The logger is looked up on every call so later changes to NetworkConfig.logger take effect
    val loggingInterceptor =
      HttpLoggerInterceptor(object : HttpLoggerInterceptor.Logger {
        override fun log(flag: Boolean, tag: String?, message: String?) {
          NetworkConfig.logger(flag, tag, message)
        }
      })
    loggingInterceptor.setLevel(Level.BODY)
    httpClientBuilder = OkHttpClient.Builder()
      .connectTimeout(NetworkConfig.connectTimeout, TimeUnit.SECONDS)
      .readTimeout(NetworkConfig.readTimeout, TimeUnit.SECONDS)
      .writeTimeout(NetworkConfig.writeTimeout, TimeUnit.SECONDS)
      .addInterceptor(loggingInterceptor)
    return this
  }

  fun getRetrofit(baseUrl: String): Retrofit {
    // On a miss, the stored Gson is reused, or a default one is created and stored for later
    // misses.
    return retrofits[baseUrl] ?: (gson ?: Gson().also {
      gson = it
    }).let { nonNullGson ->
      Retrofit.Builder().run {
        baseUrl(baseUrl)
        addConverterFactory(GsonConverterFactory.create(nonNullGson))
        addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        val client = httpClientBuilder.build()
        client(client)
        val retrofit = build()
        retrofits[baseUrl] = retrofit
        retrofit
      }
    }
  }


  fun setGson(gson: Gson): ApiClient {
    this.gson = gson
    return this
  }

  fun setHostnameVerifier(hostnameVerifier: HostnameVerifier): ApiClient {
    this.httpClientBuilder.hostnameVerifier(hostnameVerifier)
    return this
  }

  fun setSslSocketFactory(sslSocketFactoryWithTrust: Pair<SSLSocketFactory, X509TrustManager>?): ApiClient {
    sslSocketFactoryWithTrust?.also {
      httpClientBuilder.sslSocketFactory(it.first, it.second)
    }
    return this
  }

  /**
   * Uses milliseconds, unlike the seconds from NetworkConfig that setupClient applies, so 30 here
   * means 30 ms.
   */
  fun setTimeout(timeout: Long): ApiClient {
    httpClientBuilder.connectTimeout(timeout, TimeUnit.MILLISECONDS)
      .readTimeout(timeout, TimeUnit.MILLISECONDS)
      .writeTimeout(timeout, TimeUnit.MILLISECONDS)
    return this
  }
}
