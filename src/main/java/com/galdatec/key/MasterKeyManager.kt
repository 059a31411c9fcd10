/*
 * Obtains the master key for secret storage from local storage or a cloud service, and uploads a
 * locally held key to that service until it is marked uploaded. ensureMasterKey reads
 * SecretKeyStorage's cached info. If the local key is lost or has no passphrase, it calls
 * fetchMasterKey, which signs a GetMasterKeyRequest, sends it through apiService and RSA-processes
 * the reply. Otherwise it reports success and may start uploadMasterKey. Both request types pass
 * through a populate step that sets the encrypted key code, timestamp and random code, which
 * computeSignature then hashes together with the terminal id. Every subscription joins one shared
 * CompositeDisposable, which clearDisposables empties.
 */
package com.galdatec.key

import android.content.Context
import app.cloud.CloudConfig
import app.cloud.CloudError
import app.cloud.CloudErrorCode
import app.crypto2.CommonUtil
import app.crypto2.KeyErrorType
import app.crypto2.KeySize
import app.crypto2.KeyStorage
import app.crypto2.MasterKeyCryptoErrorException
import app.crypto2.RsaUtils
import app.crypto2.SecretInfo
import app.crypto2.SecretKeyStorage
import app.retry.RetryWithDelay
import com.blankj.utilcode.util.EncodeUtils
import com.galdatec.key.cloud.PlatformManagedV1Api
import com.galdatec.key.model.GetMasterKeyRequest
import com.galdatec.key.model.GetMasterKeyResponse
import com.galdatec.key.model.MasterKeyStatus
import com.galdatec.key.model.UploadMasterKeyRequest
import com.galdatec.pet.common.config.cloud.model.PetCloudContext
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object MasterKeyManager {
    private const val TAG = "SecretKeyManager"
    /**
     * Handed to RetryWithDelay and checkMasterKeyUploaded; an upload failure carrying this code
     * still marks the key as uploaded.
     */
    private const val UPLOADED_ERROR_CODE = -15603000
    /**
     * Set by setServerLostCallback and invoked only when a fetch ends in
     * MASTER_KEY_STATUS_RESOURCE_ERROR.
     */
    private var serverLostCallback: ((MasterKeyCryptoErrorException) -> Unit)? = null
    /**
     * Built once, with the default token source, when the object is first accessed.
     */
    private val apiService = PlatformManagedV1Api(CloudConfig.getDefaultTokenSource())
    /**
     * computeSignature joins sorted parameters as key=value pairs separated by "&" and hashes the
     * result with this algorithm.
     */
    private var HASH_ALGORITHM = "SHA-256"
    private var PARAM_SEPARATOR = "&"
    private var KEY_VALUE_SEPARATOR = "="
    /**
     * clear() disposes the held subscriptions but leaves the container usable for later ones.
     */
    private val disposables = CompositeDisposable()


    /**
     * Reports exactly one status per call: synchronously on the cached and missing-id paths, and
     * later from the fetch callback otherwise. skipUpload is true on both fetch paths; on the
     * cached path it equals the stored uploaded flag.
     */
    fun ensureMasterKey(context: Context, callBack: MasterKeyStatusListener) {
        val cachedInfo = SecretKeyStorage.loadMasterKey(context)
        // A null passphrase counts as a lost key, so the key must come from the server by its id.
        val skipUpload = if (cachedInfo.isLocalMasterKeyLost || cachedInfo.passphrase == null) {
            val keyId = cachedInfo.masterKeyId
            if (keyId == null) {
                callBack.onStatusChanged(MasterKeyStatus.MASTER_KEY_STATUS_RESOURCE_ERROR)
                true
            } else {
                fetchMasterKey(keyId, object : MasterKeyCallback {
                    override fun onMasterKeyReceived(keyBytes: ByteArray?, status: MasterKeyStatus) {
                        if (status == MasterKeyStatus.MASTER_KEY_STATUS_SUCCESS) {
                            // The raw bytes become the in-memory key, and their Base64 text is
                            // persisted as the passphrase, so the next call takes the cached path.
                            SecretKeyStorage.setMasterKeyBytes(keyBytes)
                            keyBytes?.let {
                                val decoded = EncodeUtils.base64Encode(it)
                                SecretKeyStorage.savePassphrase(context, String(decoded))
                            }
                        }
                        // fetchMasterKey maps RESOURCE_NOT_EXIST to this status, so the
                        // server-lost handler runs before the listener is told.
                        if (status == MasterKeyStatus.MASTER_KEY_STATUS_RESOURCE_ERROR) {
                            serverLostCallback?.invoke(
                                (MasterKeyCryptoErrorException(
                                    KeyErrorType.MASTER_KEY_SERVER_LOST,
                                    null
                                ))
                            )
                        }
                        callBack.onStatusChanged(status)
                    }

                })
                // No upload follows a fetch, whatever its outcome.
                true
            }
        } else {
            // The key is usable locally, so success is reported at once; the stored flag only
            // decides whether an upload follows.
            val uploaded = SecretKeyStorage.isUploaded(context)
            callBack.onStatusChanged(MasterKeyStatus.MASTER_KEY_STATUS_SUCCESS)
            uploaded
        }
        val passphrase = cachedInfo.passphrase
        val masterKeyId = cachedInfo.masterKeyId
        // Example: a cached passphrase and id with isUploaded false start an upload after SUCCESS
        // has already been sent. A missing id skips the upload silently.
        if (!skipUpload && passphrase != null && masterKeyId != null) {
            uploadMasterKey(context, passphrase, masterKeyId)
        }

    }

    /**
     * After this, the next ensureMasterKey finds no id and reports
     * MASTER_KEY_STATUS_RESOURCE_ERROR.
     */
    fun clearMasterKeyCache(context: Context) {
        SecretKeyStorage.clearAll(context)
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun getKey(
        context: Context,
        keyType: KeyStorage,
        keySize: KeySize
    ): SecretInfo? {
        return SecretKeyStorage.getSecretKey(context, keyType, keySize)
    }


    fun fetchMasterKey(masterKeyId: String, callback: MasterKeyCallback) {
        val request = GetMasterKeyRequest(0, masterKeyId, "", "", "")
        // This must run before signing, because it sets the encrypted key code, random code and
        // timestamp that computeSignature covers.
        populateGetRequest(request)
        request.signature = computeSignature(
            request.keyCodeEncrypt,
            request.randomCode,
            request.requestTimestamp
        )
        val disposable = apiService.getMasterKey(request)
            .subscribe(
                Consumer { payload: GetMasterKeyResponse ->
                    val decodedPublicKey =
                        EncodeUtils.base64Decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhDqiu55MW5LuONvvmlPZs8kQVh9lhV9PSlS4PwLjbLopoi1dFLIu/INob19hcnfwe2OBowJkRIo2YF7D/Ze4bDchIPCihUKyKUpaUvt47mai3/HCOVrVq/i2LyrPhj4qR5buOwOL7R+i0UJ7PDSGAmz4/azP0Nw4pPWygjueshbpaZezdHuCi+kRLH70jyZ2UcROII9BHeyUttSU+PNrUGwJjlCopIRqSCTC10i70ZwBI8CaymD9RTS+IdmLkMI+BR2K3l2vYYH/dye75ny7dHdfndJW02ZfrxCREMq1WGkI894vRS0+Y2C6JoP3ZmT8DxN//QvAUs+EBF2IMGnzpQIDAQAB")
                    // keyValueEncrypt arrives as Base64. It is processed with the embedded
                    // 2048-bit key under PKCS#1 padding, and the output is itself Base64 text,
                    // decoded here into the raw key bytes.
                    val decrypted = RsaUtils.decryptByPublicKeyWithPadding(
                        EncodeUtils.base64Decode(payload.keyValueEncrypt),
                        decodedPublicKey,
                        2048,
                        "RSA/ECB/PKCS1Padding"
                    )
                    val decodedMasterKey = EncodeUtils.base64Decode(decrypted)
                    callback.onMasterKeyReceived(
                        decodedMasterKey,
                        MasterKeyStatus.MASTER_KEY_STATUS_SUCCESS
                    )
                },
                Consumer { throwable: Throwable ->
                    if (CloudError.fromThrowable(throwable).code == CloudErrorCode.RESOURCE_NOT_EXIST) {
                        // Only RESOURCE_NOT_EXIST means the key is gone from the server; every
                        // other error is reported as MASTER_KEY_STATUS_NETWORK_FAIL, with null
                        // bytes in both cases.
                        callback.onMasterKeyReceived(
                            null,
                            MasterKeyStatus.MASTER_KEY_STATUS_RESOURCE_ERROR
                        )
                    } else {
                        callback.onMasterKeyReceived(
                            null,
                            MasterKeyStatus.MASTER_KEY_STATUS_NETWORK_FAIL
                        )
                    }
                    "getMasterKey ${throwable.message}"
                }
            )
        // Tracked so that clearDisposables cancels an in-flight fetch, after which the callback is
        // never invoked.
        addDisposable(disposable)
    }

    fun clearDisposables() {
        disposables.clear()
    }

    /**
     * Encrypts the UTF-8 bytes of content and returns Base64 text. With a 2048-bit key and PKCS#1
     * padding, the input is limited to 256 − 11 = 245 bytes.
     */
    fun encryptRsa(
        rsaPublicKey: ByteArray = EncodeUtils.base64Decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhDqiu55MW5LuONvvmlPZs8kQVh9lhV9PSlS4PwLjbLopoi1dFLIu/INob19hcnfwe2OBowJkRIo2YF7D/Ze4bDchIPCihUKyKUpaUvt47mai3/HCOVrVq/i2LyrPhj4qR5buOwOL7R+i0UJ7PDSGAmz4/azP0Nw4pPWygjueshbpaZezdHuCi+kRLH70jyZ2UcROII9BHeyUttSU+PNrUGwJjlCopIRqSCTC10i70ZwBI8CaymD9RTS+IdmLkMI+BR2K3l2vYYH/dye75ny7dHdfndJW02ZfrxCREMq1WGkI894vRS0+Y2C6JoP3ZmT8DxN//QvAUs+EBF2IMGnzpQIDAQAB"),
        content: String
    ): String {
        val bytes = content.toByteArray(Charsets.UTF_8)
        val record = RsaUtils.encryptByPublicKey(bytes, rsaPublicKey, 2048, "RSA/ECB/PKCS1Padding")
        return String(EncodeUtils.base64Encode(record), Charsets.UTF_8)
    }

    fun setServerLostCallback(callback: (MasterKeyCryptoErrorException) -> Unit) {
        serverLostCallback = callback
        // The same handler is given to SecretKeyStorage, so storage-side key errors reach it as
        // well.
        SecretKeyStorage.setErrorCallback(callback)
    }


    /**
     * Example: keyCodeEncrypt "A", randomCode "r", timestamp 5 and terminalId "t" give
     * "keyCodeEncrypt=A&randomCode=r&requestTimestamp=5&terminalId=t", hashed to 64 lowercase hex
     * characters. The cast throws ClassCastException if the token's context is not a
     * PetCloudContext.
     */
    fun computeSignature(
        keyCodeEncrypt: String,
        randomCode: String,
        requestTimestamp: Long
    ): String {
        val params = mutableMapOf<String, Any>()
        val requestContext = CloudConfig.getDefaultTokenSource().getToken().cloudContext as PetCloudContext
        val terminalId = requestContext.terminalId
        keyCodeEncrypt?.let {
            params["keyCodeEncrypt"] = it
        }
        randomCode?.let {
            params["randomCode"] = it
        }
        requestTimestamp?.let {
            params["requestTimestamp"] = it.toString()
        }
        // terminalId is always present, so the map is never empty and a separator is always
        // appended.
        params["terminalId"] = terminalId ?: ""
        // Keys follow natural String order, which is case-sensitive, so every party computing this
        // signature must use the same order.
        val sortedParams = params.toSortedMap()
        try {
            //把hash算法放入到MessageDigest
            val md: MessageDigest = MessageDigest.getInstance(HASH_ALGORITHM)

            //对paramMap进行排序
            val sortedKeys: MutableSet<String> = sortedParams.keys
            val sb = StringBuilder()
            for (key in sortedKeys) { //拼接处理后的字符串
                sb.append(key)
                sb.append(KEY_VALUE_SEPARATOR)
                sb.append(sortedParams[key])
                sb.append(PARAM_SEPARATOR)
            }
            var prepareForSignature = sb.toString()
            // Drops the trailing "&" left by the loop.
            if (prepareForSignature.contains(PARAM_SEPARATOR)) {
                prepareForSignature =
                    prepareForSignature.substring(0, prepareForSignature.length - 1)
            }

            //生成消化摘要
            val digest: ByteArray = md.digest(prepareForSignature.toByteArray())
            val sb1 = StringBuilder()


            for (b in digest) {
                // A Byte formats as unsigned two's complement, so the byte −16 becomes "f0". Every
                // byte yields exactly two characters.
                sb1.append(String.format(Locale.ENGLISH,"%02x", b))
            }
            val signature: String = sb1.toString()
            "方法签名: $signature"
            return signature
        } catch (e: NoSuchAlgorithmException) {
            e.message
            // If the algorithm is unavailable, the request is sent with an empty signature.
            return ""
        }
    }


    /**
     * Overwrites keyCodeEncrypt with its encrypted Base64 form, so running it twice on one request
     * would encrypt the value twice.
     */
    private fun populateGetRequest(request: GetMasterKeyRequest) {
        val decodedPublicKey =
            EncodeUtils.base64Decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhDqiu55MW5LuONvvmlPZs8kQVh9lhV9PSlS4PwLjbLopoi1dFLIu/INob19hcnfwe2OBowJkRIo2YF7D/Ze4bDchIPCihUKyKUpaUvt47mai3/HCOVrVq/i2LyrPhj4qR5buOwOL7R+i0UJ7PDSGAmz4/azP0Nw4pPWygjueshbpaZezdHuCi+kRLH70jyZ2UcROII9BHeyUttSU+PNrUGwJjlCopIRqSCTC10i70ZwBI8CaymD9RTS+IdmLkMI+BR2K3l2vYYH/dye75ny7dHdfndJW02ZfrxCREMq1WGkI894vRS0+Y2C6JoP3ZmT8DxN//QvAUs+EBF2IMGnzpQIDAQAB")
        request.keyCodeEncrypt = encryptRsa(decodedPublicKey, request.keyCodeEncrypt)
        request.rsaId = "38c2a52a-9979-4f13-b2ce-72143582dd48"
        request.requestTimestamp = System.currentTimeMillis()
        // A fresh 12-character random code and the current time make each signed request distinct.
        request.randomCode = CommonUtil.randomString(12)
    }

    private fun populateUploadRequest(request: UploadMasterKeyRequest) {
        val decodedPublicKey =
            EncodeUtils.base64Decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhDqiu55MW5LuONvvmlPZs8kQVh9lhV9PSlS4PwLjbLopoi1dFLIu/INob19hcnfwe2OBowJkRIo2YF7D/Ze4bDchIPCihUKyKUpaUvt47mai3/HCOVrVq/i2LyrPhj4qR5buOwOL7R+i0UJ7PDSGAmz4/azP0Nw4pPWygjueshbpaZezdHuCi+kRLH70jyZ2UcROII9BHeyUttSU+PNrUGwJjlCopIRqSCTC10i70ZwBI8CaymD9RTS+IdmLkMI+BR2K3l2vYYH/dye75ny7dHdfndJW02ZfrxCREMq1WGkI894vRS0+Y2C6JoP3ZmT8DxN//QvAUs+EBF2IMGnzpQIDAQAB")
        request.keyCodeEncrypt = encryptRsa(decodedPublicKey, request.keyCodeEncrypt)
        request.rsaId = "38c2a52a-9979-4f13-b2ce-72143582dd48"
        request.requestTimestamp = System.currentTimeMillis()
        request.randomCode = CommonUtil.randomString(12)
    }

    /**
     * Signs after populateUploadRequest for the same reason as fetchMasterKey. keyValueEncrypt is
     * set after signing, so the signature does not cover it.
     */
    private fun createUploadObservable(masterKey: String, masterKeyId: String): ObservableSource<Boolean> {
        val request = UploadMasterKeyRequest(masterKey, 0, masterKeyId, "", "", "")
        populateUploadRequest(request)
        val decodedPublicKey =
            EncodeUtils.base64Decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhDqiu55MW5LuONvvmlPZs8kQVh9lhV9PSlS4PwLjbLopoi1dFLIu/INob19hcnfwe2OBowJkRIo2YF7D/Ze4bDchIPCihUKyKUpaUvt47mai3/HCOVrVq/i2LyrPhj4qR5buOwOL7R+i0UJ7PDSGAmz4/azP0Nw4pPWygjueshbpaZezdHuCi+kRLH70jyZ2UcROII9BHeyUttSU+PNrUGwJjlCopIRqSCTC10i70ZwBI8CaymD9RTS+IdmLkMI+BR2K3l2vYYH/dye75ny7dHdfndJW02ZfrxCREMq1WGkI894vRS0+Y2C6JoP3ZmT8DxN//QvAUs+EBF2IMGnzpQIDAQAB")
        request.signature = computeSignature(
            request.keyCodeEncrypt,
            request.randomCode,
            request.requestTimestamp
        )
        request.keyValueEncrypt = encryptRsa(decodedPublicKey, masterKey)
        // The upload's single result is wrapped as an Observable so that retryWhen can resubscribe
        // to it.
        return apiService.uploadMasterKey(request).toObservable()
    }

    private fun uploadMasterKey(context: Context, masterKey: String, masterKeyId: String) {
        // defer rebuilds the request on every resubscription, so each retry carries a new
        // timestamp, random code and signature. RetryWithDelay governs resubscription on errors
        // involving UPLOADED_ERROR_CODE.
        val disposable = Observable.defer {
            createUploadObservable(masterKey, masterKeyId)
        }.retryWhen(RetryWithDelay(10, 40000, UPLOADED_ERROR_CODE)).subscribe(
            Consumer { _: Boolean ->
            },
            Consumer { throwable: Throwable ->
                "uploadMasterKey ${throwable.message}"
                // Runs after retries stop. Only the given code sets the flag; any other failure
                // leaves it false, so the next cached-path ensureMasterKey uploads again.
                val hasErrorCode =
                    RetryWithDelay.checkMasterKeyUploaded(throwable, UPLOADED_ERROR_CODE)
                if (hasErrorCode) {
                    SecretKeyStorage.setUploaded(context, true)
                }
            },
            {
                // Normal completion marks the key as uploaded, which suppresses future uploads.
                SecretKeyStorage.setUploaded(context, true)
            })
        // Cancelling this through clearDisposables stops retries without changing the uploaded
        // flag.
        addDisposable(disposable)
    }

}
