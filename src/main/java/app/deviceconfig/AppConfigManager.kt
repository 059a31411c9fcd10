/*
 * Holds the app-wide configuration that arrives from the server: supported device categories, the
 * review-popup usage threshold, device specification lists, and pet breed, tag and status lists.
 * Each category is kept as JSON through AppConfigPreference, and parts of it are exposed through
 * LiveData. Server payloads come in through updateSupportedCategories and saveAppConfigs.
 * saveAppConfigs merges each category's new items with the cached ones per language and records
 * the category version. The handle methods take a category's items from the payload, or from the
 * cache when the payload list is empty, and push results to LiveData or AppReviewConfig. The pet
 * getters read only the cached PET category for a language, and on any error they return what they
 * gathered so far.
 */
package app.deviceconfig

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galdatec.pet.databus.AppConfigPreference
import com.galdatec.pet.databus.model.AppConfigCategoryEnum
import com.galdatec.pet.databus.model.AppConfigCategoryItem
import com.galdatec.pet.databus.model.AppConfigItem
import com.galdatec.pet.databus.model.AppConfigItemEnum
import com.galdatec.pet.databus.model.Category
import com.galdatec.pet.databus.model.CategoryItem
import com.galdatec.pet.databus.model.DeviceManualConfig
import com.galdatec.pet.databus.model.DeviceManualConfigRsp
import com.galdatec.pet.databus.model.DeviceManualConfigV2
import com.galdatec.pet.databus.model.DeviceManualConfigV2Rsp
import com.galdatec.pet.databus.model.PetBreedConfig
import com.galdatec.pet.databus.model.PetCommonTagConfig
import com.galdatec.pet.databus.model.PetCommonTagTranslation
import com.galdatec.pet.databus.model.PetCommonTagType
import com.galdatec.pet.databus.model.PetStatusConfig
import com.galdatec.pet.databus.model.PetTranslation
import com.galdatec.pet.databus.model.SupportedModelListResponseV2

import app.logging.LogHelper
import deviceconfig.AppReviewConfig

object AppConfigManager {

    private const val TAG = "AppConfigManager"

    /**
     * Only init assigns this, so it stays null until init runs; outside code can read it but not
     * replace it.
     */
    var application: Application? = null
        private set

    /**
     * Created on first use, then reused for every parse and serialization in this object.
     */
    private val gson: Gson by lazy { Gson() }

    /**
     * Private so only this object writes it, through postValue; callers observe it via
     * getCategoryLiveData.
     */
    private val categoryLiveData: MutableLiveData<List<Category>> =
        MutableLiveData<List<Category>>()

    /**
     * Both device lists are assigned with value, which LiveData only allows on the main thread, so
     * the two handleDeviceSpecifications methods must run there.
     */
    val deviceManualLiveData: MutableLiveData<List<DeviceManualConfig>> =
        MutableLiveData()
    val deviceManualV2LiveData: MutableLiveData<List<DeviceManualConfigV2>> =
        MutableLiveData()
    val ready: MutableLiveData<Boolean> = MutableLiveData(true)

    fun init(context: Application) {
        application = context
    }

    fun getCategoryLiveData(): MutableLiveData<List<Category>> {
        return categoryLiveData
    }

    /**
     * A null response, a null category list and an empty category list all lead to reloading the
     * cached list instead of clearing it.
     */
    fun updateSupportedCategories(data: SupportedModelListResponseV2?) {
        val categories = data?.categoryList
        if (categories.isNullOrEmpty()) {
            // Nothing new from the server: fall back to the cached list
            loadSupportedCategories()
        } else {
            // 发送更新通知
            categoryLiveData.postValue(categories)
            // 更新缓存
            val categoryJson = gson.toJson(categories)
            // Overwrites the whole cached list with no language argument, matching how
            // loadSupportedCategories reads it back.
            AppConfigPreference.setCachedConfig(
                AppConfigCategoryEnum.CATEGORY_SUPPORTED_CATEGORY_LIST, categoryJson)
        }
    }

    /**
     * Returns the cached list and also posts it to observers; returns null when nothing is cached,
     * and posts nothing when the JSON parses to null.
     */
    fun loadSupportedCategories(): List<Category>? {
        // 读取缓存
        val categoryCacheJson =
            AppConfigPreference.getCachedConfig(AppConfigCategoryEnum.CATEGORY_SUPPORTED_CATEGORY_LIST)
        if (categoryCacheJson.isNotEmpty()) {
            val supportedCategories =
                gson.fromJson<List<Category>>(
                    categoryCacheJson, object : TypeToken<List<Category?>?>() {}.type
                )
            if (supportedCategories != null) {
                categoryLiveData.postValue(supportedCategories)
            }
            return supportedCategories
        }
        return null
    }

    /**
     * Every item whose key is REVIEW_POPUP_CONFIG_ANDROID sets the threshold, so with duplicate
     * keys the last one wins; a value of "5" gives 5, while "abc" gives -1.
     */
    fun handleReviewPopup(categoryItem: AppConfigCategoryItem) {
        val items = loadCategoryItems(
            categoryItem,
            AppConfigCategoryEnum.CATEGORY_REVIEW_POPUP_CONFIG
        )
        if (items.isNotEmpty()) {
            items.forEach { item ->
                if (item.configKey == AppConfigItemEnum.REVIEW_POPUP_CONFIG_ANDROID.configItem) {
                    // The usage count stays -1 when configValue is not an integer, and -1 is still
                    // passed on to AppReviewConfig.
                    var usageCount = -1
                    try {
                        usageCount = item.configValue.toInt()
                    } catch (ie: NumberFormatException) {
                        LogHelper.logErrorOther(TAG, "item.configValue.toInt NumberFormatException")
                    }
                    LogHelper.logVerboseOther(TAG, "setUsageCountBeforeShowGuide usageCount = $usageCount")
                    AppReviewConfig.setUsageCountBeforeShowGuide(usageCount)
                }
            }
        } else {
            // Reached when neither the payload nor the cache holds any items for this category.
            LogHelper.logErrorOther(TAG, "handleReviewPopup items[0].configValue isEmpty")
        }
    }

    /**
     * Uses only the first item carrying the DEVICE_SPECIFICATIONS key, because findConfigValue
     * stops at the first match.
     */
    fun handleDeviceSpecifications(categoryItem: AppConfigCategoryItem) {
        val items = loadCategoryItems(
            categoryItem,
            AppConfigCategoryEnum.CATEGORY_DEVICE_SPECIFICATIONS
        )
        val value = findConfigValue(items, AppConfigItemEnum.DEVICE_SPECIFICATIONS.configItem)
        // A missing key or an empty value is logged and leaves the current LiveData value
        // unchanged.
        if (items.isNotEmpty() && !value.isNullOrEmpty()) {
            val deviceManualConfig =
                gson.fromJson(value, DeviceManualConfigRsp::class.java)
            deviceManualLiveData.value = deviceManualConfig.deviceSpecifications
        } else {
            LogHelper.logErrorOther(TAG, "handleDeviceSpecifications items[0].configValue isEmpty")
        }
    }


    /**
     * Unlike the V1 handler, every matching item is parsed and assigned in turn, so observers may
     * get several updates and the last match's list remains.
     */
    fun handleDeviceSpecificationsV2(categoryItem: AppConfigCategoryItem) {
        val items = loadCategoryItems(
            categoryItem,
            category = AppConfigCategoryEnum.CATEGORY_DEVICE_SPECIFICATIONS_V2
        )
        if (items.isNotEmpty()) {
            items.forEach { item ->
                if (item.configKey == AppConfigItemEnum.DEVICE_SPECIFICATIONS_V2.configItem && !item.configValue.isNullOrEmpty()) {
                    // 将 JSON 转换为 DeviceManualConfigV2Rsp 对象
                    val deviceManualConfig = gson.fromJson(item.configValue, DeviceManualConfigV2Rsp::class.java)
                    deviceManualV2LiveData.value = deviceManualConfig.deviceSpecifications
                }
            }
        } else {
            LogHelper.logErrorOther(TAG, "handleDeviceSpecificationsV2 items isEmpty")
        }
    }

    fun saveAppConfigs(appConfigItems: List<AppConfigCategoryItem>) {
        saveCategoryItems(appConfigItems)
    }

    /**
     * 获取遍历app_config配置文件的动物品种
     */
    fun getPetBreedCategories(currentLanguage: String?): Map<String, List<CategoryItem>> {
        // Holds at most two keys, "Dog" and "Cat". Breed entries named "dog" and "CAT" still match
        // because the comparison ignores case, and a later PET_BREED item overwrites an earlier
        // one's entries.
        val categoryMapByType = mutableMapOf<String, List<CategoryItem>>()
        // Any failure, such as malformed JSON, is caught below, and the map built up to that point
        // is returned.
        try {
            val categoryCacheJson = AppConfigPreference.getCachedConfig(
                AppConfigCategoryEnum.PET,
                currentLanguage
            )
            if (categoryCacheJson.isEmpty()) return categoryMapByType

            val items = gson.fromJson<List<AppConfigItem>>(categoryCacheJson, object : TypeToken<List<AppConfigItem>>() {}.type)
            if (items != null && items.isNotEmpty()) {
                for (item in items) {
                    if (item.configKey == AppConfigItemEnum.PET_BREED.configItem) {
                        val petBreedList: List<PetBreedConfig>? = gson.fromJson(
                            item.configValue,
                            object : TypeToken<List<PetBreedConfig>>() {}.type
                        )

                        // find takes the first entry with the type name, so further entries with
                        // the same name are ignored.
                        petBreedList?.find { it.categoryTypeName.equals("Dog", true) }
                            ?.categoryDetail?.let {
                                categoryMapByType["Dog"] = it
                            }

                        petBreedList?.find { it.categoryTypeName.equals("Cat", true) }
                            ?.categoryDetail?.let {
                                categoryMapByType["Cat"] = it
                            }
                    }
                }
            }
        } catch (e: Throwable) {
            LogHelper.logErrorOther(TAG, "getPetBreedListFromCacheByLanguage error", e)
        }

        return categoryMapByType
    }

    /**
     * Gathers the translations from every PET_COMMON_TAG item whose config type equals
     * tagType.type after lowercasing both sides, so a type of "ABC" matches "abc". Lists from
     * several matching configs are concatenated in order.
     */
    fun getPetCommonTags(tagType: PetCommonTagType, currentLanguage: String?): List<PetCommonTagTranslation> {
        val mutableList = mutableListOf<PetCommonTagTranslation>()
        try {
            val categoryCacheJson = AppConfigPreference.getCachedConfig(
                AppConfigCategoryEnum.PET,
                currentLanguage
            )

            if (categoryCacheJson.isNotEmpty()) {
                val items = gson.fromJson<List<AppConfigItem>>(categoryCacheJson, object : TypeToken<List<AppConfigItem>>() {}.type)
                if (items != null && items.isNotEmpty()) {
                    for (item in items) {
                        if (item.configKey == AppConfigItemEnum.PET_COMMON_TAG.configItem) {
                            val petTagsList: List<PetCommonTagConfig>? = gson.fromJson(item.configValue, object : TypeToken<List<PetCommonTagConfig>>() {}.type )
                            if (petTagsList != null && petTagsList.isNotEmpty()) {
                                val tagDetailList = petTagsList
                                    .filter { it.type.lowercase() == tagType.type.lowercase() }
                                    .flatMap { it.list }
                                mutableList.addAll(tagDetailList)
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // On error, the translations added before the failure are still returned.
            LogHelper.logErrorOther(TAG, "getPetCommonTagListFromCacheByLanguage error", e)
        }

        return mutableList
    }

    /**
     * Works like getPetCommonTags, but filters PET_STATUS configs by species, also ignoring case.
     */
    fun getPetStatusList(species: String, currentLanguage: String?): List<PetTranslation> {
        val mutableList = mutableListOf<PetTranslation>()
        try {
            val categoryCacheJson = AppConfigPreference.getCachedConfig(
                AppConfigCategoryEnum.PET,
                currentLanguage
            )

            if (categoryCacheJson.isNotEmpty()) {
                val items = gson.fromJson<List<AppConfigItem>>(categoryCacheJson, object : TypeToken<List<AppConfigItem>>() {}.type)
                if (items != null && items.isNotEmpty()) {
                    for (item in items) {
                        if (item.configKey == AppConfigItemEnum.PET_STATUS.configItem) {
                            val petTagsList: List<PetStatusConfig>? = gson.fromJson(item.configValue, object : TypeToken<List<PetStatusConfig>>() {}.type )
                            if (petTagsList != null && petTagsList.isNotEmpty()) {
                                val tagDetailList = petTagsList
                                    .filter { it.type.lowercase() == species.lowercase() }
                                    .flatMap { it.list }
                                mutableList.addAll(tagDetailList)
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            LogHelper.logErrorOther(TAG, "getPetStatusListFromCacheByLanguage error", e)
        }

        return mutableList
    }


    /**
     * Payload items take priority; the cache for the category and language is read only when the
     * payload list is null or empty. The result is a new list, and it is empty when both sources
     * are empty.
     */
    private fun loadCategoryItems(
        item: AppConfigCategoryItem,
        category: AppConfigCategoryEnum,
        currentLanguage: String? = null
    ): List<AppConfigItem> {
        val items = mutableListOf<AppConfigItem>()
        if (item.configList.isNullOrEmpty()) {
            val categoryCacheJson =
                AppConfigPreference.getCachedConfig(category, currentLanguage)
            // Logs item.category from the payload, not the category argument used for the lookup.
            LogHelper.logDebugOther(
                TAG, "getCategoryData category = ${item.category}, data = $categoryCacheJson")
            if (categoryCacheJson.isNotEmpty()) {
                val gsonList =
                    gson.fromJson<List<AppConfigItem>>(
                        categoryCacheJson,
                        object : TypeToken<List<AppConfigItem>>() {}.type
                    )
                gsonList?.let { items.addAll(it) }
            }
        } else {
            item.configList?.let { items.addAll(it) }
        }
        return items
    }

    /**
     * Builds the JSON to store for a category by merging the new items over the cache. All new
     * items come first in their order, followed by cached items whose key the new list lacks. For
     * example, cache [a=1, b=2] and new [b=3, c=4] give [b=3, c=4, a=1]. With nothing cached, the
     * new list is stored as is.
     */
    private fun buildCategoryJson(
        item: AppConfigCategoryItem,
        category: AppConfigCategoryEnum,
        currentLanguage: String?
    ): String {
        val categoryCacheJson = AppConfigPreference.getCachedConfig(category, currentLanguage)
        if (categoryCacheJson.isNotEmpty()) {
            val appConfigItems =
                gson.fromJson<List<AppConfigItem>>(
                    categoryCacheJson,
                    object : TypeToken<List<AppConfigItem>>() {}.type
                )
            val mutableList = mutableListOf<AppConfigItem>()
            item.configList?.let { mutableList.addAll(it) }
            // Keep cached items whose keys are not in the new config list
            appConfigItems?.forEach { cacheItem ->
                val iterator = item.configList?.iterator()
                var containsKey = false
                while (iterator != null && iterator.hasNext()) {
                    val configItem = iterator.next()
                    if (configItem.configKey == cacheItem.configKey) {
                        containsKey = true
                    }
                }
                if (!containsKey) mutableList.add(cacheItem)
            }
            return gson.toJson(mutableList)
        }
        return gson.toJson(item.configList)
    }

    /**
     * Returns the value of the first item with the key, or null when items is null or no key
     * matches.
     */
    private fun findConfigValue(items: List<AppConfigItem>?, configKey: String): String? {
        items?.forEach { item ->
            if (item.configKey == configKey) {
                return item.configValue
            }
        }
        return null
    }

    /**
     * Skips entries with a null or empty configList, and entries whose category name
     * AppConfigCategoryEnum.fromString does not recognise. Each entry is stored under its own
     * language. Because buildCategoryJson reads the cache, a second entry for the same category
     * and language in one call merges over the first one's saved result.
     */
    private fun saveCategoryItems(appConfigItems: List<AppConfigCategoryItem>) {
        appConfigItems.forEach { item ->
            if (!item.configList.isNullOrEmpty()) {
                val category = AppConfigCategoryEnum.fromString(item.category)
                if (category != null) {
                    val currentLanguage = item.language
                    val categoryJson = buildCategoryJson(item, category, currentLanguage)
                    LogHelper.logVerboseOther(
                        TAG,
                        "saveAppConfigToCache category = ${category.value}, language = $currentLanguage, version = ${item.version}, data =$categoryJson"
                    )
                    // The version is recorded before the merged JSON is written for the same
                    // category and language.
                    AppConfigPreference.setCategoryVersion(category, item.version)
                    AppConfigPreference.setCachedConfig(category, categoryJson, currentLanguage)
                }
            }
        }
    }
}
