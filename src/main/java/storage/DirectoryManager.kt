/*
 * Builds storage directory paths and creates the folders as needed, under the app's internal files
 * or cache directory, keyed by file type and optionally by an MD5 hash of the owner id.
 * getRootDirectory picks the base and makes sure the root folder exists. getFileDirectory adds the
 * owner-hash folder and the type's folder name on top of that root. listDirectories walks a folder
 * tree recursively to collect every folder named after a type.
 */
package storage

import android.app.Application
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest

internal object DirectoryManager {
    private const val ROOT_DIR_NAME = "VSFileManager"
    private const val CONSTANT_NUM_32 = 32
    private const val CONSTANT_NUM_16 = 16
    private const val CONSTANT_NUM_1 = 1

    /**
     *  获取文件根目录
     *  fileType 文件类型
     */
    fun getRootDirectory(application: Application, fileType: StorageFileType): String {
        // Text, log, other, database and OTA types go under filesDir; every other type goes under
        // cacheDir, which the system may clear.
        val sessionDir =
            if (fileType == StorageFileType.STORAGE_FILE_TYPE_TEXT || fileType == StorageFileType.STORAGE_FILE_TYPE_LOG || 
                fileType == StorageFileType.STORAGE_FILE_TYPE_OTHER || 
                fileType == StorageFileType.STORAGE_FILE_TYPE_DATABASE ||
                fileType == StorageFileType.STORAGE_FILE_TYPE_OTA) {
                application.filesDir.absolutePath + File.separator + ROOT_DIR_NAME
            } else {
                application.cacheDir.absolutePath + File.separator + ROOT_DIR_NAME
            }
        // mkdir creates only the final level, which is enough here because filesDir and cacheDir
        // are the parents.
        if (!File(sessionDir).exists()) {
            File(sessionDir).mkdir()
        }
        return sessionDir
    }

    /**
     * 根据父目录和目录名称获取所有匹配的目录
     */
    fun listDirectories(folder: File, fileType: StorageFileType): List<File> {
        val result = mutableListOf<File>()

        // listFiles returns null for a path that is not a readable directory, and the result is
        // then empty.
        folder.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                // 如果当前目录名称匹配，添加到结果中
                if (file.name == fileType.dirName) {
                    result.add(file)
                }
                // Recursion goes into every subdirectory, matched ones included, so nested folders
                // with the same name are returned too, each parent before its children.
                result.addAll(listDirectories(file, fileType))
            }
        }

        return result
    }

    /**
     * 获取用户文件目录
     */
    fun getFileDirectory(application: Application, ownerId: String?, fileType: StorageFileType, needOwnerId: Boolean): String {
        val sessionDir = getRootDirectory(application, fileType)
        val fileDir: String
        // A null owner id falls back to the shared per-type folder even when needOwnerId is true.
        if (needOwnerId && ownerId != null) {
            fileDir = sessionDir + File.separator +
                    md5Hex(ownerId)
            if (!File(fileDir).exists()) {
                File(fileDir).mkdirs()
            }
            // The result has the form root/<md5 of owner id>/<dirName>, for example
            // filesDir/VSFileManager/<32 hex chars>/<dirName>.
            val resultDir = fileDir + File.separator + fileType.dirName
            if (!File(resultDir).exists()) {
                File(resultDir).mkdirs()
            }
            return resultDir
        } else {
            val resultDir = sessionDir + File.separator + fileType.dirName
            if (!File(resultDir).exists()) {
                File(resultDir).mkdirs()
            }
            return resultDir
        }
    }

    /**
     * md5
     */
    private fun md5Hex(input: String): String {
        val key = MessageDigest.getInstance("MD5")
        val bytes = key.digest(input.toByteArray())
        // Signum 1 makes the digest a positive number, and padStart restores the leading zeros
        // that toString drops, so the 16-byte digest always gives 32 hex characters.
        return BigInteger(CONSTANT_NUM_1, bytes).toString(CONSTANT_NUM_16).padStart(CONSTANT_NUM_32, '0')
    }
}
