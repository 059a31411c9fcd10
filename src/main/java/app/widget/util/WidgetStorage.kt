/*
 * Resolves image storage paths for this module through StorageManager, either for a named file or
 * for a subdirectory of the image directory.
 */
package app.widget.util

import storage.StorageFileType
import directory.StorageManager
import java.io.File

object WidgetStorage {
    const val MODULE_NAME = "lib-common-widget"

    fun getImagePath(
        fileName: String,
        autoCreate: Boolean = true,
    ): String = StorageManager.getFilePath(StorageFileType.STORAGE_FILE_TYPE_IMAGE, fileName, MODULE_NAME, autoCreate)

    /**
     * 图片目录下的子目录，子目录不可用时返回图片目录
     */
    fun getImageSubDirectory(subDirectory: String?): String {
        var path = StorageManager.getDirectory(StorageFileType.STORAGE_FILE_TYPE_IMAGE, false)
        if (subDirectory != null) {
            val subPath = path + File.separator + subDirectory
            val file = File(subPath)
            // mkdirs returns false when the directory already exists, so the second check keeps an
            // existing subdirectory; otherwise the base path stays.
            if (file.mkdirs() || (file.exists() && file.isDirectory)) path = subPath
        }
        return path
    }
}
