/*
 * KeyValueStore backed by a single MMKV instance. The constructor opens either MMKV's default
 * store or a named file under files/mmkv, in single- or multi-process mode with the optional crypt
 * key. Every method then forwards to that instance. The companion initialize must run
 * MMKV.initialize before any instance is built. Getters return MMKV's stored value or the caller's
 * default, falling back to zero, false or null when the instance is absent.
 */
package app.storage2

import android.app.Application
import android.content.SharedPreferences
import android.os.Parcelable
import com.tencent.mmkv.MMKV

class MmkvStorage(
    application: Application,
    name: String,
    cryptKey: String?,
    multiProcess: Boolean = false,
    defaultStore: Boolean = false
) : KeyValueStore {

    companion object {
        private const val TAG = "MMKVStorageStrategy"

        fun initialize(application: Application) {
            MMKV.initialize(application)
        }
    }

    /**
     * Assigned once in init. Every call goes through a safe call, so if this is null, putters do
     * nothing and getters return the fallbacks.
     */
    private var mmkv: MMKV? = null

    init {
        // MMKV 文件存放在应用 files 目录下的 mmkv 子目录
        val rootDir = application.filesDir.absolutePath + "/mmkv"

        val mode = if (multiProcess) MMKV.MULTI_PROCESS_MODE else MMKV.SINGLE_PROCESS_MODE
        mmkv = if (defaultStore) {
            MMKV.defaultMMKV(mode, cryptKey)
        } else {
            MMKV.mmkvWithID(name, mode, cryptKey, rootDir)
        }
        // reKey runs with the same key used to open the store, so the opened file ends up
        // encrypted with cryptKey.
        mmkv?.reKey(cryptKey)
    }

    override fun isValueEqual(value: String?, key: String): Boolean {
        // A missing key reads back as null, so passing a null value returns true for absent keys.
        return mmkv?.getString(key, null) == value
    }

    override fun changeCryptKey(cryptKey: String) {
        // exception prone : When you encrypt an existing unencrypted MMKV, or transform an encrypted MMKV into a different mmkv object
        mmkv?.reKey(cryptKey)
    }

    override fun importFromPreferences(preferences: SharedPreferences) {
        // importFromSharedPreferences returns how many entries were copied. The source preferences
        // are cleared only when at least one entry was imported, so an empty source, or a null
        // mmkv giving 0, is left untouched.
        val size = mmkv?.importFromSharedPreferences(preferences) ?: 0
        // exception prone : When you try to empty a large sharedPreferences, it might take a while
        if (size != 0) {
            preferences.edit().clear().apply()
        }
    }

    override fun getBytes(key: String, default: ByteArray?): ByteArray? {
        return mmkv?.decodeBytes(key, default)
    }

    override fun putBytes(key: String, value: ByteArray?) {
        mmkv?.encode(key, value)
    }

    override fun keys(): Array<String>? {
        return mmkv?.allKeys()
    }

    override fun putParcelable(key: String, values: Parcelable) {
        mmkv?.encode(key, values)
    }

    override fun getBoolean(key: String, default: Boolean): Boolean {
        // When mmkv is null this ignores the caller's default, so getBoolean("k", true) would give
        // false; the other numeric getters behave the same way.
        return mmkv?.getBoolean(key, default) ?: false
    }

    override fun getFloat(key: String, default: Float): Float {
        return mmkv?.getFloat(key, default) ?: 0f
    }

    override fun getInt(key: String, default: Int): Int {
        return mmkv?.getInt(key, default) ?: 0
    }

    override fun getLong(key: String, default: Long): Long {
        return mmkv?.getLong(key, default) ?: 0L
    }

    override fun getString(key: String, default: String?): String? {
        return mmkv?.getString(key, default)
    }

    override fun removeKeys(key: Array<String>) {
        mmkv?.removeValuesForKeys(key)
    }

    override fun clearAll() {
        mmkv?.clearAll()
    }

    override fun <T : Parcelable> getParcelable(key: String, classType: Class<T>): T? {
        return mmkv?.decodeParcelable(key, classType)
    }

    override fun putBoolean(key: String, value: Boolean) {
        mmkv?.putBoolean(key, value)
    }

    override fun putFloat(key: String, value: Float) {
        mmkv?.putFloat(key, value)
    }

    override fun putInt(key: String, value: Int) {
        mmkv?.putInt(key, value)
    }

    override fun putLong(key: String, value: Long) {
        mmkv?.putLong(key, value)
    }

    override fun putString(key: String, value: String?) {
        mmkv?.putString(key, value)
    }

    override fun remove(key: String) {
        mmkv?.remove(key)
    }

}
