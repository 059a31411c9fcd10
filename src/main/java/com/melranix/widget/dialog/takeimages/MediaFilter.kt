/*
 * Decides whether a picked content URI should be rejected: GIFs by pixel bounds and byte size,
 * videos by byte size only. Both checks first test the MIME type through the content resolver and
 * return false for any other type. They then read the byte size from a read-only file descriptor,
 * which the finally block closes whenever one was opened.
 */
package com.melranix.widget.dialog.takeimages

import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import app.exception.validateThrowable
import app.logging.LogHelper
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils
import java.io.FileNotFoundException

class MediaFilter(val context: Context) {
    /**
     * Returns true to reject. Example: minWidth 100, minHeight 100, maxSize 5000000 and an 80x200
     * GIF of 1000000 bytes gives true, because 80 < 100.
     */
    fun shouldFilterGif(uri: Uri, minWidth: Int, minHeight: Int, maxSize: Long): Boolean {
        val isGif = MimeType.GIF.checkType(context.contentResolver, uri)
        if (!isGif) {
            LogHelper.logDebugOther(logTag, "filterGif: not gif! ${uri.path}")
            return false
        }
        val size = PhotoMetadataUtils.getBitmapBound(context.contentResolver, uri)
        // Stays 0 when the descriptor cannot be opened, so the size limit then never rejects and
        // only the dimensions decide.
        var fileSize = 0L
        var fileDescriptor: ParcelFileDescriptor? = null
        try {
            fileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
            fileSize = fileDescriptor?.statSize ?: 0L
        } catch (e: FileNotFoundException) {
            e.validateThrowable()
            LogHelper.logErrorOther(logTag, "filterGif error: ${e.message}")
        } finally {
            fileDescriptor?.close()
        }
        LogHelper.logDebugOther(logTag, "filterGif: ${size.x} ${size.y} $fileSize, ${uri.path}")
        // Filtered out when smaller than the minimum dimensions or larger than the maximum size
        return (size.x < minWidth || size.y < minHeight || fileSize > maxSize)
    }

    /**
     * Any video MIME type known to the library qualifies; a video is rejected only when its byte
     * size exceeds maxSize, e.g. 30000000 bytes against a limit of 20000000.
     */
    fun shouldFilterVideo(uri: Uri, maxSize: Long): Boolean {
        val isVideo = MimeType.ofVideo().any { it.checkType(context.contentResolver, uri) }
        if (!isVideo) {
            LogHelper.logDebugOther(logTag, "filterVideo: not video! ${uri.path}")
            return false
        }
        var fileSize = 0L
        var fileDescriptor: ParcelFileDescriptor? = null
        try {
            fileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
            fileSize = fileDescriptor?.statSize ?: 0L
        } catch (e: FileNotFoundException) {
            e.validateThrowable()
            LogHelper.logErrorOther(logTag, "filterVideo error: ${e.message}")
        } finally {
            fileDescriptor?.close()
        }
        LogHelper.logDebugOther(logTag, "filterVideo: $fileSize, ${uri.path}")
        return fileSize > maxSize
    }

    companion object {
        const val logTag = "CommonMediaFilter"
    }
}
