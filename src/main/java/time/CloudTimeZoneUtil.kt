/*
 * Caches a time-zone list and its version in a named key-value storage, falling back to the
 * device's own zones. getTimeZones reads the cached JSON list, saveTimeZones writes it, and
 * getOffset looks up one zone's offset text in whatever list getTimeZones returns.
 */
package time

import app.logging.LogHelper
import app.storage2.StorageManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galdatec.settings.network.model.TimeZoneInfo
import java.util.TimeZone

object CloudTimeZoneUtil {
    private const val KEY_TIMEZONE_VERSION = "cloudTimezoneVersion"
    private const val KEY_VERSION = "version"
    private const val KEY_LIST_DATA = "listData"

    /**
     * The getter calls createStorage on each access instead of holding one instance.
     */
    private val preferences
        get() =  StorageManager.createStorage(KEY_TIMEZONE_VERSION)


    fun getVersion() :Long {
        // Returns 0 when no version has been stored.
        return preferences.getLong(KEY_VERSION, 0)
    }

    fun setVersion(version: Long) {
        preferences.putLong(KEY_VERSION, version)
    }

    fun getAllTimeZones(): List<TimeZoneInfo> {
        val tzIDs = TimeZone.getAvailableIDs()
        return tzIDs.map {
            val tz = TimeZone.getTimeZone(it)
            TimeZoneInfo(it, TimeZoneOffsetUtil.getUtcOffsetText(tz))
        }
    }

    fun getTimeZones(): List<TimeZoneInfo> {
        val gson = Gson()
        // Malformed JSON, or an unset value that parses to null, ends in the catch branch, which
        // uses the device's zones instead.
        val listData = preferences.getString(KEY_LIST_DATA, "")
        val reuslt = mutableListOf<TimeZoneInfo>()
        try {
            val type = object : TypeToken<List<TimeZoneInfo>>() {}.type
            val timeZoneList = gson.fromJson<List<TimeZoneInfo>>(listData, type)
            reuslt.addAll(timeZoneList)
        } catch (e: Exception) {
            //使用本地的时区
            reuslt.addAll(getAllTimeZones())
            LogHelper.logErrorOther("CloudTimeZoneUtil", "getTimeZoneListFromStorge:${e.message}")
        }
        // Also covers a stored empty JSON array, which parses without error.
        if(reuslt.isEmpty()){
            return getAllTimeZones()
        }
        return reuslt
    }

    fun getOffset(timeZone: String): String {
        val timeZones = getTimeZones()
        var offset = ""
        // There is no early exit, so if a zone appears more than once the last match wins; an
        // unknown zone gives an empty string.
        timeZones.forEach {
            if (it.timeZone == timeZone) {
                offset = it.offset
            }
        }
        return offset
    }

    fun saveTimeZones(timeZones: List<TimeZoneInfo>) {
        val gson = Gson()
        preferences.putString(KEY_LIST_DATA, gson.toJson(timeZones))
    }
}
