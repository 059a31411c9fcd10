/*
 * Encrypts byte arrays with AES in CBC mode or with an RSA public key, and returns an empty array
 * on empty input or on any exception instead of throwing. Each AES cipher is built once per key
 * content and kept in a map keyed by ByteArrayWrapper, so a later call with an equal key reuses
 * the cipher that was already initialized. RSA input is split into chunks that each fit one PKCS#1
 * block, and the encrypted chunks are joined in order.
 */
package app.crypto

import app.util.LogUtil
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

public object EncryptUtils
{

    private const val TAG = "EncryptUtils"
    private const val RSA_KEY_SIZE = 2048
    private const val BITS_PER_BYTE = 8
    private const val PKCS1_PADDING_SIZE = 11

    private const val ALGORITHM_RSA = "RSA"
    private const val BC_PROVIDER = "BC"
    private const val AES_ALGORITHM = "AES"
    private const val RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding"
    private const val AES_TRANSFORMATION = "AES/CBC/PKCS7Padding"

    // This map is never cleared and holds one entry per distinct key content. Reuse works because
    // doFinal returns a cipher to the state it was initialized with, keeping the same key and IV.
    private val cipherCache = HashMap<ByteArrayWrapper, Cipher>()

    fun aesEncrypt(key: ByteArray, data: ByteArray): ByteArray
    {
        if (key.size == 0 || data.size == 0)
        {
            return ByteArray(0)
        }
        try
        {
            val wp = ByteArrayWrapper(key)
            val cipher = if (cipherCache.containsKey(wp) && cipherCache[wp] != null)
            {
                cipherCache[wp]!!
            } else
            {
                val keySpec = SecretKeySpec(key, AES_ALGORITHM)
                val c = Cipher.getInstance(AES_TRANSFORMATION)
                // IV is the first block of the reversed key
                val keyReversed = key.reversedArray()
                // The IV is the first blockSize bytes of the reversed key, which are the key's
                // last bytes in reverse order. With a 16-byte key and the 16-byte AES block, the
                // IV is the whole key reversed. A shorter key makes the slice throw, and the catch
                // then returns an empty array.
                val ivBytes = keyReversed.sliceArray(0 until c.blockSize)
                val ivSpec = IvParameterSpec(ivBytes)
                c.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
                cipherCache[wp] = c
                c
            }
            return cipher.doFinal(data)
        } catch (e: Exception)
        {
            e.printStackTrace()
            LogUtil.debugWithTag(TAG, "aesEncrypt error: ${e.message}")
            return ByteArray(0)
        }
    }

    // Returns a new array that holds a followed by b. Each appended chunk copies the whole result
    // built so far.
    private fun concatBytes(a: ByteArray, b: ByteArray): ByteArray
    {
        val c = ByteArray(a.size + b.size)
        System.arraycopy(a, 0, c, 0, a.size)
        System.arraycopy(b, 0, c, a.size, b.size)
        return c
    }

    fun rsaEncrypt(publicKey: ByteArray, data: ByteArray): ByteArray
    {
        if (publicKey.size == 0 || data.size == 0)
        {
            return ByteArray(0)
        }
        try
        {
            val keyf = KeyFactory.getInstance(ALGORITHM_RSA)
            val key = keyf.generatePublic(X509EncodedKeySpec(publicKey))
            if (key == null)
            {
                return ByteArray(0)
            }
            val cipher = Cipher.getInstance(RSA_TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, key)
            val len = data.size
            // maxLen is the most plaintext that one block can take. It is 2048 / 8 = 256 bytes
            // minus 11 for PKCS#1 padding, which gives 245. The key size is fixed here rather than
            // read from the key, and the padding check tests the transformation string.
            val maxLen = RSA_KEY_SIZE /
                    BITS_PER_BYTE -
                    if (RSA_TRANSFORMATION.lowercase(Locale.getDefault())
                            .endsWith("pkcs1padding")
                    )
                    {
                        PKCS1_PADDING_SIZE
                    } else
                    {
                        0
                    }
            // For example, 500 bytes gives c = 2 full chunks of 245 bytes, and the remaining 10
            // bytes go through a third doFinal. A 2048-bit key turns each block into 256 bytes, so
            // 768 bytes come back. Input shorter than 245 bytes gives c = 0 and is encrypted with
            // a single doFinal.
            val c = len / maxLen
            if (c > 0)
            {
                var ans = ByteArray(0)
                var offset = 0
                // buff is reused for every full chunk. Each doFinal resets the cipher, so every
                // chunk is encrypted on its own.
                val buff = ByteArray(maxLen)
                for (i in 0 until c)
                {
                    System.arraycopy(data, offset, buff, 0, maxLen)
                    val temp = cipher.doFinal(buff)
                    ans = concatBytes(ans, temp)
                    offset += maxLen
                }
                if (offset != len)
                {
                    val buff2 = ByteArray(len - offset)
                    System.arraycopy(data, offset, buff2, 0, len - offset)
                    val temp = cipher.doFinal(buff2)
                    ans = concatBytes(ans, temp)
                }
                return ans
            } else
            {
                return cipher.doFinal(data)
            }
        } catch (e: Exception)
        {
            e.printStackTrace()
            LogUtil.debugWithTag(TAG, "aesEncrypt error: ${e.message}")
            return ByteArray(0)
        }
    }
}
