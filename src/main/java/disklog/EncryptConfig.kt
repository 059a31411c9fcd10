/*
 * Holds optional disk-log encryption info; a missing one counts as valid.
 */
package disklog

data class EncryptConfig(
    val diskLogInfo: DiskLogInfo? = null,
) {
    fun isValid() = diskLogInfo == null || diskLogInfo.isValid()
}
