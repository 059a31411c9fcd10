/*
 * Offers only two lengths; SecretKeyStorage makes the master key with the 256-bit one.
 */
package app.crypto2

/**
 * Length of a generated key; raw is the bit count handed to the key generator.
 */
enum class KeySize(val raw: Int) {
    KEY_SIZE_128(128),
    KEY_SIZE_256(256),
}
