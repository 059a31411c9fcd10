/*
 * Pairs the key type chosen by the crypto step with the payload it produced, which may be null.
 */
package com.melranix.ble.protocol.vsv3

data class EncryptResult(
    val keyType: Int,
    val payload: ByteArray?
)
