package app.storage2

import android.content.SharedPreferences
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * A named key-value store; StorageManager hands out the MMKV form, or the SharedPreferences form
 * where MMKV's native library can't load. Objects are kept as their Gson JSON.
 */
interface KeyValueStore {
    fun isValueEqual(value: String?, key: String): Boolean
    fun changeCryptKey(cryptKey: String)
    fun importFromPreferences(preferences: SharedPreferences)
    fun getBytes(key: String, default: ByteArray?): ByteArray?
    fun putBytes(key: String, value: ByteArray?)
    fun keys(): Array<String>?
    fun putParcelable(key: String, values: Parcelable)
    fun <T : Parcelable> getParcelable(key: String, classType: Class<T>): T?
    fun getBoolean(key: String, default: Boolean): Boolean
    fun getFloat(key: String, default: Float): Float
    fun getInt(key: String, default: Int): Int
    fun getLong(key: String, default: Long): Long
    fun getString(key: String, default: String?): String?
    fun putBoolean(key: String, value: Boolean)
    fun putFloat(key: String, value: Float)
    fun putInt(key: String, value: Int)
    fun putLong(key: String, value: Long)
    fun putString(key: String, value: String?)
    fun remove(key: String)
    fun removeKeys(key: Array<String>)
    fun clearAll()

    fun putObject(key: String, value: Any) {
        putString(key, Gson().toJson(value))
    }

    /** Null when nothing is stored under key or what is stored isn't JSON of classType. */
    fun <T> getObject(key: String, classType: Class<T>): T? {
        val json = getString(key, null) ?: return null
        return try {
            Gson().fromJson(json, classType)
        } catch (e: JsonSyntaxException) {
            null
        }
    }
}
