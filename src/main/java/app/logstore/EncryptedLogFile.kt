/*
 * Builds encrypted log records as byte arrays for a disk log. The header record holds the header
 * JSON in base64. Each log entry gets a trailing comma, is AES-encrypted with diskLogInfo's key,
 * and is framed with the start marker, log marker and two length parts. shouldDelete flags files
 * whose names don't follow the prefix, "v1" and "_encrypted" pattern.
 */
package app.logstore

import app.crypto.LengthCodec
import app.crypto.EncryptUtils
import app.crypto.LogFileNamer
import com.blankj.utilcode.util.EncodeUtils
import disklog.LogMarker
import disklog.V1EncryptDiskLogHeader
import disklog.V1EncryptDiskLogInfo
import java.io.File
import java.nio.charset.StandardCharsets

class EncryptedLogFile(logFileNamePreFix: String, diskLogInfo: V1EncryptDiskLogInfo, header: V1EncryptDiskLogHeader) : DiskLogFormatter<ByteArray>
{
    override val fileNamePrefix: String  =  logFileNamePreFix
    override val diskLogInfo: V1EncryptDiskLogInfo = diskLogInfo
    override val header: V1EncryptDiskLogHeader  = header
    override val separator: ByteArray = LogMarker.V1_ENCRYPT_START.toBytes()
    override val headerMarker: ByteArray = LogMarker.V1_ENCRYPT_HEADER.toBytes()
    override val logMarker: ByteArray = LogMarker.V1_ENCRYPT_LOG.toBytes()

    /**
     * Null files and files lacking the prefix, "v1" or "_encrypted" are flagged, so plain-text log
     * files in the same folder are flagged too.
     */
    override fun shouldDelete(file: File?): Boolean {
        return file == null || !file.name.startsWith(fileNamePrefix) || !file.name.contains("v1") || !file.name.contains("_encrypted")
    }

    /**
     * This is a getter, so each read calls buildFileName again rather than using a stored name.
     */
    override val fileName: String
        get() = LogFileNamer.buildFileName(fileNamePrefix, true)

    // Record layout: start marker, record marker, two length parts, then the payload
    override fun buildHeaderLine(): ByteArray {
        val headerData = EncodeUtils.base64Encode(header.toJson())
        // The length parts are computed from the base64 bytes, not the raw JSON.
        return separator + headerMarker + LengthCodec.encodeLengthPrefix(headerData.size) + LengthCodec.encodeLengthSuffix(headerData.size) + headerData
    }

    override fun appendSeparator(log: String): ByteArray {
        val aesKey = diskLogInfo.aesKey
        // The comma is added before encryption, so decrypted entries join into a comma-separated
        // list.
        val logData = (log + ",").toByteArray(StandardCharsets.UTF_8)
        val  encryptLog = EncryptUtils.aesEncrypt(aesKey, logData)
        return separator + logMarker + LengthCodec.encodeLengthPrefix(encryptLog.size) + LengthCodec.encodeLengthSuffix(encryptLog.size) + encryptLog
    }
}
