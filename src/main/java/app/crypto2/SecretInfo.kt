/*
 * Pairs passphrase bytes with a KeyUpdateType value.
 */
package app.crypto2

data class SecretInfo(
    val passphrase: ByteArray,
    val secretMode: KeyUpdateType
)
