/*
 * Generates a new RSA key pair in each instance's constructor and exposes the public half as PEM
 * text, so a peer can encrypt data that only this instance's private key can decrypt. create()
 * builds the 1024-bit PKCS#1 variant. Both Ciphers are built lazily and reused, and every failure
 * is printed and returned as null.
 */
package com.galdatec.pet.network.config.business.keymanager

import java.io.IOException
import java.io.StringWriter
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import javax.crypto.Cipher
import org.bouncycastle.util.io.pem.PemObject
import org.bouncycastle.util.io.pem.PemWriter

class RsaCipher(transform: String, keySize: Int) {
    /**
     * Both keys stay null if the key generator is unavailable, and then every encrypt or decrypt
     * returns null.
     */
    private var publicKey: PublicKey? = null
    private var privateKey: PrivateKey? = null
    private val transform: String
    private val keySize: Int

    companion object {
        /**
         * With PKCS#1 v1.5 padding and a 1024-bit key, one block is 128 bytes and at most 128 − 11
         * = 117 bytes of plaintext fit.
         */
        const val TRANSFORMATION_RSA = "RSA/None/PKCS1Padding"
        private const val KEY_SIZE = 1024
        const val ALGORITHM_RSA = "RSA"

        fun create(): RsaCipher {
            return RsaCipher(TRANSFORMATION_RSA, KEY_SIZE)
        }
    }

    private val encryptCipher: Cipher by lazy {
        Cipher.getInstance(transform).apply {
            init(Cipher.ENCRYPT_MODE, publicKey)
        }
    }

    private val decryptCipher: Cipher by lazy {
        Cipher.getInstance(transform).apply {
            init(Cipher.DECRYPT_MODE, privateKey)
        }
    }

    /**
     * Built once as a PEM block with a PUBLIC KEY label around the key's encoded bytes, which for
     * Java RSA public keys is the X.509 SubjectPublicKeyInfo form.
     */
    val publicKeyPem: String by lazy {
        return@lazy StringWriter().apply {
            val p = PemWriter(this)
            try {
                p.writeObject(PemObject("PUBLIC KEY", publicKey?.encoded))
                p.flush()
                p.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }.toString()
    }

    init {
        this.transform = transform
        this.keySize = keySize

        try {
            // A full key pair is generated on every construction, so each instance has its own
            // keys.
            val keyPairGen = KeyPairGenerator.getInstance(ALGORITHM_RSA)
            keyPairGen.initialize(this.keySize)
            val keyPair = keyPairGen.generateKeyPair()
            publicKey = keyPair.public
            privateKey = keyPair.private
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
    }

    /**
     * Input must be ciphertext made with this instance's public key; anything else fails and
     * returns null.
     */
    fun decrypt(buffer: ByteArray): ByteArray? {
        var encryptBuffer: ByteArray? = null
        try {
            encryptBuffer = decryptCipher.doFinal(buffer)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return encryptBuffer
    }

    /**
     * Encrypts with this instance's own public key; input longer than 117 bytes at the default key
     * size fails and returns null.
     */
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
