/*
 * Its single check reports whether the info can be used.
 */
package disklog

/** What a disk log's encryption needs; V1EncryptDiskLogInfo is the one form. */
interface DiskLogInfo {
    fun isValid(): Boolean
}
