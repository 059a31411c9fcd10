/*
 * Keeps cached app configuration, category versions, upgrade info, usage counts and shown flags in
 * a named key-value store. Most values go through preferences, which may be null; in that case
 * every getter returns its default (false, 0 or empty) and every setter does nothing. Category
 * versions alone are read and written through SPUtils under the same name. Cached config keys join
 * the prefix, the category value and a lowercased language, and reads fall back to English.
 */
package com.galdatec.pet.databus

import com.blankj.utilcode.util.SPUtils
import com.galdatec.pet.databus.model.AppConfigCategoryEnum
import app.storage2.KeyValueStore
import app.storage2.StorageManager

/**
 * App配置缓存
 */
internal object AppConfigPreference {
    private const val PREF_NAME = "data_bus_app_config"

    //App配置项
    private const val CACHE_KEY_PREFIX = "app_config_cache"
    private const val CATEGORY_VERSION_KEY_PREFIX = "app_config_category_version_v2"
    private const val LOCAL_UPGRADE_INFO_KEY = "local_app_upgrade_info"
    private const val LAST_SHOW_UPGRADE_INFO_KEY = "last_show_app_upgrade_info"
    private const val USAGE_COUNT_KEY = "app_usage_count"
    private const val USAGE_COUNT_BEFORE_GUIDE_KEY = "app_usage_count_before_show_guide"
    private const val REVIEW_GUIDE_SHOWN_KEY = "app_review_guide_has_show"

    private val preferences: KeyValueStore? =
        StorageManager.createStorageWithoutKey(PREF_NAME, false)

    fun increaseUsageCount() {
        // If preferences is null the block is skipped and nothing is saved; otherwise the stored
        // value plus one is written, so 4 becomes 5.
        var count = getUsageCount()
        preferences?.run {
            count++
            putInt(USAGE_COUNT_KEY, count)
        }
    }

    /**
     * The id is used as the key itself, with no prefix, so it pairs with markFlag; an id that was
     * never marked reads as false.
     */
    fun isFlagSet(id: String): Boolean {
        return preferences?.getBoolean(id, false) ?: false
    }

    fun getCachedConfig(category: AppConfigCategoryEnum, language: String? = null): String {
        // A language of "ZH" gives the suffix "zh"; no language gives "en", so the lookup reads
        // the English entry directly.
        val langSuffix = language?.lowercase() ?: "en"
        var value = preferences?.getString("$CACHE_KEY_PREFIX${category.value}${langSuffix}", "")
            ?: ""
        // The fallback runs only when a language is given, since a null language has already read
        // the English key.
        if (language != null && value.isEmpty()) {
            // 当本地数据是空，且语言非空时，获取项目默认语言列表数据
            value = preferences?.getString(
                "${CACHE_KEY_PREFIX}${category.value}en", ""
            ) ?: ""
        }
        return value
    }

    fun isReviewGuideShown(): Boolean {
        return preferences?.getBoolean(REVIEW_GUIDE_SHOWN_KEY, false) ?: false
    }

    fun getUsageCount(): Int {
        return preferences?.getInt(USAGE_COUNT_KEY, 0) ?: 0
    }

    /**
     * Stored through SPUtils rather than preferences, so it is read even when preferences is null;
     * it defaults to 0 when no version was saved.
     */
    fun getCategoryVersion(category: AppConfigCategoryEnum): Int {
        return SPUtils.getInstance(PREF_NAME)
            .getInt("$CATEGORY_VERSION_KEY_PREFIX${category.value}", 0)
    }

    fun getLastShowUpgradeInfo(): String {
        return preferences?.getString(LAST_SHOW_UPGRADE_INFO_KEY, "") ?: ""
    }

    fun getLocalUpgradeInfo(): String {
        return preferences?.getString(LOCAL_UPGRADE_INFO_KEY, "") ?: ""
    }

    fun getUsageCountBeforeGuide(): Int {
        return preferences?.getInt(USAGE_COUNT_BEFORE_GUIDE_KEY, 0) ?: 0
    }

    fun markFlag(id: String) {
        preferences?.putBoolean(id, true)
    }

    /**
     * Lowercasing mirrors getCachedConfig, so "EN" and "en" write the same entry that the getter
     * later reads.
     */
    fun setCachedConfig(category: AppConfigCategoryEnum, data: String, language: String? = null) {
        val langSuffix = language?.lowercase() ?: "en"
        preferences?.putString("$CACHE_KEY_PREFIX${category.value}${langSuffix}", data)
    }

    fun markReviewGuideShown() {
        preferences?.putBoolean(REVIEW_GUIDE_SHOWN_KEY, true)
    }

    fun setCategoryVersion(category: AppConfigCategoryEnum, version: Int) {
        SPUtils.getInstance(PREF_NAME)
            .put("$CATEGORY_VERSION_KEY_PREFIX${category.value}", version)
    }

    fun setLastShowUpgradeInfo(lastShowAppUpgradeInfo: String) {
        preferences?.putString(LAST_SHOW_UPGRADE_INFO_KEY, lastShowAppUpgradeInfo)
    }

    fun setLocalUpgradeInfo(appUpgradeInfo: String) {
        preferences?.putString(LOCAL_UPGRADE_INFO_KEY, appUpgradeInfo)
    }

    fun setUsageCountBeforeGuide(count: Int) {
        preferences?.putInt(USAGE_COUNT_BEFORE_GUIDE_KEY, count)
    }
}
