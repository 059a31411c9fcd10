/*
 * Key material for encrypted disk logs, plus a flag for a changed AES key.
 */
package disklog

data class V1EncryptDiskLogInfo(
    val rsaId: String,
    val rsaPublicKey: ByteArray,
    val aesKey: ByteArray,
    val aesKeyChanged: Boolean,
) : DiskLogInfo {
    /**
     * Needs id, public key and AES key all non-empty; the flag is ignored.
     */
    override fun isValid(): Boolean {
        return rsaId.isNotEmpty() && rsaPublicKey.isNotEmpty() && aesKey.isNotEmpty()
    }

    /**
     * Byte arrays are compared by content, since default data-class equality checks array
     * references.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as V1EncryptDiskLogInfo

        if (rsaId != other.rsaId) return false
        if (!rsaPublicKey.contentEquals(other.rsaPublicKey)) return false
        if (!aesKey.contentEquals(other.aesKey)) return false
        if (aesKeyChanged != other.aesKeyChanged) return false

        return true
    }

    /**
     * Hashes array contents so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = rsaId.hashCode()
        result = 31 * result + rsaPublicKey.contentHashCode()
        result = 31 * result + aesKey.contentHashCode()
        result = 31 * result + aesKeyChanged.hashCode()
        return result
    }
}
