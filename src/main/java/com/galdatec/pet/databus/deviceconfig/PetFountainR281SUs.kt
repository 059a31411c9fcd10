/*
 * Builds the add-device screens and firmware update settings for the fountain model named by
 * CONFIG_MODEL, as a DeviceConfigDataBusProvider. getAddDeviceConfig creates an AddDeviceConfig
 * holding the supported model from DeviceConfigManager.findSupportedModel, then fills its
 * addDeviceUIConfig through seven private builders, one page each. The BLE code list and config
 * model list come from that supported model's configModelList, each topped up with this class's
 * constant. Apart from the fountain images, the named arguments, the dropped trailing commas and
 * BLE_MODEL, the logic matches the feeder provider.
 */
package com.galdatec.pet.databus.deviceconfig

import com.galdatec.pet.databus.handler.DeviceConfigDataBusProvider
import com.galdatec.pet.databus.model.AddDeviceConfig
import com.galdatec.pet.databus.model.BluetoothScanPage
import com.galdatec.pet.databus.model.DeviceImageType
import com.galdatec.pet.databus.model.DevicePreparePage
import com.galdatec.pet.databus.model.FirmwareUpdateConfig
import com.galdatec.pet.databus.model.FirmwareUpdateType
import com.galdatec.pet.databus.model.GetAddDeviceConfigParam
import com.galdatec.pet.databus.model.GetFirmwareUpdateConfigParam
import com.galdatec.pet.databus.model.NetworkConfigType
import com.galdatec.pet.databus.model.NoFoundDevicePage
import com.galdatec.pet.databus.model.ResetDevicePage
import com.galdatec.pet.databus.model.UnablePairDevicePage
import com.galdatec.pet.databus.model.UpdateErrorType
import com.galdatec.pet.databus.model.WiFiConnectionFailedPage
import com.galdatec.pet.databus.model.WiFiConnectionPage
import com.galdatec.resource.R
import com.melranix.common.util.ResourceUtils
import com.melranix.databus.compiler.annotation.DeviceConfigModule

import app.deviceconfig.DeviceConfigManager
import app.settings.parseHexInt

/**
 * The annotation string equals CONFIG_MODEL, which keeps the registration key and the lookup key
 * in step.
 */
@DeviceConfigModule("VS_WB_PWF_PWF-R281S-WUS_US")
class PetFountainR281SUs : DeviceConfigDataBusProvider {
    /**
     * Named arguments show the slot order: bundled JSON image, then title and notice, then the
     * found and not-found titles.
     */
    private fun bluetoothScanPageConfig(addDeviceConfig: AddDeviceConfig) {
        addDeviceConfig.addDeviceUIConfig.bluetoothScanPage = BluetoothScanPage(
            image = "resource_press_fountain.json",
            title = ResourceUtils.getString(R.string.platform_network_ble_scan_00),
            notice = ResourceUtils.getString(R.string.platform_network_ble_scan_01),
            imageType = DeviceImageType.JSON_PATH,
            foundDeviceTitle = ResourceUtils.getString(R.string.platform_network_ble_scan_03),
            noFoundDeviceTitle = ResourceUtils.getString(R.string.platform_network_ble_scan_02)
        )
    }

    /**
     * The fountain uses its own placement animation asset. The titles and buttons share the
     * generic prepare_device strings.
     */
    private fun devicePreparePageConfig(addDeviceConfig: AddDeviceConfig) {
        addDeviceConfig.addDeviceUIConfig.devicePreparePage = DevicePreparePage(
            image = "resource_place_fountain.json",
            title = ResourceUtils.getString(R.string.platform_network_prepare_device_00),
            notice = ResourceUtils.getString(R.string.platform_network_prepare_device_01),
            imageType = DeviceImageType.JSON_PATH,
            topButtonTitle = ResourceUtils.getString(R.string.platform_network_prepare_device_02),
            bottomButtonTitle = ResourceUtils.getString(R.string.platform_network_prepare_device_03)
        )
    }

    private fun noFoundDevicePageConfig(addDeviceConfig: AddDeviceConfig) {
        // Uses the same five not-found tips, in the same order, as the feeder page.
        val tips = ArrayList<String>()
        tips.add(ResourceUtils.getString(R.string.platform_network_unfound_device_01))
        tips.add(ResourceUtils.getString(R.string.platform_network_unfound_device_02))
        tips.add(ResourceUtils.getString(R.string.platform_network_unfound_device_03))
        tips.add(ResourceUtils.getString(R.string.platform_network_unfound_device_04))
        tips.add(ResourceUtils.getString(R.string.platform_network_unfound_device_08))
        addDeviceConfig.addDeviceUIConfig.noFoundDevicePage = NoFoundDevicePage(
            ResourceUtils.getString(R.string.platform_network_ble_scan_02),
            tips,
            ResourceUtils.getString(R.string.platform_network_unfound_device_07),
            ResourceUtils.getString(R.string.platform_network_unfound_device_06),
        )
    }

    private fun resetDevicePageConfig(addDeviceConfig: AddDeviceConfig) {
        var title = ""
        // A null supported model or list, or an empty list, leaves the title as "".
        val configModelList = addDeviceConfig.supportedModel?.configModelList
        // The last entry's device name is used as the title
        configModelList?.forEach { model ->
            title = model.deviceName
        }
        // Argument order is image, title, text, image type, then four strings. The image is a
        // network URL with "" as fallback.
        addDeviceConfig.addDeviceUIConfig.resetDevicePage = ResetDevicePage(
            addDeviceConfig.supportedModel?.setupEntryImg ?: "",
            title,
            ResourceUtils.getString(R.string.platform_network_reset_02),
            DeviceImageType.NETWORK_URL,
            ResourceUtils.getString(R.string.platform_network_reset_03),
            ResourceUtils.getString(R.string.platform_network_reset_00),
            ResourceUtils.getString(R.string.platform_network_reset_04),
            ResourceUtils.getString(R.string.platform_network_reset_05)
        )
    }

    private fun unablePairDeviceConfig(addDeviceConfig: AddDeviceConfig) {
        // failed_pair_00 and 01 are the title and text. 06 and 07 and the shared unfound_device_06
        // label fill the remaining slots.
        val tips = ArrayList<String>()
        tips.add(ResourceUtils.getString(R.string.platform_network_failed_pair_02))
        tips.add(ResourceUtils.getString(R.string.platform_network_failed_pair_03))
        tips.add(ResourceUtils.getString(R.string.platform_network_failed_pair_04))
        tips.add(ResourceUtils.getString(R.string.platform_network_failed_pair_05))
        addDeviceConfig.addDeviceUIConfig.unablePairDevicePage = UnablePairDevicePage(
            ResourceUtils.getString(R.string.platform_network_failed_pair_00),
            tips,
            ResourceUtils.getString(R.string.platform_network_failed_pair_01),
            ResourceUtils.getString(R.string.platform_network_failed_pair_06),
            ResourceUtils.getString(R.string.platform_network_failed_pair_07),
            ResourceUtils.getString(R.string.platform_network_unfound_device_06)
        )
    }

    private fun wifiConnectionFailedPageConfig(addDeviceConfig: AddDeviceConfig) {
        // Two tips are shown for a failed Wi-Fi connection. The title, text and buttons come from
        // the connection_failed strings.
        val tips = ArrayList<String>()
        tips.add(ResourceUtils.getString(R.string.platform_network_connection_failed_02))
        tips.add(ResourceUtils.getString(R.string.platform_network_connection_failed_03))
        addDeviceConfig.addDeviceUIConfig.wifiConnectionFailedPage = WiFiConnectionFailedPage(
            ResourceUtils.getString(R.string.platform_network_connection_failed_00),
            tips,
            ResourceUtils.getString(R.string.platform_network_connection_failed_01),
            ResourceUtils.getString(R.string.platform_network_connection_failed_04),
            ResourceUtils.getString(R.string.platform_network_connection_failed_05),
            ResourceUtils.getString(R.string.platform_network_unfound_device_06)
        )
    }

    private fun wifiConnectionPageConfig(addDeviceConfig: AddDeviceConfig) {
        // Reads setupEntryImg at call time, so it depends on supportedModel already being set by
        // getAddDeviceConfig.
        addDeviceConfig.addDeviceUIConfig.wifiConnectionPage = WiFiConnectionPage(
            ResourceUtils.getString(R.string.platform_network_connecting_00),
            addDeviceConfig.supportedModel?.setupEntryImg ?: "",
            DeviceImageType.NETWORK_URL
        )
    }

    /**
     * Never returns null, even if findSupportedModel finds nothing. Pages then carry "" images and
     * titles, and bleModels becomes [0x8b].
     */
    override fun getAddDeviceConfig(param: GetAddDeviceConfigParam): AddDeviceConfig? {
        val addDeviceConfig = AddDeviceConfig(
            networkConfigType = if (param.isWiFiSetting) {
                NetworkConfigType.WIFI_SETTING.type
            } else {
                NetworkConfigType.WIFI_BT_ONBOARDING.type
            },
            configModel = CONFIG_MODEL,
            bleModels = getBleModels().toMutableList(),
            supportedModel = DeviceConfigManager.findSupportedModel(CONFIG_MODEL)
        )
        // All seven builders run on the same object. Order only matters in that the constructor
        // must come first, because two builders read supportedModel.
        devicePreparePageConfig(addDeviceConfig)
        bluetoothScanPageConfig(addDeviceConfig)
        noFoundDevicePageConfig(addDeviceConfig)
        unablePairDeviceConfig(addDeviceConfig)
        resetDevicePageConfig(addDeviceConfig)
        wifiConnectionPageConfig(addDeviceConfig)
        wifiConnectionFailedPageConfig(addDeviceConfig)
        return addDeviceConfig
    }

    /**
     * Performs its own findSupportedModel lookup, separate from the one in getAddDeviceConfig.
     */
    override fun getBleModels(): List<Int> {
        val result = mutableListOf<Int>()
        val model = DeviceConfigManager.findSupportedModel(CONFIG_MODEL)
        model?.configModelList?.let {
            for (config in it) {
                // Each entry contributes one Int from parseHexInt. Entries that repeat a code
                // produce repeated values.
                result.add(config.bluetoothBroadcastCode.parseHexInt())
            }
        }
        // For example, entries yielding [0x10] become [0x10, 0x8b], while [0x8b] stays unchanged.
        if (!result.contains(BLE_MODEL)) {
            result.add(BLE_MODEL)
        }
        return result
    }

    /**
     * Collects every entry's configModel and then adds CONFIG_MODEL if it is missing, so the
     * result is never empty.
     */
    override fun getConfigModels(): List<String?> {
        val result = mutableListOf<String>()
        val model = DeviceConfigManager.findSupportedModel(CONFIG_MODEL)
        model?.configModelList?.let {
            for (config in it) {
                result.add(config.configModel)
            }
        }
        if (!result.contains(CONFIG_MODEL)) {
            result.add(CONFIG_MODEL)
        }
        return result
    }

    companion object {
        const val CONFIG_MODEL: String = "VS_WB_PWF_PWF-R281S-WUS_US"
        /**
         * Appended by getBleModels when no supported-model entry already yields it.
         */
        const val BLE_MODEL: Int = 0x8b
    }

    /**
     * The param is unused. Updates are WIFI_V1, checking phone network and battery first, and only
     * run when the device is online.
     */
    override fun getFirmwareUpdateConfig(param: GetFirmwareUpdateConfigParam): FirmwareUpdateConfig {
        return FirmwareUpdateConfig(
            FirmwareUpdateType.WIFI_V1,
            listOf(
                UpdateErrorType.TYPE_PHONE_NO_NETWORK,
                UpdateErrorType.TYPE_CHARGE_BATTERY_LOW,
            ),
            checkDeviceOnline = true,
        )
    }
    /**
     * Always reports WIFI_BT_ONBOARDING, whatever the add-device request asked for.
     */
    override fun getNetworkConfigType(): String = NetworkConfigType.WIFI_BT_ONBOARDING.type
}
