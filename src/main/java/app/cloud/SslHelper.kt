/*
 * Creates TLS socket factories, each paired with the X509TrustManager that backs it, for HTTP
 * clients that need both. The two builders gated by the enabled flag differ only in returning an
 * Android or a Kotlin Pair, and both use CertificateManager. The third has no flag and uses a
 * nested manager that forwards every check to the platform's default trust store. Any failure is
 * logged and handed to validateThrowable; if that returns, the result is null.
 */
package app.cloud

import android.util.Pair
import app.exception.validateThrowable
import app.logging.LogHelper
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object SslHelper {
    /**
     * Despite its name, it performs no checks of its own: every call goes to the default
     * X509TrustManager.
     */
    private class TrustAllManager : X509TrustManager {
        private val delegate: X509TrustManager =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
                // The cast selects the KeyStore overload of init, and a null store makes the
                // factory load the platform's default trusted certificates.
                init(null as KeyStore?)
                // first() throws if the factory yields no X509TrustManager; that escapes the
                // constructor and is caught by createTrustAllSslPair.
                trustManagers.filterIsInstance<X509TrustManager>().first()
            }

        @Throws(CertificateException::class)
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
            delegate.checkClientTrusted(chain, authType)
        }

        @Throws(CertificateException::class)
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            delegate.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> = delegate.acceptedIssuers
    }

    fun createAndroidSslPair(enabled: Boolean): Pair<SSLSocketFactory, X509TrustManager>? {
        if (!enabled) {
            return null
        }

        try {
            val certificateManager = CertificateManager()
            val sslContext = SSLContext.getInstance("TLS")
            // No key managers are given, so no client certificate is offered. The same
            // CertificateManager instance is returned, so the caller can configure its client with
            // the trust manager this context actually uses.
            sslContext.init(null, arrayOf<TrustManager>(certificateManager), null)
            return Pair(sslContext.socketFactory, certificateManager)
        } catch (exception: Exception) {
            LogHelper.logErrorNoTag(exception.message, *arrayOf<Any>(exception));
            exception.validateThrowable()
            return null
        }
    }

    fun createSslPair(enabled: Boolean): kotlin.Pair<SSLSocketFactory, X509TrustManager>? {
        if (!enabled) {
            return null
        }

        try {
            val certificateManager = CertificateManager()
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager>(certificateManager), null)
            return kotlin.Pair(sslContext.socketFactory, certificateManager)
        } catch (exception: Exception) {
            LogHelper.logErrorNoTag(exception.message, *arrayOf<Any>(exception));
            exception.validateThrowable()
            return null
        }
    }

    fun createTrustAllSslPair(): kotlin.Pair<SSLSocketFactory, X509TrustManager>? {
        try {
            val trustAllManager = TrustAllManager()
            val sslContext = SSLContext.getInstance("TLS")
            val trustManagerArr = arrayOf<TrustManager>(trustAllManager)
            // Unlike the other builders, this one passes an explicit SecureRandom rather than
            // null.
            sslContext.init(null, trustManagerArr, SecureRandom())
            return kotlin.Pair(sslContext.socketFactory, trustAllManager)
        } catch (exception: Exception) {
            LogHelper.logErrorNoTag(exception.message, *arrayOf<Any>(exception));
            exception.validateThrowable()
            return null
        }
    }
}
