/*
 * Provides crypto helpers: AES keys returned as Base64 text, random alphanumeric strings, unique
 * IDs, and saving a passphrase to SharedPreferences under a key type's raw name. generateKey
 * relies on randomString for its fallback. The object also holds one error callback, which
 * setErrorCallback replaces.
 */
package app.crypto2

import android.content.SharedPreferences
import com.blankj.utilcode.util.EncodeUtils
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.UUID
import javax.crypto.KeyGenerator

object CommonUtil {
    const val AES_ALGORITHM = "AES"
    const val keyPrefix = "Ni"
    const val defaultKeyLength = 39
    const val alphanumerics = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
    const val bitsPerByte = 8
    const val alphabetSize = 62
    private var errorCallback: ((MasterKeyCryptoErrorException) -> Unit)? = null
    /**
     * Concatenates the prefix with the number, giving "Ni39".
     */
    fun getDefaultKey() = keyPrefix + defaultKeyLength
    fun newUniqueId(): String {
        // A 36-character UUID followed directly by the millisecond timestamp, with no separator.
        return UUID.randomUUID().toString() + System.currentTimeMillis()
    }

    fun generateKey(keySize: KeySize): String {
        // keySize.raw is a bit count passed to KeyGenerator.init. Any exception falls back to
        // Base64 of a random alphanumeric string of raw / 8 characters, so raw 256 gives 32
        // characters and 44 Base64 characters.
        return try {
            val keyGen = KeyGenerator.getInstance(AES_ALGORITHM).apply {
                init(keySize.raw)
            }
            val secretKey = keyGen.generateKey()
            String(EncodeUtils.base64Encode(secretKey.encoded), Charsets.UTF_8)
        } catch (e: NullPointerException) {
            e.printStackTrace()
            String(EncodeUtils.base64Encode(randomString(keySize.raw / bitsPerByte).toByteArray()), Charsets.UTF_8)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            String(EncodeUtils.base64Encode(randomString(keySize.raw / bitsPerByte).toByteArray()), Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            String(EncodeUtils.base64Encode(randomString(keySize.raw / bitsPerByte).toByteArray()), Charsets.UTF_8)
        }
    }

    /**
     * Generates a random alphanumeric string.
     *
     * @param length The length of the total string length.
     * @return A string.
     */
    fun randomString(length: Int): String {
        val random = SecureRandom()
        val buf = StringBuffer()
        for (i in 0 until length) {
            // alphabetSize matches the 62 characters of alphanumerics, so nextInt yields indexes 0
            // to 61. A length of zero or less returns an empty string.
            val num = random.nextInt(alphabetSize)
            buf.append(alphanumerics[num])
        }
        return buf.toString()
    }

    /**
     * Saves the passphrase to the shared preferences.
     * @param keyType - is your key type
     * @param passphrase - passphrase to store
     */
    fun storePassphrase(sharedPrefs: SharedPreferences, keyType: KeyStorage, passphrase: String) {
        sharedPrefs.edit().apply {
            putString(keyType.raw, passphrase)
            // commit writes synchronously. A later call with the same key type overwrites the
            // stored passphrase.
            commit()
        }
    }
    fun setErrorCallback(callback: (MasterKeyCryptoErrorException) -> Unit) {
        // Replaces any previously set callback.
        errorCallback = callback
    }
}
