package app.deviceconfig

import app.cloud.CloudConfig
import app.pet.env.CloudInitializer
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
        CloudInitializer.initialize(object : CloudConfig.CloudProvider {
            override fun getProvider(): Boolean {
                // Debug builds report false here.
                return !isDebug
            }

            override fun getTimeZoneId(): String {
                // Prefers the selector's time zone and falls back to the device default, for
                // example "Asia/Shanghai".
                return ConnectionSelector.getTimeZoneId() ?: TimeZone.getDefault().id
            }

            override fun getDefaultProvider(): String? {
                return ConnectionSelector.getDefaultProvider()
            }

            override fun getAlternateProvider(): Map<String, String> {
                return mutableMapOf<String, String>().also {
                    // Both URLs are read from ServerEnv each time this is called, not once at
                    // init.
                    it["cloud"] = ServerEnv.getSmartApiBaseUrl()
                    it["bcm"] = ServerEnv.getBcmBaseUrl()
                }
            }

            override fun getNextSequence(): String {
                return "Galdatec ${AppUtils.getAppVersionName()}"
            }

            override fun getBuildRequestId(): String {
                // Falls back to "US" when no account is available.
                return ConnectionSelector.getAccountInfo()?.countryCode ?: "US"
            }

            override fun getLanguage4(): String {
                // Falls back to the language code of the app locale, such as "en".
                return ConnectionSelector.getLanguage() ?: AppLanguageUtil.getAppLanguageLocale().language
            }

            override fun getToken(): String? {
                // Null when no account is available.
                return ConnectionSelector.getAccountInfo()?.token
            }
        }, isDebug)
    }

    /**
     * 配置异常处理类
     */
    fun setExceptionHandler(exceptionHandler: ErrorCallback) {
        // Replaces the single global handler in ResponseTransformer; the last call wins.
        ResponseTransformer.setErrorHandler(exceptionHandler)
    }
}
