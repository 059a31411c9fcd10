/*
 * Each constant holds one byte, and toBytes returns a new one-byte array on every call.
 */
package disklog

/** Bytes that open each record of an encrypted disk log and tell a header from a log entry. */
enum class LogMarker(private val code: Byte) {
    V1_ENCRYPT_START(0x7E),
    V1_ENCRYPT_HEADER(0x01),
    V1_ENCRYPT_LOG(0x02);

    fun toBytes() = byteArrayOf(code)
}
