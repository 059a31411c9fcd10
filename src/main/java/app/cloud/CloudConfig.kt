/*
 * Holds the process-wide settings used to build the context attached to cloud requests. Each
 * getToken call on either TokenSource reads the current provider at that moment, so a value set
 * through setProvider affects every later token. Each call also stamps a fresh request id built
 * from a device-id fragment, the current time and a rolling sequence number. Until setProvider is
 * called, a built-in provider with fixed defaults and a disabled flag is used, and
 * setExceptionHandler only forwards its callback to ResponseTransformer.
 */
package app.cloud

import android.os.Build
import com.blankj.utilcode.util.DeviceUtils
import com.galdatec.pet.common.config.cloud.model.PetCloudContext
import com.melranix.cloud.ErrorCallback
import com.melranix.cloud.GlobalParam
import com.melranix.cloud.ResponseTransformer
import com.melranix.cloud.TokenSource
import java.text.DecimalFormat
import java.util.TimeZone

object CloudConfig {
    private const val cloudKey = "YOUR_APP_ID"
    private const val appName = "petlink"

    /**
     * Highest sequence value before the counter wraps back to zero.
     */
    private const val maxSequence = 65535
    private var sequenceNumber = 0
    private const val idSuffixLength = 5


    /**
     * Fallback values: an empty token, English, the JVM default time zone, country US and an empty
     * alternate map rebuilt on each read.
     */
    internal var provider: CloudProvider = object : CloudProvider {
        override val token: String?
            get() = ""

        override val acceptLanguage: String
            get() = "en"

        override val timeZoneId: String
            get() = TimeZone.getDefault().id

        override val defaultProvider: String?
            get() = "0"

        override val alternateProvider: MutableMap<String, String>
            get() = mutableMapOf()

        override val enabled: Boolean
            get() = false

        override fun countryCode(): String {
            return "US"
        }

        override fun appVersion(): String {
            return "1.0.0"
        }
    }

    fun setProvider(value: CloudProvider) {
        provider = value
    }

    private fun buildRequestId(): String {
        val sequence = nextSequence()
        val device = DeviceUtils.getUniqueDeviceId()
        val result = buildString {
            // Takes the four characters from index length-5 up to, but not including, the last
            // one; for the id "abcdefgh" that is "defg". Needs an id of at least five characters.
            val s = device.slice(device.length - idSuffixLength until device.length - 1)
            append("PET")
            append(s)
            append(System.currentTimeMillis())
            append("-")
            append(sequence)
        }
        return result
    }

    @Synchronized
    private fun nextSequence(): String {
        val df = DecimalFormat("00000")
        if (sequenceNumber == maxSequence) {
            sequenceNumber = 0
        } else {
            sequenceNumber++
        }

        return df.format(sequenceNumber)
    }

    private val defaultConfigProvider = object : TokenSource {
        override fun getToken(): GlobalParam {
            return GlobalParam(
                provider.alternateProvider,
                PetCloudContext(
                    buildRequestId(),
                    "",
                    provider.token,
                    provider.defaultProvider,
                    provider.timeZoneId,
                    provider.countryCode(),
                    provider.acceptLanguage,
                    provider.enabled,
                    "Android ${Build.VERSION.RELEASE}",
                    appName,
                    provider.appVersion(),
                    DeviceUtils.getUniqueDeviceId(),
                    Build.MODEL,
                    cloudKey,
                )
            )
        }
    }

    private val alternateConfigProvider = object : TokenSource {
        // Differs from the default source only in the context arguments: appName and the device id
        // are left out, and the remaining values are passed in another order.
        override fun getToken(): GlobalParam {
            return GlobalParam(
                provider.alternateProvider,
                PetCloudContext(
                    buildRequestId(),
                    "",
                    provider.token,
                    provider.defaultProvider,
                    provider.timeZoneId,
                    provider.countryCode(),
                    provider.acceptLanguage,
                    provider.enabled,
                    cloudKey,
                    provider.appVersion(),
                    "Android ${Build.VERSION.RELEASE}",
                    Build.MODEL
                )
            )
        }
    }

    fun getDefaultTokenSource(): TokenSource {
        return defaultConfigProvider
    }

    fun getAlternateTokenSource(): TokenSource {
        return alternateConfigProvider
    }

    fun setExceptionHandler(exceptionHandler: ErrorCallback) {
        ResponseTransformer.setErrorHandler(exceptionHandler)
    }

    /**
     * Supplies the values placed into each request's cloud context.
     */
    interface CloudProvider {
        val token: String?
        val acceptLanguage: String
        val timeZoneId: String

        val defaultProvider: String?

        val alternateProvider: MutableMap<String, String>

        val enabled: Boolean

        fun countryCode(): String
        fun appVersion(): String
    }
}
