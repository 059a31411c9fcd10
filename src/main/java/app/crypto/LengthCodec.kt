/*
 * toByte keeps the low 8 bits of each shift, so length 74565 (0x00012345) gives a prefix of 00 01
 * and a suffix of 23 45.
 */
package app.crypto

/**
 * The length of an encrypted log record, split in two big-endian parts: the high 16 bits, then
 * the low 16 bits.
 */
object LengthCodec {
    fun encodeLengthPrefix(length: Int) = byteArrayOf((length ushr 24).toByte(), (length ushr 16).toByte())

    fun encodeLengthSuffix(length: Int) = byteArrayOf((length ushr 8).toByte(), length.toByte())
}
