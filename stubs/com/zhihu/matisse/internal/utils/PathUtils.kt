// Stand-in for Matisse (com.zhihu.android:matisse), which the Maven registry does not serve: a
// picker screen that lists the device's images or videos and returns the chosen ones.
package com.zhihu.matisse.internal.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.provider.MediaStore

object PathUtils {
    /** The file path behind a file: or content: uri, or null when the provider has none. */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path
        if (ContentResolver.SCHEME_CONTENT != uri.scheme) return null
        // Matisse also turns document-provider uris into paths; this stub only asks the uri's own
        // provider for the DATA column.
        @Suppress("DEPRECATION")
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { c ->
            if (c.moveToFirst()) {
                val index = c.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0) return c.getString(index)
            }
        }
        return null
    }
}

object PhotoMetadataUtils {
    /** The width and height of the image at [uri]; 0 x 0 when it cannot be read. */
    @JvmStatic
    fun getBitmapBound(resolver: ContentResolver, uri: Uri): Point {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        runCatching { resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) } }
        return Point(maxOf(options.outWidth, 0), maxOf(options.outHeight, 0))
    }

    @JvmStatic
    fun getSizeInMB(sizeInBytes: Long): Float = Math.round(sizeInBytes / 1024f / 1024f * 10) / 10f
}
