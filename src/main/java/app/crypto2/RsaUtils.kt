/*
 * Both directions load the X.509 public key, set up a Cipher with the given transformation, and
 * push the data through doFinal one block at a time, joining the outputs together. Decryption cuts
 * the data into whole ciphertext blocks of keySize / 8 bytes.
 */
package app.crypto2

import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA with an X.509 public key, in blocks: a PKCS#1 block carries at most keySize / 8 - 11 bytes.
 */
object RsaUtils {
    private const val PKCS1_OVERHEAD = 11

    fun encryptByPublicKey(data: ByteArray, publicKey: ByteArray, keySize: Int, transformation: String): ByteArray =
        run(Cipher.ENCRYPT_MODE, data, publicKey, transformation, keySize / 8 - PKCS1_OVERHEAD)

    fun decryptByPublicKeyWithPadding(data: ByteArray, publicKey: ByteArray, keySize: Int, transformation: String): ByteArray =
        run(Cipher.DECRYPT_MODE, data, publicKey, transformation, keySize / 8)

    private fun run(mode: Int, data: ByteArray, publicKey: ByteArray, transformation: String, block: Int): ByteArray {
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(publicKey))
        val cipher = Cipher.getInstance(transformation).apply { init(mode, key) }
        val out = ByteArrayOutputStream()
        var offset = 0
        while (offset < data.size) {
            // With a 2048-bit key and a PKCS#1 transformation, 500 bytes are encrypted as blocks
            // of 245, 245 and 10, which give three 256-byte outputs, 768 bytes in all; empty data
            // gives empty output.
            val length = minOf(block, data.size - offset)
            // Each doFinal finishes one block and resets the cipher, so the next block starts
            // fresh with the same key.
            out.write(cipher.doFinal(data, offset, length))
            offset += length
        }
        return out.toByteArray()
    }
}
