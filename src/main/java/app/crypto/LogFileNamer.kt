/*
 * Builds timestamped log file names of the form prefix_timestamp_v1.log and adds _encrypted before
 * the extension for encrypted logs. For example, the prefix "net" gives
 * net_<timestamp>_v1_encrypted.log.
 */
package app.crypto

import java.text.SimpleDateFormat
import java.util.Date

internal object LogFileNamer
{
    private const val LOG_NAME_FORMAT = "%1\$s_%2\$s_%3\$s%4\$s.log"
    private const val DATE_PATTERN = "yyyy-MM-dd--HH-mm-ss-SSS"
    private const val VERSION = "v1"
    private const val ENCRYPTED_SUFFIX = "_encrypted"

    fun buildFileName(prefix: String, isEncrypted: Boolean): String
    {
        val timestamp = DATE_FORMAT.format(Date())
        val suffix = when
        {
            isEncrypted -> ENCRYPTED_SUFFIX
            else -> ""
        }
        return String.format(LOG_NAME_FORMAT, prefix, timestamp, VERSION, suffix)
    }

    // The formatter uses the default locale and time zone.
    private val DATE_FORMAT: SimpleDateFormat = SimpleDateFormat(DATE_PATTERN)
}
