/*
 * Holds the setup state of the add-device flow: the raw config JSON, two mode flags, and the
 * AddDeviceConfig parsed from the JSON with Gson. restoreState stores the passed values and then
 * parses the JSON if there is any, and parsing can raise wifiSettingFlag. resolvePage and
 * getConfigViewModel both branch on deviceConfig's networkConfigType, so they give their intended
 * result only after the config has been parsed or set. applyConfig then copies deviceConfig into
 * the activity-scoped child view model, which it picks by that same branch.
 */
package com.galdatec.pet.network.config.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.galdatec.pet.databus.model.AddDeviceConfig
import com.galdatec.pet.databus.model.NetworkConfigType
import com.galdatec.pet.network.config.model.NetworkConfigPage
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel
import com.galdatec.pet.network.config.viewmodel.wifibtconfig.WiFiBTOnboardingConfigViewModel
import com.galdatec.pet.network.config.viewmodel.wifibtconfig.WiFiSettingViewModel
import com.melranix.common.framework.mvvm.BaseViewModel

class NetworkConfigMainViewModel(application: Application) : BaseViewModel(application) {
    var configJson: String? = null
    var wifiSettingFlag: Boolean = false
    var deviceListMode: Boolean = false
    var deviceConfig: AddDeviceConfig? = null
    /**
     * Gson is built on the first read of gson and reused after that.
     */
    private val gsonLazy : Gson by lazy {
        Gson()
    }
    val gson : Gson
        get(){
            return gsonLazy
        }
    var loadingState : MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Get the correct config ViewModel based on device config type
     */
    fun getConfigViewModel(activity: FragmentActivity): BaseConfigViewModel {
        // The provider is scoped to the activity, so each fragment of that activity gets the same
        // child instance; a null config or an unknown type falls through to the onboarding view
        // model.
        return when {
            deviceConfig?.networkConfigType == NetworkConfigType.WIFI_BT_ONBOARDING.type ->
                ViewModelProvider(activity).get(WiFiBTOnboardingConfigViewModel::class.java)
            deviceConfig?.networkConfigType == NetworkConfigType.WIFI_SETTING.type ->
                ViewModelProvider(activity).get(WiFiSettingViewModel::class.java)
            else -> ViewModelProvider(activity).get(WiFiBTOnboardingConfigViewModel::class.java)
        }
    }

    /**
     * Determines the initial page from the current config
     */
    fun resolvePage(): NetworkConfigPage {
        return when {
            // List mode wins over any parsed config, so deviceListMode true with a WIFI_SETTING
            // config still gives ADD_DEVICE_LIST.
            deviceListMode -> NetworkConfigPage.ADD_DEVICE_LIST
            else -> {
                // the auto discovery flag is read but does not affect the page
                deviceConfig?.autoDiscovery
                // A null deviceConfig makes this null, which matches neither type and gives
                // PLUG_IN_GUIDE.
                when (deviceConfig?.networkConfigType) {
                    NetworkConfigType.WIFI_BT_ONBOARDING.type -> NetworkConfigPage.PLUG_IN_GUIDE
                    NetworkConfigType.WIFI_SETTING.type -> NetworkConfigPage.ACTIVATE_BLE_GUIDE
                    else -> NetworkConfigPage.PLUG_IN_GUIDE
                }
            }
        }
    }

    fun parseDeviceConfig(json: String) {
        // Replaces any earlier config, and malformed JSON makes Gson throw before the flag check
        // runs.
        deviceConfig = gson.fromJson(json, AddDeviceConfig::class.java)
        // The flag is only ever raised here, never cleared, so a true value already set stays true
        // whatever the type.
        if (deviceConfig?.networkConfigType == NetworkConfigType.WIFI_SETTING.type) {
            wifiSettingFlag = true
        }
    }

    /**
     * Directly set the device config
     */
    fun setDeviceConfigValue(config: AddDeviceConfig?) {
        // Unlike parseDeviceConfig, this leaves wifiSettingFlag unchanged.
        deviceConfig = config
    }

    /**
     * Sets the initial state and parses the config JSON if present.
     */
    fun restoreState(configJson: String?, wifiSettingFlag: Boolean, deviceListMode: Boolean) {
        this.configJson = configJson
        this.wifiSettingFlag = wifiSettingFlag
        this.deviceListMode = deviceListMode
        // Parsing runs after the flags are assigned, so a WIFI_SETTING config turns a passed false
        // flag into true.
        configJson?.let { parseDeviceConfig(it) }
    }

    /**
     * Apply deviceConfig to the matching child config VM
     */
    fun applyConfig(activity: FragmentActivity) {
        val configVM = getConfigViewModel(activity)
        // If deviceConfig is null, the child's config is set to null as well.
        configVM.deviceConfig = deviceConfig
    }

    var pendingInit: Boolean = true
}
