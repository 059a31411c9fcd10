/*
 * The five default methods are aliases that only forward to the abstract members, for example
 * format to appendSeparator and isInvalidFile to shouldDelete. An implementer therefore writes
 * just the abstract members.
 */
package app.logstore

import disklog.DiskLogHeader
import disklog.DiskLogInfo
import java.io.File

/**
 * How DiskLogStrategy writes one kind of log file: its name, header line and entry form. T is
 * String for plain-text files and ByteArray for encrypted ones.
 */
interface DiskLogFormatter<T> {
    val fileNamePrefix: String
    val diskLogInfo: DiskLogInfo
    val header: DiskLogHeader
    val separator: T
    val headerMarker: T
    val logMarker: T
    val fileName: String

    fun shouldDelete(file: File?): Boolean

    fun buildHeaderLine(): T

    fun appendSeparator(log: String): T

    /** The file content type, told apart by the separator's type. */
    fun fileType(): T = separator

    fun isInvalidFile(file: File?): Boolean = shouldDelete(file)

    /**
     * Returns the property itself, so a fresh name on each call needs a fileName getter that
     * computes it.
     */
    fun newFileName(): String = fileName

    fun header(): T = buildHeaderLine()

    fun format(log: String): T = appendSeparator(log)
}
