/*
 * Keeps a list of LogModel entries as one JSON string under a single key, in storage created
 * without a key and not shared across processes. saveLogs serializes the whole list and replaces
 * the previous one. loadLogs parses it back and can truncate the result to the first size entries.
 * Gson and the storage are created lazily on first use.
 */
package app.storage

import app.logging.LogHelper
import app.storage2.KeyValueStore
import app.storage2.StorageManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.galdatec.pet.device.model.LogModel

object LogStorage {
    const val TAG = "LogStorage"
    const val storageName = "data-bus-log-info"
    private class LogListTypeToken : TypeToken<List<LogModel>>()
    private class LogListTypeTokenAlt : TypeToken<List<LogModel>>()

    private val gsonLazy = lazy { Gson() }
    private val gson: Gson by gsonLazy

    /**
     * 儲存目前的 log 資訊
     */
    private val prefsLazy = lazy { StorageManager.createStorageWithoutKey(storageName, multiProcess = false) }
    private val prefs: KeyValueStore by prefsLazy

    const val logListKey = "key_current_log_list"

    /**
     * 加載 當前暫存的 log 列表
     * @param size Int，如果該值大於 log 總長度，就會回傳所有的 log
     * @return List<LogModel>
     */
    fun loadLogs(size: Int? = null): List<LogModel> {
        val savedLogListStr = prefs.getString(logListKey, null)
        if (savedLogListStr != null) {
            try {
                if (size != null) {
                    val allList = gson.fromJson<List<LogModel>>(savedLogListStr, LogListTypeTokenAlt().type)
                    // Keeps the first min(size, total) entries: size 5 with 3 stored returns all
                    // 3. A negative size makes subList throw, and this catch does not handle that
                    // exception.
                    return allList.subList(0, if (allList.size > size) size else allList.size)
                } else {
                    return gson.fromJson(savedLogListStr, LogListTypeToken().type)
                }

            } catch (e: JsonSyntaxException) {
                // Malformed JSON is only logged, and the method then returns an empty list.
                LogHelper.logVerboseOther(TAG, e.message)
            }
        }
        return emptyList()
    }

    /**
     * 儲存當前的 log 資訊
     * @param logVOList MutableList<LogModel>
     */
    fun saveLogs(logVOList: MutableList<LogModel>) {
        prefs.putString(logListKey, gson.toJson(logVOList))
    }
}
