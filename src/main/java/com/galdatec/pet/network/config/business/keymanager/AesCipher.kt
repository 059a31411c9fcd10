/*
 * AES in CBC mode with one key and IV fixed per instance, plus two shared instances that use the
 * built-in default key and IV with PKCS7 or zero-byte padding. Each direction gets its Cipher
 * built and initialized lazily on first use and then reused. Every call is one doFinal over the
 * whole buffer, after which the Cipher returns to its initialized state, so the same IV applies to
 * every message. Any failure is printed and returned as null.
 */
package com.galdatec.pet.network.config.business.keymanager

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesCipher(private val key: ByteArray, private val iv: ByteArray, transform: String) {
    /**
     * Both default arrays are 16 bytes, which gives AES-128 and a full one-block CBC IV.
     */
    private val keySpec = SecretKeySpec(key, ALGORITHM_AES)
    private val ivSpec = IvParameterSpec(iv)
    private val transform: String

    companion object {
        @JvmField
        val DEFAULT_KEY_BYTES = byteArrayOf(
            0x50,
            0x4c,
            0x41,
            0x43,
            0x45,
            0x48,
            0x4f,
            0x4c,
            0x44,
            0x45,
            0x52,
            0x4b,
            0x45,
            0x59,
            0x31,
            0x36
        )
        @JvmField
        val DEFAULT_IV_BYTES = byteArrayOf(
            0x6c,
            0x6c,
            0x77,
            0x61,
            0x6e,
            0x74,
            0x61,
            0x65,
            0x73,
            0x69,
            0x76,
            0x76,
            0x31,
            0x2e,
            0x30,
            0x31
        )
        /**
         * These are declared after the two arrays they read; the const strings are compile-time
         * constants, so their later position does not matter.
         */
        val PKCS7_INSTANCE = AesCipher(DEFAULT_KEY_BYTES, DEFAULT_IV_BYTES, AES_CBC_PKCS7_TRANSFORMATION)
        val ZERO_PADDING_INSTANCE = AesCipher(DEFAULT_KEY_BYTES, DEFAULT_IV_BYTES, AES_CBC_ZERO_PADDING_TRANSFORMATION)
        const val ALGORITHM_AES = "AES"
        const val AES_CBC_PKCS7_TRANSFORMATION = "AES/CBC/PKCS7Padding"
        const val AES_CBC_ZERO_PADDING_TRANSFORMATION = "AES/CBC/ZeroBytePadding"
    }

    /**
     * If getInstance or init throws, the exception surfaces inside encrypt's try block as a null
     * result, and since a failed lazy is not cached, the next call tries again.
     */
    private val encryptCipher: Cipher by lazy {
        Cipher.getInstance(transform).apply {
            init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
        }
    }

    private val decryptCipher: Cipher by lazy {
        Cipher.getInstance(transform).apply {
            init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
        }
    }

    init {
        // Assigned during construction, before either lazy Cipher can read it.
        this.transform = transform
    }

    /**
     * Returns null on any failure, such as bad padding or, with PKCS7, input whose length is not a
     * multiple of 16.
     */
    fun decrypt(buffer: ByteArray): ByteArray? {
        var decryptBuffer: ByteArray? = null
        try {
            decryptBuffer = decryptCipher.doFinal(buffer)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return decryptBuffer
    }

    fun encrypt(buffer: ByteArray): ByteArray? {
        var encryptBuffer: ByteArray? = null
        try {
            encryptBuffer = encryptCipher.doFinal(buffer)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return encryptBuffer
    }
}
