/*
 * Holds the application and current user id set by initialize and turns file type, component and
 * file names into paths through DirectoryManager. initialize must run first: getDirectory,
 * fileExists and getFilePath throw IllegalArgumentException before it, while listFiles returns an
 * empty list.
 */
package directory

import android.app.Application
import java.io.File
import storage.StorageFileType

@Deprecated(message = "Use com.melranix.common.util.directory.StorageFileManager instead", replaceWith = ReplaceWith("com.melranix.common.util.directory.StorageFileManager"))
internal object StorageManager {

    private const val MODULE_NAME = "StorageFileManager"
    private const val NOT_INITIALIZED_MESSAGE = "${MODULE_NAME} is not initialized!!"

    private var application: Application? = null
    private var id: String? = null

    fun listFiles(fileType: StorageFileType): List<File> {
        // Searches the whole base root, so shared and per-user folders of the type are both
        // returned.
        application ?: return emptyList()
        val root = DirectoryManager.getBaseDir(application!!, fileType)
        return DirectoryManager.findDirectories(File(root), fileType)
    }

    /**
     * For example, file "log.txt" with module "net" becomes "net-log.txt".
     */
    private fun buildFileName(fileName: String, moduleName: String): String =
        "${moduleName}-${fileName}"

    fun getDirectory(fileType: StorageFileType, isUserDir: Boolean = false): String {
        require(application != null) { NOT_INITIALIZED_MESSAGE }
        return DirectoryManager.getFileDirectory(application!!, id, fileType, isUserDir)
    }

    fun fileExists(
        fileType: StorageFileType,
        fileName: String,
        componentName: String,
        isUserDir: Boolean = false
    ): Boolean {
        requireNotNull(application) { NOT_INITIALIZED_MESSAGE }
        // Resolving the directory creates it when missing, so even an existence check writes
        // directories.
        val dir = DirectoryManager.getFileDirectory(application!!, id, fileType, isUserDir)
        val file = File(dir + File.separator + buildFileName(fileName, componentName))
        return file.exists()
    }

    fun getFilePath(
        fileType: StorageFileType,
        fileName: String,
        componentName: String,
        isUserDir: Boolean = false
    ): String {
        require(application != null) { NOT_INITIALIZED_MESSAGE }
        val dir = DirectoryManager.getFileDirectory(application!!, id, fileType, isUserDir)
        val file = File(dir + File.separator + buildFileName(fileName, componentName))
        return file.absolutePath
    }

    fun initialize(application: Application, id: String?) {
        this.application = application
        this.id = id
    }

    /**
     * Changes which md5 user folder later isUserDir calls resolve to; null makes them use the
     * shared type folder.
     */
    fun setUserId(id: String?) {
        this.id = id
    }
}
