/*
 * Encrypts and decrypts strings with AES in CBC mode and keeps the results in one private
 * SharedPreferences file. Secrets go through saveSecret and readSecret, which build a master
 * passphrase from a computed number, a string resource, a fixed literal and CommonUtil's default
 * key, then use its UTF-8 bytes directly as the AES key. Data keys go through getOrCreateKey,
 * which decrypts a stored key with a caller-supplied master key or else generates and stores a new
 * one. Every crypto failure becomes an empty string plus a MasterKeyCryptoErrorException passed to
 * the one optional callback, so callers must check for empty results.
 */
package com.melranix.common.key

import android.content.Context
import com.galdatec.resource.R
import android.content.SharedPreferences
import androidx.core.content.edit
import app.crypto2.CommonUtil
import app.crypto2.KeyErrorType
import app.crypto2.KeySize
import app.crypto2.KeyStorage
import app.crypto2.KeyUpdateType
import app.crypto2.MasterKeyCryptoErrorException
import app.crypto2.SecretInfo
import com.blankj.utilcode.util.EncodeUtils
import java.io.UnsupportedEncodingException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object NormalPrefsStorageUtil {

    /**
     * All three storage methods read and write this file, so renaming it leaves every earlier
     * value out of reach.
     */
    const val PREFS_NAME = "secret_key_security_way_v2"
    const val ALGORITHM = "AES"
    /**
     * Encryption and decryption both use this transformation, so changing it makes already stored
     * values unreadable.
     */
    const val TRANSFORMATION = "AES/CBC/PKCS7Padding"
    const val TAG = "NormalPrefsStorageUtil"
    /**
     * Only the lcm of the two factors is used, as the start of the master passphrase; changing
     * either one changes the passphrase.
     */
    const val FIRST_FACTOR = 398
    const val SECOND_FACTOR = 19

    /**
     * A single slot; while it is null, errors are silently dropped.
     */
    private var errorCallback: ((error: MasterKeyCryptoErrorException) -> Unit)? = null

    /**
     * Replaces any earlier callback rather than adding to it.
     */
    fun setErrorCallback(callback: (error: MasterKeyCryptoErrorException) -> Unit) {
        errorCallback = callback
    }

    /**
     * Must give the same string on save and on read, or stored secrets no longer decrypt. Its
     * UTF-8 length must be an AES key size (16, 24 or 32 bytes), or the ciphers fail with
     * InvalidKeyException and return an empty string.
     */
    fun getMasterPassphrase(context: Context): String {
        return lcm(FIRST_FACTOR, SECOND_FACTOR).toString() + getKeyPart1(context) + "xy,l" + CommonUtil.getDefaultKey()
    }

    fun saveSecret(context: Context, key: String, passphrase: String) {
        val encryptedKey: String = encryptWithPassphrase(passphrase, getMasterPassphrase(context))
        val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // An empty result means encryption failed; skipping the write keeps any earlier value
        // under this key.
        if (encryptedKey.isNotEmpty()) {
            // commit = true writes synchronously before returning.
            prefs.edit(commit = true) {
                putString(key, encryptedKey)
            }
        }
    }

    /**
     * Reads and decrypts a value stored in the shared preferences using
     * [saveSecret]
     *
     * @param context Android context object
     * @param key
     * the key of the shared preference to retrieve
     * @return the decrypted string, an empty string if decryption failed,
     * or null if nothing is stored under the key
     */
    fun readSecret(context: Context, key: String): String? {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val secret = prefs.getString(key, null)
        val passphrase = getMasterPassphrase(context)
        // A missing key gives null, while a stored value that fails to decrypt gives an empty
        // string.
        return if (secret != null) decryptWithPassphrase(secret, passphrase) else null
    }

    /**
     * Tries each k from 1 up to the product and returns the first that both factors divide; for
     * example lcm(4, 6) reaches k = 12. With a zero factor the range 1..0 is empty, so the product
     * 0 is returned without any modulo by zero.
     */
    private fun lcm(iFactor: Int, jFactor: Int): Int {
        // find lowest common multiple
        for (k in 1..iFactor * jFactor) {
            if (k % iFactor == 0 && k % jFactor == 0) {
                return k
            }
        }
        return iFactor * jFactor
    }

    private fun getKeyPart1(context: Context): String = context.resources.getString(R.string.secret_key_part1)

    /**
     * Encrypts the content with a key derived from the given passphrase
     * and returns it Base64 encoded.
     *
     * @param content
     * the content to encrypt
     * @param passphrase
     * the passphrase
     * @return an empty string if some error occurred.
     */
    fun encryptWithPassphrase(content: String, passphrase: String): String {
        try {
            // The passphrase bytes are the AES key as is, with no derivation step.
            val sks = SecretKeySpec(passphrase.toByteArray(Charsets.UTF_8), ALGORITHM)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // The IV is a block-sized zero array, and decryptWithPassphrase builds the same one,
            // so the two must stay in step.
            cipher.init(Cipher.ENCRYPT_MODE, sks, IvParameterSpec(ByteArray(cipher.blockSize)))
            val frowData = content.toByteArray(Charsets.UTF_8)
            val encrypted = cipher.doFinal(frowData)
            // Base64 turns the binary ciphertext into text so it can be stored as a preference
            // string.
            return EncodeUtils.base64Encode(encrypted).toString(Charsets.UTF_8)
        } catch (e: NoSuchAlgorithmException) {
            reportError(e, KeyErrorType.MASTER_KEY_SOFTWARE_SAVE_FAIL)
        } catch (e: NoSuchPaddingException) {
            reportError(e, KeyErrorType.MASTER_KEY_SOFTWARE_SAVE_FAIL)
        } catch (e: InvalidKeyException) {
            reportError(e, KeyErrorType.MASTER_KEY_SOFTWARE_SAVE_FAIL)
        } catch (e: UnsupportedEncodingException) {
            reportError(e, KeyErrorType.MASTER_KEY_SOFTWARE_SAVE_FAIL)
        } catch (e: IllegalBlockSizeException) {
            reportError(e, KeyErrorType.MASTER_KEY_SOFTWARE_SAVE_FAIL)
        } catch (e: BadPaddingException) {
            reportError(e, KeyErrorType.MASTER_KEY_SOFTWARE_SAVE_FAIL)
        } catch (e: Exception) {
            reportError(e, KeyErrorType.MASTER_KEY_SOFTWARE_SAVE_FAIL)
        }

        // Reached only after an exception has been reported.
        return ""
    }

    /**
     * Same steps as encryptWithPassphrase, but the key bytes are given directly and failures
     * report DATA_KEY_SAVE_FAIL.
     */
    fun encryptWithKey(content: String, passphrase: ByteArray): String {
        try {
            val sks = SecretKeySpec(passphrase, ALGORITHM)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            val frowData = content.toByteArray(Charsets.UTF_8)
            cipher.init(Cipher.ENCRYPT_MODE, sks, IvParameterSpec(ByteArray(cipher.blockSize)))
            val encrypted = cipher.doFinal(frowData)
            return EncodeUtils.base64Encode(encrypted).toString(Charsets.UTF_8)
        } catch (e: NoSuchAlgorithmException) {
            reportError(e, KeyErrorType.DATA_KEY_SAVE_FAIL)
        } catch (e: NoSuchPaddingException) {
            reportError(e, KeyErrorType.DATA_KEY_SAVE_FAIL)
        } catch (e: InvalidKeyException) {
            reportError(e, KeyErrorType.DATA_KEY_SAVE_FAIL)
        } catch (e: UnsupportedEncodingException) {
            reportError(e, KeyErrorType.DATA_KEY_SAVE_FAIL)
        } catch (e: IllegalBlockSizeException) {
            reportError(e, KeyErrorType.DATA_KEY_SAVE_FAIL)
        } catch (e: BadPaddingException) {
            reportError(e, KeyErrorType.DATA_KEY_SAVE_FAIL)
        } catch (e: Exception) {
            reportError(e, KeyErrorType.DATA_KEY_SAVE_FAIL)
        }
        return ""
    }

    /**
     * Decrypts the Base64 encoded content with a key derived from the given passphrase
     *
     * @param content
     * the content to decrypt
     * @param passphrase
     * the passphrase
     * @return an empty string if some error occurred.
     */
    fun decryptWithPassphrase(content: String, passphrase: String): String {
        try {
            val sks = SecretKeySpec(passphrase.toByteArray(Charsets.UTF_8), ALGORITHM)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, sks, IvParameterSpec(ByteArray(cipher.blockSize)))
            val from = content.toByteArray(Charsets.UTF_8)
            // Reverses encryption: the Base64 text is decoded first and then deciphered.
            val to = EncodeUtils.base64Decode(from)
            // A wrong key usually fails here on padding, which ends in the empty-string return.
            val decrypted = cipher.doFinal(to)
            return decrypted.toString(Charsets.UTF_8)
        } catch (e: NoSuchAlgorithmException) {
            reportError(e, KeyErrorType.MASTER_KEY_SOFTWARE_READ_FAIL)
        } catch (e: NoSuchPaddingException) {
            reportError(e, KeyErrorType.MASTER_KEY_SOFTWARE_READ_FAIL)
        } catch (e: InvalidKeyException) {
            reportError(e, KeyErrorType.MASTER_KEY_SOFTWARE_READ_FAIL)
        } catch (e: IllegalBlockSizeException) {
            reportError(e, KeyErrorType.MASTER_KEY_SOFTWARE_READ_FAIL)
        } catch (e: BadPaddingException) {
            reportError(e, KeyErrorType.MASTER_KEY_SOFTWARE_READ_FAIL)
        } catch (e: Exception) {
            reportError(e, KeyErrorType.MASTER_KEY_SOFTWARE_READ_FAIL)
        }

        return ""
    }

    /**
     * Counterpart of encryptWithKey, using the same zero IV; failures report DATA_KEY_READ_FAIL.
     */
    fun decryptWithKey(content: String, passphrase: ByteArray): String {
        try {
            val sks = SecretKeySpec(passphrase, ALGORITHM)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, sks, IvParameterSpec(ByteArray(cipher.blockSize)))
            val from = content.toByteArray(Charsets.UTF_8)
            val to = EncodeUtils.base64Decode(from)
            val decrypted = cipher.doFinal(to)
            return decrypted.toString(Charsets.UTF_8)
        } catch (e: NoSuchAlgorithmException) {
            reportError(e, KeyErrorType.DATA_KEY_READ_FAIL)
        } catch (e: NoSuchPaddingException) {
            reportError(e, KeyErrorType.DATA_KEY_READ_FAIL)
        } catch (e: InvalidKeyException) {
            reportError(e, KeyErrorType.DATA_KEY_READ_FAIL)
        } catch (e: IllegalBlockSizeException) {
            reportError(e, KeyErrorType.DATA_KEY_READ_FAIL)
        } catch (e: BadPaddingException) {
            reportError(e, KeyErrorType.DATA_KEY_READ_FAIL)
        } catch (e: Exception) {
            reportError(e, KeyErrorType.DATA_KEY_READ_FAIL)
        }
        return ""
    }

    fun getOrCreateKey(
        context: Context,
        masterKey: ByteArray,
        keyType: KeyStorage,
        keySize: KeySize,
    ): SecretInfo {
        // Stays KEY_NORMAL both when a stored key decrypts and when nothing was stored.
        var flag = KeyUpdateType.KEY_NORMAL
        var key: String? = null
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val keyStr = prefs.getString(keyType.keyName, null)
        // An empty stored string counts as missing, so a new key is generated with the KEY_NORMAL
        // flag.
        if (!keyStr.isNullOrEmpty()) {
            key = decryptWithKey(keyStr, masterKey)
            // A stored key that no longer decrypts under masterKey is flagged KEY_CHANGE and then
            // replaced below.
            if (key.isNullOrEmpty()) {
                flag = KeyUpdateType.KEY_CHANGE
            }
        }
        // Runs when nothing was stored or decryption failed; the new key, encrypted with
        // masterKey, replaces any old entry.
        if (key.isNullOrEmpty()) {
            key = CommonUtil.generateKey(keySize)
            val encryptedKey: String = encryptWithKey(key, masterKey)
            CommonUtil.storePassphrase(prefs, keyType, encryptedKey)

        }
        // The key text is Base64-decoded into raw bytes, so both the generated key and the
        // decrypted stored key are expected to be Base64 text.
        return SecretInfo(EncodeUtils.base64Decode(key.toByteArray(Charsets.UTF_8)), flag)
    }

    private fun reportError(e: Exception, errorType: KeyErrorType) {
        // A null exception message is sent as an empty string.
        val msg = e.message ?: ""
        errorCallback?.invoke(MasterKeyCryptoErrorException(errorType, msg))
    }
}
