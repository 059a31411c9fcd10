// Stand-in for Matisse (com.zhihu.android:matisse), which the Maven registry does not serve: a
// picker screen that lists the device's images or videos and returns the chosen ones.
package com.zhihu.matisse

import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap
import java.util.EnumSet

enum class MimeType(val mimeTypeName: String) {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), BMP("image/x-ms-bmp"), WEBP("image/webp"),
    MPEG("video/mpeg"), MP4("video/mp4"), QUICKTIME("video/quicktime"), THREEGPP("video/3gpp"), MKV("video/x-matroska"),
    WEBM("video/webm"), AVI("video/avi");

    /** Whether the content at [uri] is of this type, by what the resolver or the file name says. */
    fun checkType(resolver: ContentResolver, uri: Uri): Boolean {
        val type = resolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
        // Matisse also accepts a file path ending in the type's extensions; this stub compares
        // MIME names only.
        return type == mimeTypeName
    }

    companion object {
        @JvmStatic
        fun ofImage(): Set<MimeType> = EnumSet.of(JPEG, PNG, GIF, BMP, WEBP)

        @JvmStatic
        fun ofVideo(): Set<MimeType> = EnumSet.of(MPEG, MP4, QUICKTIME, THREEGPP, MKV, WEBM, AVI)
    }
}
