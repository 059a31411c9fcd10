/*
 * Loads and updates the feeder's desiccant remaining-time record through the feeder repository. It
 * also picks a country-specific shopping entry out of the cached desiccant app config. Each call
 * shows loading and dismisses it on both success and failure. Results go into two LiveData fields,
 * and errors go through postError. getShoppingLink subscribes to the desiccant config fetch first
 * and reads the cache via loadShoppingLinkConfig only after that fetch emits.
 */
package com.galdatec.pet.device.ui.device.feeder.desiccant

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.galdatec.pet.databus.AppConfigPreference
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.AppConfigCategoryEnum
import com.galdatec.pet.databus.model.AppConfigItem
import com.galdatec.pet.databus.model.AppConfigItemEnum
import com.galdatec.pet.device.model.feeder.DesiccantInfo
import com.galdatec.pet.device.model.feeder.DesiccantShopping
import com.galdatec.pet.device.model.feeder.ShoppingLinkConfig
import com.galdatec.pet.device.repository.FeederRepository
import com.melranix.common.framework.mvvm.BaseViewModel
import app.logging.LogHelper
import api.ApiFactory

class DesiccantViewModel(application: Application) : BaseViewModel(application) {
    val tag: String = "DesiccantViewModel"
    private val repository: FeederRepository = ApiFactory.create(FeederRepository::class.java)
    /**
     * Holds the last fetched record; updateRemainTime copies it after a successful update rather
     * than fetching it again.
     */
    private val desiccantInfo = MutableLiveData<DesiccantInfo?>()
    private val desiccantShopping = MutableLiveData<DesiccantShopping?>()

    fun getPetDesiccantInfo() {
        showLoading()
        disposables.add(repository.fetchDesiccantInfo()
                .subscribe({
                    dismissLoading()
                    desiccantInfo.value = it
                }) {
                    dismissLoading()
                    postError(it)
                })
    }

    fun getDesiccantInfo(): MutableLiveData<DesiccantInfo?> {
        return desiccantInfo
    }

    fun getDesiccantShopping(): MutableLiveData<DesiccantShopping?> {
        return desiccantShopping
    }

    fun getShoppingLink() {
        showLoading()
        disposables.add(
                DataBusManager.getAppConfigDataBus()
                        .getAppConfigByCategoryParam(AppConfigCategoryEnum.DESICCANT)
                        .subscribe({
                            dismissLoading()
                            // Entries are matched on the account's countryCode. With no account
                            // info the comparison is against null, so only an entry with a null
                            // countryCode would match. When nothing matches, the value becomes
                            // null.
                            this.desiccantShopping.value =
                                    loadShoppingLinkConfig()?.desiccantShopping?.find {
                                        it.countryCode == DataBusManager.getAccountInfoDataBus()
                                                .getAccountInfo()?.countryCode
                                    }
                        }) {
                            dismissLoading()
                            // Clears any earlier shopping entry so observers see the failure as no
                            // link.
                            desiccantShopping.value = null
                            postError(it)
                        })
    }

    fun loadShoppingLinkConfig(): ShoppingLinkConfig? {
        // The cache is keyed by category and by the account's acceptLanguage, so a different
        // language reads a different cached entry.
        val cachedConfig = AppConfigPreference.getCachedConfig(
                AppConfigCategoryEnum.DESICCANT,
                DataBusManager.getAccountInfoDataBus().getAccountInfo()?.acceptLanguage
        )
        // Any failure while parsing either JSON layer is logged and falls through to return null;
        // an empty cache also returns null.
        try {
            if (cachedConfig.isNotEmpty()) {
                val configListJson: List<AppConfigItem>? =
                        GsonUtils.fromJson(cachedConfig, AppConfigItemListType().type)
                // The item's configValue is itself a JSON string, so it is parsed a second time
                // into ShoppingLinkConfig. A missing DESICCANT_SHOPPING key gives null.
                return configListJson?.firstOrNull { it.configKey == AppConfigItemEnum.DESICCANT_SHOPPING.configItem }
                        ?.let { shoppingLinkJson ->
                            GsonUtils.fromJson(
                                    shoppingLinkJson.configValue,
                                    ShoppingLinkConfig::class.java
                            )
                        }
            }
        } catch (e: Throwable) {
            LogHelper.logErrorOther(tag, "getDesiccantShoppingLink error", e)
        }
        return null
    }

    /**
     * 更新剩余天数
     * @param remainDays Int 修改后的剩余天数
     */
    fun updateRemainTime(remainDays: Int) {
        showLoading()
        disposables.add(
                repository.updateDesiccantInfo(DesiccantInfo(remainDays))
                        .subscribe({
                            dismissLoading()
                            // The change is applied locally only after the server accepts it. If
                            // no info has been fetched yet, the value stays null.
                            desiccantInfo.value = desiccantInfo.value?.copy(
                                    remainTime = remainDays
                            )
                        }) {
                            dismissLoading()
                            postError(it)
                        }
        )
    }
}
