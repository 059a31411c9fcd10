/*
 * Lists the file kinds. dirName is the folder name; for example, OTA files go into a folder named
 * ota.
 */
package storage

/**
 * Kinds of files that StorageFileManager places, each in its own folder named dirName.
 */
enum class StorageFileType(val dirName: String) {
    STORAGE_FILE_TYPE_TEXT("text"),
    STORAGE_FILE_TYPE_LOG("log"),
    STORAGE_FILE_TYPE_OTHER("other"),
    STORAGE_FILE_TYPE_DATABASE("database"),
    STORAGE_FILE_TYPE_OTA("ota"),
    STORAGE_FILE_TYPE_IMAGE("image")
}
