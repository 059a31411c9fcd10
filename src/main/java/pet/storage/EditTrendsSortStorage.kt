/*
 * Persists the user's order and visibility of trend cards as one JSON list under a single fixed
 * key shared by all accounts. Whenever storage is null, nothing is saved yet, the JSON is
 * malformed, or migration fails, reading falls back to the default list: every TrendsCardEnum
 * value in declaration order, each with its own visible flag. If stored entries parse but some
 * lack cardType, the data is treated as the older name-based format. It is then converted and
 * written back, so later reads return it directly.
 */
package pet.storage

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.galdatec.pet.pet.model.TrendsCardEnum
import com.galdatec.pet.pet.model.TrendsCardSort
import com.galdatec.pet.pet.model.TrendsCardSortOld
import app.logging.LogHelper
import app.storage2.KeyValueStore
import app.storage2.StorageManager

object EditTrendsSortStorage {

    /**
     * Type tokens for the current and old element classes, so Gson can parse the same text both
     * ways.
     */
    private class SortListType : TypeToken<List<TrendsCardSort>>()

    private class OldSortListType : TypeToken<List<TrendsCardSortOld>>()

    // 日志TAG
    private const val LOG_TAG = "EditTrendsSortStorage"
    // 数据桥梁名称
    private const val PREF_NAME = "name_edit_trends_sort"
    // 存储key
    private const val KEY_TRENDS_SORT_LIST = "key_trends_sort_list"

    private var storage: KeyValueStore? = null

    private val gsonLazy: Gson by lazy { Gson() }

    init {
        initStorage()
    }

    private fun initStorage() {
        storage = StorageManager.createStorageWithoutKey(PREF_NAME, false)
    }

    private fun getGson(): Gson {
        return gsonLazy
    }

    /**
     * 保存动态卡片排序信息
     */
    fun saveTrendsSortList(sortList: MutableList<TrendsCardSort>) {
        storage?.putString(
            KEY_TRENDS_SORT_LIST,
            getGson().toJson(sortList)
        )
    }

    /**
     * 获取动态卡片排序信息
     */
    fun getTrendsSortList(): List<TrendsCardSort> {
        storage?.let { storage ->
            val trends = storage.getString(KEY_TRENDS_SORT_LIST, null)

            if (trends == null) {
                // Nothing saved yet, so the default order is returned and nothing is written.
                return TrendsCardEnum.values().map { TrendsCardSort(it, it.visible) }
            } else {
                try {
                    val sortList: List<TrendsCardSort> = getGson().fromJson(
                        trends,
                        SortListType().type
                    )
                    // 存在cardType为空的数据时，按旧格式重新解析并迁移
                    if (sortList.filter { it.cardType == null }.isNotEmpty()) {
                        // Parses the same text again as the old format, where cards are identified
                        // by cardName.
                        val oldSortList: List<TrendsCardSortOld> = getGson().fromJson(
                            trends,
                            OldSortListType().type
                        )
                        // Becomes false as soon as one old name has no matching enum. Migration is
                        // then all-or-nothing.
                        var flag = true
                        val newSortList = arrayListOf<TrendsCardSort>()
                        for (item in oldSortList) {
                            // For example, with three stored entries where the second lookup
                            // returns null, the loop stops there and the defaults are returned,
                            // ignoring the first entry.
                            val type = TrendsCardEnum.getTrendsCardEnumItem(item.cardName)
                            if (type != null) {
                                newSortList.add(TrendsCardSort(type, item.visible))
                            } else {
                                flag = false
                                break
                            }
                        }
                        if (!flag) {
                            // Stored data is left unchanged here, so the same failed migration
                            // runs again on every read.
                            return TrendsCardEnum.values().map { TrendsCardSort(it, it.visible) }
                        } else {
                            // Writing the converted list back means the next read parses entries
                            // with cardType set and skips migration.
                            saveTrendsSortList(newSortList)
                            return newSortList
                        }
                    }
                    // Every entry already has cardType, so the stored list is returned as is.
                    return sortList
                } catch (e: JsonSyntaxException) {
                    LogHelper.logVerboseOther(
                        LOG_TAG,
                        e.message
                    )
                }
            }
        }
        // Reached when storage is null or a JsonSyntaxException was caught and logged.
        return TrendsCardEnum.values().map { TrendsCardSort(it, it.visible) }
    }
}
