/*
 * Encrypts outgoing payloads and decrypts incoming frames for each device address, using the keys
 * held in memory in keys. storeKeyMaterial must run for an address before either direction does
 * any crypto. Until then, and whenever the security level is NONE, both directions pass data
 * through unchanged. A later store for the same address replaces its key.
 */
package com.melranix.ble.protocol.vsv3

import app.ble2.BleCommand
import app.util3.byteAt
import app.util3.computeChecksum
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The payload protection of V3 frames. A device whose security level is NONE, or for which no key
 * has been agreed yet, talks in plain frames. Once the handshake has stored key material for a
 * device's address, payloads go AES-128/CBC encrypted under the key that the material gives (the
 * first 16 bytes of SHA-256 over the key payload and the random bytes; the IV is the next 16),
 * marked with that key's type in byte 10 of the frame.
 */
object VsV3CryptoManager {
    private const val PAYLOAD_START = 11
    private const val KEY_TYPE_INDEX = 10

    private class Key(val type: Int, val key: ByteArray, val iv: ByteArray)

    private val keys = ConcurrentHashMap<String, Key>()

    fun storeKeyMaterial(mac: String, keyType: Int, keyPayload: ByteArray, random: ByteArray) {
        val digest = MessageDigest.getInstance("SHA-256").digest(keyPayload + random)
        keys[mac] = Key(keyType, digest.copyOfRange(0, 16), digest.copyOfRange(16, 32))
    }

    /** The payload to send for [command] and the key type that it is sent under. */
    fun transformCommand(mac: String, securityLevel: Int, command: BleCommand): EncryptResult {
        // Without a key, the command keeps its own keyType and its payload, and that payload may
        // be null.
        val key = keyFor(mac, securityLevel) ?: return EncryptResult(command.keyType, command.payload)
        val payload = command.payload ?: ByteArray(0)
        // PKCS5 padding makes the output a multiple of 16 bytes: a null or empty payload becomes
        // 16 bytes, and a 20-byte payload becomes 32.
        return EncryptResult(key.type, cipher(Cipher.ENCRYPT_MODE, key).doFinal(payload))
    }

    /** A received frame with its payload in plain text, its length and checksum set to match. */
    fun transform(mac: String, securityLevel: Int, frame: ByteArray): ByteArray {
        // A frame of 11 bytes or fewer has no payload, and key type 0 marks a plain payload; in
        // both cases the same array is returned.
        if (frame.size <= PAYLOAD_START || frame[KEY_TYPE_INDEX].toInt() == KeyType.TYPE_NONE.type) return frame
        val key = keyFor(mac, securityLevel) ?: return frame
        // If the key does not fit or the ciphertext length is not a multiple of 16, doFinal throws
        // and the exception reaches the caller.
        val plain = cipher(Cipher.DECRYPT_MODE, key).doFinal(frame, PAYLOAD_START, frame.size - PAYLOAD_START)
        val out = frame.copyOfRange(0, PAYLOAD_START) + plain
        // The length counts the bytes after the six-byte header. For example, an 11-byte header
        // plus 5 plain bytes gives 10.
        val length = out.size - 6
        out[3] = byteAt(length, 0)
        out[4] = byteAt(length, 1)
        // The checksum is written after the length bytes, so it is taken over the rewritten frame.
        out[5] = out.computeChecksum().toByte()
        return out
    }

    private fun keyFor(mac: String, securityLevel: Int): Key? =
        if (securityLevel == SecurityLevel.NONE.type) null else keys[mac]

    private fun cipher(mode: Int, key: Key): Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
        init(mode, SecretKeySpec(key.key, "AES"), IvParameterSpec(key.iv))
    }
}
