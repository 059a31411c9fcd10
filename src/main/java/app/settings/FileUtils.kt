/*
 * Maps a file name's extension to a content string by checking it against a fixed set of
 * ContentType entries. It also computes the MD5 of a file's full contents and returns the digest
 * Base64-encoded as text.
 */
package app.settings

import com.blankj.utilcode.util.EncodeUtils
import com.galdatec.pet.databus.model.ContentType
import java.io.File
import java.security.MessageDigest

object FileUtils {
    const val EXTENSION_SEPARATOR = "."

    /**
     * 获取文件的MimeType
     */
    fun getMimeType(fileName: String): String {
        var type = ""
        // If there is no ".", lastIndexOf returns -1 and the whole name becomes the extension. For
        // example, "clip.tar.zip" gives "zip". The comparisons are case-sensitive.
        val extension = fileName.substring(fileName.lastIndexOf(EXTENSION_SEPARATOR) + 1)
        if (extension == ContentType.HTML.type) {
            type = ContentType.HTML.content
        } else if (extension == ContentType.JSON.type) {
            type = ContentType.JSON.content
        } else if (extension == ContentType.JPEG.type) {
            type = ContentType.JPEG.content
        } else if (extension == ContentType.PNG.type) {
            type = ContentType.PNG.content
        } else if (extension == ContentType.JPG.type) {
            type = ContentType.JPG.content
        } else if (extension == ContentType.AVI.type) {
            type = ContentType.AVI.content
        } else if (extension == ContentType.ZIP.type) {
            type = ContentType.ZIP.content
        } else if (extension == ContentType.MP4.type) {
            type = ContentType.MP4.content
        } else if (extension == ContentType.M4E.type) {
            type = ContentType.M4E.content
        } else if (extension == ContentType.PCM.type) {
            type = ContentType.PCM.content
        }
        return type
    }

    fun computeMd5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        // The whole file is read into memory before hashing. The 16-byte digest is then
        // Base64-encoded rather than written as hex.
        val md5Bytes = digest.digest(file.readBytes())
        return String(EncodeUtils.base64Encode(md5Bytes), Charsets.UTF_8)
    }
}
