/*
 * Builds plain-text log records as strings: the header JSON and each log entry are each followed
 * by a comma, and the header and log markers are empty.
 */
package app.logstore

import app.crypto.LogFileNamer
import disklog.NoEncryptDiskLogInfo
import disklog.NoEncryptDiskLogHeader
import java.io.File

class PlainTextLogFile(logFileNamePreFix: String, diskLogInfo: NoEncryptDiskLogInfo, header: NoEncryptDiskLogHeader) : DiskLogFormatter<String>
{
    override val fileNamePrefix: String  =  logFileNamePreFix
    override val diskLogInfo: NoEncryptDiskLogInfo = diskLogInfo
    override val header: NoEncryptDiskLogHeader  = header
    override val separator: String  = ","
    override val headerMarker: String = ""
    override val logMarker: String = ""


    override fun shouldDelete(file: File?): Boolean {
        // Unlike the encrypted formatter, this flags files that contain "_encrypted", so each
        // formatter keeps only its own kind of file.
        return file == null || !file.name.startsWith(fileNamePrefix) || !file.name.contains("v1") || file.name.contains("_encrypted")
    }

    override val fileName: String
        get() = LogFileNamer.buildFileName(fileNamePrefix, false)

    override fun buildHeaderLine(): String {
        return header.toJson() + separator
    }

    override fun appendSeparator(log: String): String {
        return log + separator
    }
}
