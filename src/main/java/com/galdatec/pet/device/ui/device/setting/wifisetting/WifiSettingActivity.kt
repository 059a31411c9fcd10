/*
 * Shows the current device's Wi-Fi name, signal strength and Wi-Fi MAC in three rows, and offers a
 * button that opens network configuration for the same device. All values come from
 * DeviceManager.currentDevice properties. They are read when the activity is constructed, again in
 * initData through refreshWifiInfo, and again on every onResume, so the rows follow device changes
 * made elsewhere. The Next button, when enabled, builds an add-device config for that device,
 * stamps it with the Bluetooth MAC and hands it as JSON to the network-config component.
 */
package com.galdatec.pet.device.ui.device.setting.wifisetting

import android.view.View
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.AddDeviceConfig
import com.galdatec.pet.databus.model.GetAddDeviceConfigParam
import com.galdatec.pet.device.manager.DeviceManager
import com.galdatec.pet.device.utils.SignalStrength
import com.galdatec.router.comp.compNetworkConfig.INetworkConfigCompProvider
import com.galdatec.resource.R
import com.melranix.common.framework.mvvm.BaseMvvmActivity
import com.melranix.common.util.ResourceUtils
import com.melranix.common.util.WindowUtils
import app.databinding.WifiSettingBinding
import com.galdatec.pet.BR
import app.ui.style.CornerType
import app.route3.CompProviders

import java.text.DecimalFormat

class WifiSettingActivity : BaseMvvmActivity<WifiSettingBinding, WifiSettingViewModel>() {

    val defaultText = "--"
    /**
     * Read once at construction, so updateNextButton in initData sees this value; refreshWifiInfo
     * later overwrites it but does not touch the button.
     */
    var bluetoothMac = DeviceManager.currentDevice?.getDeviceInfoFromProp("BTMac") as? String
        ?: defaultText

    override fun getVariableId(): Int = BR.viewModel

    override fun getLayoutId(): Int = com.galdatec.pet.device.R.layout.device_activity_wifi_setting

    override fun createViewModel(activity: androidx.fragment.app.FragmentActivity): WifiSettingViewModel {
        // Scoped to this activity; the activity argument is not used.
        return ViewModelProvider(this).get(WifiSettingViewModel::class.java)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initTitleBar()
        updateNextButton()

        // The rows stack from thirdItem (top corners) down to firstItem (bottom corners), holding
        // network name, signal strength and Wi-Fi MAC respectively.
        binding.thirdItem.apply {
            rootLayout.setBackgroundResource(CornerType.TOP.backgroundRes)
            titleText.text = getString(R.string.device_settings_wifiSettings_02)
        }

        binding.secondItem.apply {
            rootLayout.setBackgroundResource(CornerType.NOR.backgroundRes)
            titleText.text = getString(R.string.device_settings_wifiSettings_03)
        }

        binding.firstItem.apply {
            rootLayout.setBackgroundResource(CornerType.BOTTOM.backgroundRes)
            titleText.text = getString(R.string.device_settings_wifiSettings_04)
            // Falls back to "--" when the property is missing or is not a String.
            valueText.text =
                DeviceManager.currentDevice?.getDeviceInfoFromProp("wifiMac") as? String
                    ?: defaultText
        }

        refreshWifiInfo()
    }

    /**
     * Maps the RSSI onto one of LEVEL_COUNT levels; level 2 gives the excellent icon, level 1 the
     * good icon, and any other level the poor icon with a different text colour.
     */
    fun updateSignalIcon(wifiRssi: Double?) {
        if (wifiRssi == null) {
            return
        }
        val level = SignalStrength.calcLevel(wifiRssi.toInt(), LEVEL_COUNT)
        when {
            level == LEVEL_GOOD -> {
                binding.statusText.text =
                    ResourceUtils.getString(R.string.device_settings_wifiSettings_08)
                binding.statusText.setTextColor(
                    ResourceUtils.getColor(R.color.galdatec_brand_04_aa)
                )
                binding.wifiIcon.setImageResource(R.drawable.icon_wifi_setting_good_80)
            }

            level == LEVEL_EXCELLENT -> {
                binding.statusText.text =
                    ResourceUtils.getString(R.string.device_settings_wifiSettings_07)
                binding.statusText.setTextColor(
                    ResourceUtils.getColor(R.color.galdatec_brand_04_aa)
                )
                binding.wifiIcon.setImageResource(R.drawable.icon_wifi_setting_excellent_80)
            }

            else -> {
                binding.statusText.text =
                    ResourceUtils.getString(R.string.device_settings_wifiSettings_10)
                binding.statusText.setTextColor(
                    ResourceUtils.getColor(R.color.galdatec_brand_02_c)
                )
                binding.wifiIcon.setImageResource(R.drawable.icon_wifi_setting_poor_80)
            }
        }
    }

    fun updateNextButton() {
        // A missing or non-String BTMac property leaves "--" here, so the button stays disabled
        // and no click listener is attached.
        if (bluetoothMac.equals(defaultText)) {
            binding.button.isEnabled = false
        } else {
            binding.button.isEnabled = true
            binding.button.setOnClickListener { onNextClick(it) }
        }
    }

    /**
     * Does nothing when there is no current device, no configModel, no config from the data bus,
     * or no network-config provider.
     */
    fun onNextClick(view: android.view.View) {
        // 跳转到设置 WIFI 页面
        var addDeviceConfig: AddDeviceConfig? = null
        val currentDevice = DeviceManager.currentDevice
        if (currentDevice != null) {
            val configModel = currentDevice.configModel
            if (configModel != null) {
                val addDeviceConfigParam = GetAddDeviceConfigParam(configModel, 0, true)
                addDeviceConfig =
                    DataBusManager.getDeviceConfigDataBus().getAddDeviceConfig(addDeviceConfigParam)
            }
        }

        if (addDeviceConfig != null) {
            // The config's deviceMac is replaced with the Bluetooth MAC before the config is
            // serialized with Gson.
            addDeviceConfig.deviceMac = bluetoothMac
            CompProviders.getNetworkConfigProvider()?.gotoNetworkConfigActivity(this, Gson().toJson(addDeviceConfig))
        }
    }

    fun onBackClick(view: android.view.View) {
        finish()
    }

    fun initTitleBar() {
        WindowUtils.setStatusBarAlpha(window, 0f)
        WindowUtils.setLightStatusBar(this, true)
        WindowUtils.fitStatusBar(this, binding.toolbar)

        binding.toolbar.backClick = View.OnClickListener {
            onBackClick(it)
        }
    }

    fun refreshWifiInfo() {
        binding.thirdItem.apply {
            valueText.text =
                DeviceManager.currentDevice?.getDeviceInfoFromProp("wifiName") as? String
                    ?: defaultText
        }

        binding.secondItem.apply {
            val wifiRssi = DeviceManager.currentDevice?.getDeviceInfoFromProp("wifiRssi") as? Double
            // An offline device shows "--" and the fair icon even when a cached RSSI exists.
            if (wifiRssi == null || DeviceManager.currentDevice?.isDeviceOffline() == true) {
                valueText.text = defaultText
                binding.statusText.text =
                    ResourceUtils.getString(R.string.device_settings_wifiSettings_09)
                binding.statusText.setTextColor(
                    ResourceUtils.getColor(R.color.galdatec_brand_05_a)
                )
                binding.wifiIcon.setImageResource(R.drawable.icon_wifi_setting_fair_80)
            } else {
                val df = DecimalFormat(DBM_FORMAT_PATTERN)
                // toLong truncates toward zero before formatting, so no decimals ever appear; for
                // example -67.8 becomes -67 and is shown as "-67dBm".
                val dbm = df.format(wifiRssi.toLong())
                valueText.text = "${dbm}dBm"
                // 更新wifi图标
                updateSignalIcon(wifiRssi)
            }
        }

        binding.firstItem.apply {
            valueText.text =
                DeviceManager.currentDevice?.getDeviceInfoFromProp("wifiMac") as? String
                    ?: defaultText
        }
        // Keeps bluetoothMac in step with the device for later onNextClick calls.
        bluetoothMac = DeviceManager.currentDevice?.getDeviceInfoFromProp("BTMac") as? String
            ?: defaultText

    }

    override fun onResume() {
        super.onResume()
        // Re-reads every row, for example after returning from network configuration.
        refreshWifiInfo()
    }

    companion object {
        const val LEVEL_COUNT = 3
        const val LEVEL_EXCELLENT = 2
        const val LEVEL_GOOD = 1
        /**
         * Allows up to two fractional digits, but the value formatted in refreshWifiInfo is always
         * a Long.
         */
        const val DBM_FORMAT_PATTERN = "#######.##"

        /**
         * No extras are passed; the screen reads everything from DeviceManager.currentDevice.
         */
        fun start(context: Context) {
            val intent = Intent(context, WifiSettingActivity::class.java)
            context.startActivity(intent)
        }
    }
}
