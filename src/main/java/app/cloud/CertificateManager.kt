/*
 * Acts as a TLS trust manager that accepts a server chain only after three checks run in order:
 * every certificate must be inside its validity period, the platform's default trust managers must
 * accept the chain, and the leaf certificate's subject and issuer must match the fields set below.
 * Expiry and identity mismatches are queued to ErrorUploadManager before the exception is thrown,
 * so the report is queued even though the handshake fails.
 */
package app.cloud

import app.util2.generateUuid
import app.exception.validateThrowable
import app.logging.LogHelper
import com.galdatec.pet.common.comp.manager.ErrorUploadManager
import com.galdatec.pet.common.comp.model.ErrorEventData
import com.galdatec.pet.common.comp.model.ErrorEventType
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.CertificateExpiredException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 *
 *description 网络证书管理
 *
 **/
class CertificateManager : X509TrustManager {
    /**
     * Compared by exact string equality with the leaf subject name, so a subject carrying any
     * attribute beyond this one CN fails.
     */
    private val TRUSTED_SUBJECT = "CN=*.petlink.example"
    /**
     * Only needs to appear somewhere inside the leaf issuer name.
     */
    private val TRUSTED_ISSUER = "Amazon"

    companion object {
        private const val TAG = "CertificateManager"
    }

    override fun checkClientTrusted(
        chain: Array<X509Certificate>, authType: String
    ) {
    }

    override fun checkServerTrusted(
        chain: Array<X509Certificate>, authType: String
    ) {
        //判断服务器证书是否过期
        for (certificate in chain) {
            try {
                // Only expiry is caught and reported here; a certificate that is not yet valid
                // throws a different exception that passes straight out unreported.
                certificate.checkValidity()
            } catch (e: CertificateExpiredException) {
                LogHelper.logErrorOther(TAG, "checkServerTrusted error: ${e.message}")
                ErrorUploadManager.enqueueEvent(
                    ErrorEventData(
                        generateUuid(),
                        System.currentTimeMillis(),
                        ErrorEventType.SSL_CERTIFICATE_EXPIRED_ERROR.type,
                        ErrorEventType.SSL_CERTIFICATE_EXPIRED_ERROR.subType,
                        null,
                        null,
                        null
                    )
                )
                throw e
            }
        }


        // 验证证书颁发机构
        try {
            val tmf = TrustManagerFactory.getInstance("X509")
            // A null key store makes the factory use the system default CA store; any
            // CertificateException from these managers propagates unchanged.
            tmf.init(null as KeyStore?)  // 使用系统默认的 CA 证书库
            for (trustManager in tmf.trustManagers) {
                (trustManager as X509TrustManager).checkServerTrusted(chain, authType)
            }
            // 如果通过，说明证书的颁发链是可信的
        } catch (e: NoSuchAlgorithmException) {
            LogHelper.logErrorNoTag(e.message, e)
            e.validateThrowable()
            throw CertificateException(e)
        } catch (e: KeyStoreException) {
            LogHelper.logErrorNoTag(e.message, e)
            e.validateThrowable()
            throw CertificateException(e)
        }

        //判断证书内容是否是预期
        val certificate = chain[0]
        //获取信任者信息
        val subjectDN = certificate.subjectDN.name
        //获取颁发机构信息
        val issuerDN = certificate.issuerDN.name

        if (!(TRUSTED_SUBJECT == subjectDN && issuerDN.contains(TRUSTED_ISSUER))) {
            ErrorUploadManager.enqueueEvent(
                ErrorEventData(
                    generateUuid(),
                    System.currentTimeMillis(),
                    ErrorEventType.SSL_CERTIFICATE_ERROR.type,
                    ErrorEventType.SSL_CERTIFICATE_ERROR.subType,
                    null,
                    null,
                    null
                )
            )
            throw CertificateException()
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return arrayOf()
    }
}
