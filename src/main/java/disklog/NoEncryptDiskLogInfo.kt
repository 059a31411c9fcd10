/*
 * Holds no state, so any instance can stand for any other.
 */
package disklog

/** The disk-log info of plain-text logs: nothing to encrypt with, always valid. */
class NoEncryptDiskLogInfo : DiskLogInfo {
    override fun isValid() = true
}
