package app.storage2

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64

/**
 * The fallback store that StorageManager uses when MMKV can't start: one SharedPreferences file
 * per name. Bytes and parcelables are kept as Base64 text.
 */
class SpStorage(context: Context, name: String) : KeyValueStore {

    private val prefs: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun isValueEqual(value: String?, key: String): Boolean = prefs.getString(key, null) == value

    // SharedPreferences are not encrypted, so there is no key to change.
    override fun changeCryptKey(cryptKey: String) {}

    override fun importFromPreferences(preferences: SharedPreferences) {
        if (preferences === prefs) return
        val editor = prefs.edit()
        preferences.all.forEach { (key, value) ->
            when (value) {
                is Boolean -> editor.putBoolean(key, value)
                is Float -> editor.putFloat(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is String -> editor.putString(key, value)
                is Set<*> -> editor.putStringSet(key, value.filterIsInstance<String>().toSet())
            }
        }
        editor.apply()
        if (preferences.all.isNotEmpty()) preferences.edit().clear().apply()
    }

    override fun getBytes(key: String, default: ByteArray?): ByteArray? =
        prefs.getString(key, null)?.let { Base64.decode(it, Base64.NO_WRAP) } ?: default

    override fun putBytes(key: String, value: ByteArray?) {
        if (value == null) remove(key) else prefs.edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP)).apply()
    }

    override fun keys(): Array<String>? = prefs.all.keys.toTypedArray()

    override fun putParcelable(key: String, values: Parcelable) {
        val parcel = Parcel.obtain()
        try {
            values.writeToParcel(parcel, 0)
            putBytes(key, parcel.marshall())
        } finally {
            parcel.recycle()
        }
    }

    override fun <T : Parcelable> getParcelable(key: String, classType: Class<T>): T? {
        val bytes = getBytes(key, null) ?: return null
        val parcel = Parcel.obtain()
        return try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            @Suppress("UNCHECKED_CAST")
            val creator = classType.getField("CREATOR").get(null) as Parcelable.Creator<T>
            creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    override fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    override fun getFloat(key: String, default: Float): Float = prefs.getFloat(key, default)

    override fun getInt(key: String, default: Int): Int = prefs.getInt(key, default)

    override fun getLong(key: String, default: Long): Long = prefs.getLong(key, default)

    override fun getString(key: String, default: String?): String? = prefs.getString(key, default)

    override fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    override fun putFloat(key: String, value: Float) = prefs.edit().putFloat(key, value).apply()

    override fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    override fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    override fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    override fun remove(key: String) = prefs.edit().remove(key).apply()

    override fun removeKeys(key: Array<String>) {
        val editor = prefs.edit()
        key.forEach { editor.remove(it) }
        editor.apply()
    }

    override fun clearAll() = prefs.edit().clear().apply()
}
