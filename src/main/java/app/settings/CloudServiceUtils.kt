/*
 * Builds one shared OkHttp client and turns it into a CloudService through Retrofit with an
 * RxJava3 call adapter. The object's properties are set up in the order they are declared, so the
 * logging interceptor exists before the builder adds it with !!. The interceptor logs full request
 * and response bodies at BODY level, and the client uses 30-second timeouts.
 */
package app.settings

import app.logging.LogHelper
import com.nortevik.loghelper.logger.LogCategory
import com.galdatec.pet.databus.cloud.CloudService
import com.melranix.cloud.HttpLoggerInterceptor
import okhttp3.OkHttpClient
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import java.util.concurrent.TimeUnit

object CloudServiceUtils {

    const val LOG_TAG = "CloudServiceUtils"
    const val BASE_URL = "https://your.api.url/"
    const val CONNECT_TIMEOUT = 30L
    const val READ_TIMEOUT = 30L

    // HTTP Layer: Interceptor logs requests and responses
    var loggingInterceptor: HttpLoggerInterceptor? = HttpLoggerInterceptor(object : HttpLoggerInterceptor.Logger {
      // A non-null json body is parsed into a JSONObject and logged at debug level under the
      // request or response tag. A null body logs errorMsg as an error instead.
      override fun log(isRequest: Boolean, json: String?, errorMsg: String?) {
        val tag = if (isRequest) "OkHttp Request" else "OkHttp Response"
        if (json != null) {
            LogHelper.logDebugJson(LogCategory.NETWORK, JSONObject(json), LOG_TAG, tag)
        } else {
            LogHelper.logError(LogCategory.NETWORK, LOG_TAG, errorMsg)
        }
      }
    }).also {
        it.setLevel(HttpLoggerInterceptor.Level.BODY)
    }

    @JvmField
    val clientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        .connectTimeout(
            CONNECT_TIMEOUT, TimeUnit.SECONDS
        )
        .readTimeout(
            READ_TIMEOUT, TimeUnit.SECONDS
        )
        .writeTimeout(
            READ_TIMEOUT, TimeUnit.SECONDS
        )
        .addInterceptor(loggingInterceptor!!)

    /**
     * Built once when the object is first initialised, so later changes to clientBuilder do not
     * affect this client.
     */
    @JvmField
    val okHttpClient: OkHttpClient = clientBuilder.build()

    /**
     * Each call builds a new Retrofit instance, but every instance shares the same okHttpClient
     * and its connection settings.
     */
    fun createService(): CloudService {
        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addCallAdapterFactory(
                RxJava3CallAdapterFactory.create()
            ) // HTTP Layer: Handles asynchronous execution
            .client(
                okHttpClient
            )             // HTTP Layer: The engine that performs the actual network requests
            .build()
            .create(CloudService::class.java)
    }
}
