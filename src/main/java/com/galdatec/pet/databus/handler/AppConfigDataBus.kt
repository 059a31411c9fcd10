/*
 * Builds versioned config requests, fetches app-config and supported-model data through the
 * inherited appConfigRepository, and routes each returned category to AppConfigManager.
 * AppConfigManager also holds the device-manual configs and supported-category live data that the
 * lookups here read. Those lookups therefore see whatever AppConfigManager currently holds, such
 * as the result of the last handled response or error fallback. The remaining methods read and
 * write flags and counters in AppConfigPreference.
 */
package com.galdatec.pet.databus.handler

import android.app.Application

import androidx.lifecycle.MutableLiveData

import app.deviceconfig.AppConfigManager

import app.logging.LogHelper

import app.settings.AppLanguageUtil

import com.galdatec.pet.databus.AppConfigPreference
import com.galdatec.pet.databus.model.AppConfigCategoryEnum
import com.galdatec.pet.databus.model.AppConfigCategoryItem
import com.galdatec.pet.databus.model.AppConfigCategoryParam
import com.galdatec.pet.databus.model.AppConfigItem
import com.galdatec.pet.databus.model.AppConfigRequest
import com.galdatec.pet.databus.model.AppConfigResponse
import com.galdatec.pet.databus.model.DeviceManualConfig
import com.galdatec.pet.databus.model.LegalProtocolReq
import com.galdatec.pet.databus.model.LegalStepCode
import com.galdatec.pet.databus.model.SecondaryCategory
import com.galdatec.pet.databus.model.SupportedModelListRequest

import app.viewmodel.BaseViewModel2

class AppConfigDataBus : BaseViewModel2<AppConfigRequest, AppConfigResponse>() {
    /**
     * Only this class can replace the LiveData instance; outside code can still observe it or set
     * its value.
     */
    var mainTabSelLiveData: MutableLiveData<Int> = MutableLiveData()
        private set

    /**
     * Sent unchanged inside SupportedModelListRequest by getSupportedModelList.
     */
    var testMode: Boolean = false


    /**
     * Dispatches each category in list order to its AppConfigManager handler and then saves the
     * whole list. Categories outside the three branches are logged but still saved; PET, which
     * getAppConfigurationRequestParam requests, is one of them.
     */
    override fun handleData(request: AppConfigRequest, response: AppConfigResponse) {
        response.categoryList.forEach { item ->
            when (AppConfigCategoryEnum.fromString(item.category)) {
                AppConfigCategoryEnum.CATEGORY_DEVICE_SPECIFICATIONS -> {
                    AppConfigManager.handleDeviceSpecifications(item)
                }

                AppConfigCategoryEnum.CATEGORY_REVIEW_POPUP_CONFIG -> {
                    AppConfigManager.handleReviewPopup(item)
                }

                AppConfigCategoryEnum.CATEGORY_DEVICE_SPECIFICATIONS_V2 -> {
                    AppConfigManager.handleDeviceSpecificationsV2(item)
                }

                else -> {
                    LogHelper.logVerboseOther(TAG, "error category = ${item.category}")
                }
            }
        }

        AppConfigManager.saveAppConfigs(response.categoryList)
    }

    /**
     * True only when the module matches and the regions are equal, so a null deviceRegion matches
     * only a config whose deviceRegion is also null.
     */
    private fun checkNormalSameConfig(
        manualConfig: DeviceManualConfig, configModule: String, deviceRegion: String? = null
    ) =
        configModule == manualConfig.configModule && deviceRegion == manualConfig.deviceRegion;

    /**
     * Requests four categories, each with the version AppConfigPreference has stored for that
     * category; the middle argument is null for every entry.
     */
    private fun getAppConfigurationRequestParam(): AppConfigRequest {
        val list = mutableListOf<AppConfigCategoryParam>().apply {
            add(
                AppConfigCategoryParam(
                    AppConfigCategoryEnum.CATEGORY_DEVICE_SPECIFICATIONS.value, null,
                    AppConfigPreference.getCategoryVersion(AppConfigCategoryEnum.CATEGORY_DEVICE_SPECIFICATIONS)
                )
            )
            add(
                AppConfigCategoryParam(
                    AppConfigCategoryEnum.CATEGORY_DEVICE_SPECIFICATIONS_V2.value, null,
                    AppConfigPreference.getCategoryVersion(AppConfigCategoryEnum.CATEGORY_DEVICE_SPECIFICATIONS_V2)
                )
            )
            add(
                AppConfigCategoryParam(
                    AppConfigCategoryEnum.CATEGORY_REVIEW_POPUP_CONFIG.value, null,
                    AppConfigPreference.getCategoryVersion(AppConfigCategoryEnum.CATEGORY_REVIEW_POPUP_CONFIG)
                )
            )
            add(
                AppConfigCategoryParam(
                    AppConfigCategoryEnum.PET.value, null,
                    AppConfigPreference.getCategoryVersion(AppConfigCategoryEnum.PET)
                )
            )
        }
        return AppConfigRequest(list)
    }

    /**
     * A null live data value counts as no configs, so the lookups below return false or null.
     */
    private fun getDeviceManualConfigs(): List<DeviceManualConfig> =
        AppConfigManager.deviceManualLiveData.value ?: emptyList()

    fun setContext(context: Application) {
        AppConfigManager.init(context)
    }

    /**
     * Returns the repository stream for the four-category request. handleData runs on each emitted
     * response and handleNetError on a failure, only as the stream emits.
     */
    fun getAppConfig() =
        getAppConfigurationRequestParam().let { request ->
            this.appConfigRepository.getAppConfigByCategory(request)
                .doOnNext { response ->
                    handleData(request, response)
                }.doOnError { throwable ->
                    handleNetError(throwable)
                }
        }

    /**
     * Works like getAppConfig for a single category, but has no doOnError, so a failure here does
     * not trigger the handleNetError fallback.
     */
    fun getAppConfigByCategoryParam(categoryEnum: AppConfigCategoryEnum) =
        AppConfigRequest(
            mutableListOf<AppConfigCategoryParam>().apply {
                add(
                    AppConfigCategoryParam(
                        categoryEnum.value, null,
                        AppConfigPreference.getCategoryVersion(categoryEnum)
                    )
                )
            }
        ).let { request ->
            appConfigRepository.getAppConfigByCategory(request).doOnNext { response ->
                handleData(request, response)
            }
        }

    /**
     * Appends the item's configList to the given list; a null configList leaves the list
     * unchanged.
     */
    private fun handleOther(item: AppConfigCategoryItem, deviceManualConfigs: MutableList<AppConfigItem>) {
        item.configList?.let {
            deviceManualConfigs.addAll(it)
        }
    }

    /**
     * Passes each of the three handled categories a placeholder item built from null, 0 and that
     * category's value, through the same handlers a successful response uses.
     */
    override fun handleNetError(throwable: Throwable) {
        AppConfigManager.handleDeviceSpecifications(
            AppConfigCategoryItem(
                null, 0, AppConfigCategoryEnum.CATEGORY_DEVICE_SPECIFICATIONS.value
            )
        )
        AppConfigManager.handleReviewPopup(
            AppConfigCategoryItem(
                null, 0, AppConfigCategoryEnum.CATEGORY_REVIEW_POPUP_CONFIG.value
            )
        )
        AppConfigManager.handleDeviceSpecificationsV2(
            AppConfigCategoryItem(
                null, 0, AppConfigCategoryEnum.CATEGORY_DEVICE_SPECIFICATIONS_V2.value
            )
        )
    }

    /**
     * Scans configs in list order. With a null deviceRegion, the first config with the same module
     * decides; otherwise module and region must both match. For example, module A with region US
     * against [A/EU, A/US] returns the second config's hasSpecification; no match gives false.
     */
    fun isSupportOnlineManual(configModule: String, deviceRegion: String? = null): Boolean {
        // The first matching config decides
        getDeviceManualConfigs().forEach {
            if (configModule == it.configModule && deviceRegion == null) {
                return it.hasSpecification
            }
            if (configModule == it.configModule && deviceRegion == it.deviceRegion) {
                return it.hasSpecification
            }
        }
        return false
    }

    /** deviceRegion is optional **/
    fun getOnlineManualUrl(configModule: String, deviceRegion: String? = null): String? {
        // The checks run per config in this order. A null deviceRegion takes the first module
        // match, and a matching non-EU region takes the first match. For EU, a match whose
        // language equals the system language stops the scan, while any other EU match is kept
        // only until a later match replaces it. Example with system language de and region EU:
        // [A/EU/en, A/EU/fr] never breaks, so the fr config's URL is returned; [A/EU/en, A/EU/de]
        // stops at the de config.
        val manualConfigs = getDeviceManualConfigs()

        // This language code picks the EU config and also selects the URL inside whichever config
        // is chosen.
        val systemLanguage = AppLanguageUtil.resolveLocale().language
        var finalUrl: String? = null

        for (config in manualConfigs) {

            if (configModule == config.configModule && deviceRegion == null) {
                finalUrl = config.getUrlByLanguage(systemLanguage)
                break
            }
            if (checkNormalSameConfig(
                    config, configModule, deviceRegion
                ) && deviceRegion != "EU"
            ) {
                finalUrl = config.getUrlByLanguage(systemLanguage)
                break
            }
            if (checkNormalSameConfig(
                    config, configModule, deviceRegion
                ) && config.language == systemLanguage
            ) {
                finalUrl = config.getUrlByLanguage(systemLanguage)
                break
            }
            if (checkNormalSameConfig(
                    config, configModule, deviceRegion
                )
            ) {
                // No break here, so a later matching config can replace this value.
                finalUrl = config.getUrlByLanguage(systemLanguage)
            }
        }

        return finalUrl
    }

    /**
     * These methods read or write the review guide, announcement, usage count and upgrade info
     * values in AppConfigPreference, with no further logic.
     */
    fun setAppReviewHasShow() {
        AppConfigPreference.markReviewGuideShown()
    }

    fun getAppReviewHasShow(): Boolean = AppConfigPreference.isReviewGuideShown()

    fun setAnnouncementHasShow(id: String) {
        AppConfigPreference.markFlag(id)
    }

    fun getAnnouncementHasShow(id: String): Boolean = AppConfigPreference.isFlagSet(id)

    fun addAppUsageCount() {
        AppConfigPreference.increaseUsageCount()
    }

    fun getAppUsageCount(): Int = AppConfigPreference.getUsageCount()

    fun setUsageCountBeforeShowGuide(usageCount: Int) {
        AppConfigPreference.setUsageCountBeforeGuide(usageCount)
    }

    fun getUsageCountBeforeShowGuide(): Int = AppConfigPreference.getUsageCountBeforeGuide()

    fun getLastShowAppUpgradeInfo(): String = AppConfigPreference.getLastShowUpgradeInfo()

    fun setLastShowAppUpgradeInfo(lastShowAppUpgradeInfo: String) {
        AppConfigPreference.setLastShowUpgradeInfo(lastShowAppUpgradeInfo)
    }

    fun getLocalAppUpgradeInfo(): String = AppConfigPreference.getLocalUpgradeInfo()
    fun setLocalAppUpgradeInfo(appUpgradeInfo: String) {
        AppConfigPreference.setLocalUpgradeInfo(appUpgradeInfo)
    }

// ====================================== supported-model-list
fun getSupportedModelList() =
    appConfigRepository.getSupportedModelListV2(SupportedModelListRequest(testMode)).doOnNext {
        // Pushes the received list to AppConfigManager; a failed request pushes null instead.
        AppConfigManager.updateSupportedCategories(it)
    }.doOnError { 
        AppConfigManager.updateSupportedCategories(null)
    }

fun getSupportedCategorysLiveData() = AppConfigManager.getCategoryLiveData()

fun getSupportedCategoryListFromCache() = AppConfigManager.loadSupportedCategories()

/**
 * True only if the category live data currently holds an entry whose categoryName equals the
 * fountain type; a null value or no such entry gives false.
 */
val isSupportFountain
    get() = AppConfigManager.getCategoryLiveData().value?.find { category ->
        category.categoryName == SecondaryCategory.FOUNTAIN.type
    } != null
// ====================================== legal protocol
fun getLegalProtocol() =
    appConfigRepository.getLegalProtocolByStepCode(LegalProtocolReq(LegalStepCode.GALDATEC_APP_SIGN_UP.code))
// ====================================== Pet Status
fun getPetStatusListFromCacheByLanguage(species: String, language: String?) =
    AppConfigManager.getPetStatusList(species,language)

    companion object {
        // Main tab ids
        const val TAB_HOME = 100
        const val TAB_PET = 200
        const val TAB_DEVICE = 300
        const val TAB_SETTING = 400
        const val TAB_COMMUNITY = 500

        // Labels the log line handleData writes for an unhandled category.
        private const val TAG = "AppConfigDataBus"
    }
}
