/*
 * Process-wide factory that picks between MMKV- and SharedPreferences-backed stores. initialize
 * must run first: it records the Application and switches every later store to SpStorage if
 * loading native MMKV throws UnsatisfiedLinkError. The business key is read only when
 * createStorage builds a store, so setBusinessKey affects stores created afterwards, not ones
 * already built.
 */
package app.storage2

import android.app.Application

object StorageManager {

    private const val TAG = "DataStorageManager"
    private const val UNINITIALIZED_MESSAGE = "DataStorageManager Uninitialized"
    private const val DEFAULT_STORAGE_NAME = "default_name"

    /**
     * 上下文
     */
    private var application: Application? = null

    /**
     * 容错状态，true表示容错，即使用 sp 实现存储
     */
    private var useFallback = false

    /**
     * 业务标识，作为 MMKV 的加密密钥，默认值为空
     */
    private var businessKey: String? = null

    /**
     * 初始化，在 Application 的 onCreate() 调用
     */
    fun initialize(application: Application) {
        this.application = application
        // MMKV 初始化失败时降级使用 SP 存储
        try {
            MmkvStorage.initialize(application)
        } catch (e: UnsatisfiedLinkError) {
            useFallback = true
        }
    }

    /**
     * 配置本次运行周期内的业务标识
     */
    fun setBusinessKey(businessKey: String) {
        this.businessKey = businessKey
    }

    /**
     * 创建指定名称的KV存储
     * @param name 预定义的存储分区文件名字
     */
    fun createStorage(name: String, multiProcess: Boolean = false): KeyValueStore {
        // Calling any create method before initialize throws a plain Exception with
        // UNINITIALIZED_MESSAGE.
        val context = application ?: throw Exception(UNINITIALIZED_MESSAGE)
        return if (useFallback) {
            // The fallback ignores both multiProcess and the business key.
            SpStorage(context, name)
        } else {
            MmkvStorage(context, name, businessKey, multiProcess)
        }
    }

    /**
     * 创建一个无key的文件
     */
    fun createStorageWithoutKey(name: String, multiProcess: Boolean = false): KeyValueStore {
        val context = application ?: throw Exception(UNINITIALIZED_MESSAGE)
        return if (useFallback) {
            SpStorage(context, name)
        } else {
            // Passes a null crypt key, so the file is opened and rekeyed without encryption
            // regardless of businessKey.
            MmkvStorage(context, name, null, multiProcess)
        }
    }

    /**
     * 默认创建默认存储的文件
     */
    fun createDefaultStorage(multiProcess: Boolean = false): KeyValueStore {
        val context = application ?: throw Exception(UNINITIALIZED_MESSAGE)
        return if (useFallback) {
            SpStorage(context, DEFAULT_STORAGE_NAME)
        } else {
            // With defaultStore true, MMKV opens its default file, so DEFAULT_STORAGE_NAME only
            // names the SharedPreferences fallback file.
            MmkvStorage(context, DEFAULT_STORAGE_NAME, null, multiProcess, true)
        }
    }

    /**
     * 返回当前使用的存储实现类型
     */
    fun describeStorage(): String {
        // Reports which class the create methods would build, decided solely by useFallback.
        val type = if (useFallback) SpStorage::class.java.simpleName else MmkvStorage::class.java.simpleName
        return "$TAG current storage instance type: $type"
    }
}
