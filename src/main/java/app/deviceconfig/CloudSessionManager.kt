/*
 * Gives the cloud SDK a provider object that supplies the request context, and registers an error
 * handler for responses. Each property is a getter, so account, environment and language values
 * are read again on every access, and a later login or environment change shows without another
 * call to initCloud. Account info wins wherever it is present; otherwise device defaults or fixed
 * values are used.
 */
package app.deviceconfig

import app.cloud.CloudConfig
import app.pet.env.SdkInitializer
import app.pet.env.ServerEnv
import app.settings.AppLanguageUtil
import com.blankj.utilcode.util.AppUtils
import com.melranix.cloud.ErrorCallback
import com.melranix.cloud.ResponseTransformer
import java.util.TimeZone

/**
 * 云端会话管理类
 */
object CloudSessionManager {

    /**
     * 设置云端 Provider
     */
    fun initCloud(isDebug: Boolean) {
        SdkInitializer.init(object : CloudConfig.CloudProvider {
            // Reports the opposite of isDebug, so the provider is disabled in debug builds.
            override val enabled: Boolean
                get() = !isDebug

            // Prefers the account's time zone and falls back to the device default, for example
            // "Asia/Shanghai".
            override val timeZoneId: String
                get() = FeatureToggle.getAccountInfo()?.timeZone ?: TimeZone.getDefault().id

            // The server environment in use, as its code.
            override val defaultProvider: String?
                get() = ServerEnv.INSTANCE.getEnv().toString()

            // A new map is built on every read, keyed by service name, with each service's base
            // URL for the current environment.
            override val alternateProvider: MutableMap<String, String>
                get() = mutableMapOf<String, String>().also {
                    it[ServerEnv.SERVICE_CLOUD] = ServerEnv.INSTANCE.getSmartApiBaseUrl()
                    it[ServerEnv.SERVICE_BCM] = ServerEnv.INSTANCE.getBcmBaseUrl()
                }

            override fun appVersion(): String {
                // A fixed prefix, a space, then the app's version name.
                return "Galdatec ${AppUtils.getAppVersionName()}"
            }

            override fun countryCode(): String {
                // Falls back to "US" when no account info is loaded.
                return FeatureToggle.getAccountInfo()?.countryCode ?: "US"
            }

            override val acceptLanguage: String
                get() = FeatureToggle.getAccountInfo()?.acceptLanguage ?: AppLanguageUtil.resolveLocale().language

            // Null when no account info is loaded, so requests then carry no token.
            override val token: String?
                get() = FeatureToggle.getAccountInfo()?.token
        }, isDebug)
    }

    /**
     * 配置异常处理类
     */
    fun setExceptionHandler(exceptionHandler: ErrorCallback) {
        ResponseTransformer.setErrorHandler(exceptionHandler)
    }
}
