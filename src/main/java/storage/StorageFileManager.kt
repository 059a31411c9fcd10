/*
 * Resolves file paths inside per-type storage folders for app components, using the application
 * and current owner id as shared state. init must run before getFilePath, fileExists or
 * getDirectory, which otherwise throw; listFiles returns an empty list instead. Each path lookup
 * goes through DirectoryManager, which creates any missing folders as a side effect. File names
 * are prefixed with the component name.
 */
package storage

import android.app.Application
import java.io.File

object StorageFileManager {
    private const val TAG = "StorageFileManager"
    private lateinit var application: Application
    private const val ERROR_NOT_INITIALIZED = "StorageFileManager is not initialized!!"
    private var ownerId: String? = null

    fun init(application : Application, ownerId : String?){
        StorageFileManager.application = application
        StorageFileManager.ownerId = ownerId
        directory.StorageManager.initialize(application, ownerId)
    }

    /**
     * Only later lookups use the new owner; paths returned earlier still point into the previous
     * owner's folder.
     */
    fun setOwnerId(ownerId: String?) {
        this.ownerId = ownerId
        directory.StorageManager.setUserId(ownerId)
    }

    fun getFilePath(
        fileType: StorageFileType,
        fileName : String,
        componentName : String,
        needOwnerId: Boolean = false
    ) : String{
        if(!StorageFileManager::application.isInitialized){
            throw IllegalArgumentException(ERROR_NOT_INITIALIZED)
        }
        val fileDir = DirectoryManager.getFileDirectory(application, ownerId, fileType, needOwnerId)
        // For example, componentName "ota" and fileName "a.bin" give <dir>/ota-a.bin.
        return File(fileDir + File.separator + buildFileName(fileName,componentName)).absolutePath
    }

    fun fileExists(
        fileType: StorageFileType,
        fileName : String,
        componentName : String,
        needOwnerId: Boolean = false
    ) : Boolean{
        if(!StorageFileManager::application.isInitialized){
            throw IllegalArgumentException(ERROR_NOT_INITIALIZED)
        }
        val fileDir = DirectoryManager.getFileDirectory(application, ownerId, fileType, needOwnerId)
        return File(fileDir + File.separator + buildFileName(fileName, componentName)).exists()
    }

    private fun buildFileName(fileName : String, component: String) = "${component}-${fileName}"

    fun getDirectory(
        fileType: StorageFileType,
        needOwnerId: Boolean = false
    ) : String{
        if(!StorageFileManager::application.isInitialized){
            throw IllegalArgumentException(ERROR_NOT_INITIALIZED)
        }
        return DirectoryManager.getFileDirectory(application, ownerId, fileType, needOwnerId)
    }

    /**
     * Searches the whole root tree, across all owner folders, for directories named after the
     * type; it returns those directories, not the files inside them.
     */
    fun listFiles(fileType: StorageFileType): List<File> {
        if(!StorageFileManager::application.isInitialized){
            return emptyList()
        }
        val rootDir = DirectoryManager.getRootDirectory(application, fileType)
        return DirectoryManager.listDirectories(File(rootDir),fileType)
    }
}
