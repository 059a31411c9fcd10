/*
 * Resolves on-disk directories for each StorageFileType and creates them on demand. getBaseDir
 * picks internal files or cache storage, getFileDirectory builds the typed, optionally per-user
 * path beneath it, and findDirectories searches a tree for folders named after a type.
 */
package directory

import android.app.Application
import java.io.File
import storage.StorageFileType
import java.math.BigInteger
import java.security.MessageDigest

@Deprecated(message = "Use com.melranix.common.util.directory.DirectoryManager instead", replaceWith = ReplaceWith("com.melranix.common.util.directory.DirectoryManager"))
internal object DirectoryManager {

    private const val ROOT_DIR_NAME = "VSFileManager"
    private const val CONSTANT_NUM_32 = 32
    private const val CONSTANT_NUM_16 = 16
    private const val CONSTANT_NUM_1 = 1

    /**
     * Depth-first walk: a matching directory is added and its subtree is still searched, so nested
     * folders with the same name also appear; listFiles returning null skips that folder.
     */
    fun findDirectories(folder: File, fileType: StorageFileType): List<File> {
        val result = mutableListOf<File>()
        folder.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                if (file.name == fileType.dirName) {
                    result.add(file)
                }
                result.addAll(findDirectories(file, fileType))
            }
        }
        return result
    }

    fun getBaseDir(application: Application, fileType: StorageFileType): String {
        val dir = when (fileType) {
            // These five types live under filesDir; every other type goes under cacheDir, which
            // the system may clear.
            StorageFileType.STORAGE_FILE_TYPE_TEXT, StorageFileType.STORAGE_FILE_TYPE_LOG, StorageFileType.STORAGE_FILE_TYPE_OTHER,
            StorageFileType.STORAGE_FILE_TYPE_DATABASE, StorageFileType.STORAGE_FILE_TYPE_OTA ->
                application.filesDir.absolutePath + File.separator + ROOT_DIR_NAME

            else -> application.cacheDir.absolutePath + File.separator + ROOT_DIR_NAME
        }
        if (!File(dir).exists()) {
            // mkdir creates only the last level, relying on filesDir or cacheDir already existing;
            // its result is ignored.
            File(dir).mkdir()
        }
        return dir
    }

    fun getFileDirectory(
        application: Application,
        id: String?,
        fileType: StorageFileType,
        isUserDir: Boolean
    ): String {
        val sb = StringBuilder()
        sb.append(getBaseDir(application, fileType))
        // Layout is base/md5(id)/dirName for user directories, otherwise base/dirName, including
        // when id is null.
        if (isUserDir && id != null) {
            sb.append(File.separator).append(id.md5Hex())
            if (!File(sb.toString()).exists()) {
                File(sb.toString()).mkdirs()
            }
            sb.append(File.separator).append(fileType.dirName)
            if (!File(sb.toString()).exists()) {
                File(sb.toString()).mkdirs()
            }
        } else {
            sb.append(File.separator).append(fileType.dirName)
            if (!File(sb.toString()).exists()) {
                File(sb.toString()).mkdirs()
            }
        }
        return sb.toString()
    }

    private fun String.md5Hex(): String {
        val md = MessageDigest.getInstance("MD5")
        val digest = md.digest(toByteArray())
        // Signum 1 keeps the number positive, so no minus sign; a digest starting with byte 0x00
        // prints fewer than 32 hex digits and padStart restores the leading zeros.
        return BigInteger(CONSTANT_NUM_1, digest).toString(CONSTANT_NUM_16).padStart(CONSTANT_NUM_32, '0')
    }
}
