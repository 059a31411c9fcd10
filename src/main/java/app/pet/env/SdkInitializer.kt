/*
 * Performs one-time network setup: it builds CloudClient's client, installs the logger and
 * exception handler, stores the system info provider, then configures two Retrofit clients through
 * ApiClient. The first, for the smart API base URL, gets the header interceptor, CloudJson's Gson,
 * the SSL pair, and a host allow-list combined with the platform verifier. The second, for the BCM
 * base URL, gets only the interceptor and Gson.
 */
package app.pet.env

import app.cloud.CloudConfig
import app.cloud.SslHelper
import app.cloud2.CloudJson
import app.http.ApiClient
import app.http.NetworkConfig
import app.logging.LogHelper
import app.net.header.HeaderInterceptor
import com.nortevik.loghelper.logger.LogCategory
import com.melranix.cloud.ErrorCallback
import org.json.JSONObject
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

/**
 * Observable2.create（发起请求）
 * → CloudClient.request 创建 OkHttp Call
 * → HeaderInterceptor 拦截请求
 * → OkHttp 发送 HTTPS 请求
 * → hostnameVerifier 校验 hostname
 * → OkHttp 收到响应，回调 onResponse(...)
 * → body 读取 → Gson 解析 → CloudException 异常处理
 * → emitter 发射对应结果
 */
object SdkInitializer {

    /**
     * HTTPS 域名校验
     * @param hostname 服务器主机名
     * @param session SSL 会话
     * @return 是否通过校验
     */
    private fun isTrustedHost(hostname: String, session: SSLSession): Boolean {
        // An empty hostname is rejected before any comparison.
        if (hostname.isEmpty()) {
            return false
        }
        // Matching ignores case, so "API.example" passes; this list has four hosts, one fewer than
        // CloudClient's verifier.
        return hostname.equals("api-ci.example", ignoreCase = true) ||
                hostname.equals("api-test.example", ignoreCase = true) ||
                hostname.equals("api-staging.example", ignoreCase = true) ||
                hostname.equals("api.example", ignoreCase = true)
    }

    /**
     * SDK 初始化
     * @param systemInfoProvider 系统信息
     * @param useTestEnv 是否使用测试环境
     */
    fun init(systemInfoProvider: CloudConfig.CloudProvider, useTestEnv: Boolean) {
        //初始化网络层
        CloudClient.initClient(useTestEnv)
        // Installs OkHttpLogger as NetworkConfig.logger; the next call registers the CloudConfig
        // exception handler.
        initRxErrorHandler()
        initExceptionHandler()
        // Assigned before the ApiClient builds below, so their HeaderInterceptors receive
        // systemInfoProvider.
        CloudConfig.provider = systemInfoProvider
        /**
         * SSL证书校验
         * 获取 SSLSocketFactory 和 X509TrustManager
         */
        val sslPair = SslHelper.createSslPair(useTestEnv)

        /**
         * HTTP请求发送
         * ApiClient 封装客户端创建
         */
        ApiClient.setupClient()
            .addInterceptor(HeaderInterceptor(CloudConfig.provider, useTestEnv))
            .setGson(CloudJson.gsonCreate)
            .setSslSocketFactory(sslPair)
            .setHostnameVerifier { hostname, session ->
                isTrustedHost(hostname, session) &&
                        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
            }
            .getRetrofit(ServerEnv.INSTANCE.getSmartApiBaseUrl())

        // This client sets no SSL socket factory or hostname verifier here.
        ApiClient.setupClient()
            .addInterceptor(HeaderInterceptor(CloudConfig.provider, useTestEnv))
            .setGson(CloudJson.gsonCreate)
            .getRetrofit(ServerEnv.INSTANCE.getBcmBaseUrl())
    }

    /**
     * 初始化异常处理
     */
    private fun initExceptionHandler() {
        // Exceptions are only logged under the "OkHttp" tag; nothing is rethrown.
        CloudConfig.setExceptionHandler(ErrorCallback { e ->
            LogHelper.logOther("OkHttp", "handleException:${e.message}")
        })
    }

    /**
     * 初始化日志处理
     */
    private fun initRxErrorHandler() {
        NetworkConfig.logger = OkHttpLogger
    }

    /**
     * Receives a request flag plus either a JSON string or a plain message; JSON takes precedence.
     */
    @Suppress("ObjectLiteralToLambda")
    private object OkHttpLogger : Function3<Boolean, String?, String?, Unit> {
        override fun invoke(request: Boolean, json: String?, message: String?) {
            val tag = if (request) "OkHttp Request" else "OkHttp Response"
            // JSONObject throws JSONException when json is not a JSON object, for instance an
            // array or plain text.
            if (json != null) {
                LogHelper.logDebugJson(LogCategory.NETWORK, JSONObject(json), "OkHttp", tag)
                return
            }
            // Reached only when json is null; message may be null too.
            LogHelper.logDebug(LogCategory.NETWORK, "OkHttp", message)
        }
    }
}
