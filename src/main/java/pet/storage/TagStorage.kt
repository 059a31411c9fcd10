/*
 * Caches one tag list response per language as JSON. The key is a base key plus the language in
 * lower case, or "en" when the language is null. The store and Gson are both created lazily on
 * first use.
 */
package pet.storage

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galdatec.pet.pet.model.TagListResp
import app.logging.LogHelper
import app.storage2.KeyValueStore
import app.storage2.StorageManager

object TagStorage {

    private class TagListType : TypeToken<TagListResp>() {}

    private const val LOG_TAG = "TagStorage"

    private const val PREF_NAME = "pet-tag-info"
    private const val KEY_TAG_INFO = "key_tag_info"

    /**
     * Opened lazily on first access, not in an initializer.
     */
    private val storageLazy: KeyValueStore by lazy { StorageManager.createStorageWithoutKey(PREF_NAME, false) }

    private val gsonLazy: Gson by lazy { Gson() }

    private fun getGson(): Gson {
        return gsonLazy
    }

    private fun getStorage(): KeyValueStore {
        return storageLazy
    }

    /**
     * 获取标签信息
     */
    fun getTagInfo(language:String?): TagListResp? {
        try {
            // For example, language "ZH" reads key_tag_infozh. A missing entry yields "", which
            // Gson parses to null.
            return getGson().fromJson(
                getStorage().getString(KEY_TAG_INFO + (language?.lowercase() ?: "en"), ""),
                TagListType().type
            )
        } catch (e: Exception) {
            // Any failure, not just bad JSON, is logged as an error and reported as null.
            LogHelper.logErrorOther(
                LOG_TAG, e.message
            )
            return null
        }
    }

    /**
     * 保存标签信息
     */
    fun saveTagInfo(tagListResp: TagListResp, language:String?) {
        // Builds the same key as getTagInfo, so a save is found only by a read with the same
        // language, ignoring case.
        getStorage().putString(KEY_TAG_INFO + (language?.lowercase() ?: "en"), getGson().toJson(tagListResp))
    }
}
