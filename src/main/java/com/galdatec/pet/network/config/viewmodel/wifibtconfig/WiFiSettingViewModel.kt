/*
 * Runs the Wi-Fi setting flow on top of the shared onboarding view model. onStepSelected records
 * the current step and toggles that step's UI state. getDefaultStep reads the recorded step to
 * pick the next one, and onBleDeviceScanned acts only while activate_ble_guide is current, so a
 * step must be selected before either is consulted.
 */
package com.galdatec.pet.network.config.viewmodel.wifibtconfig

import android.app.Application
import android.view.View

import app.logging.LogHelper

import ble.device.BaseBleManager

import com.galdatec.pet.databus.model.NetworkConfigType
import com.galdatec.pet.network.config.R

class WiFiSettingViewModel(application: Application) : WiFiBTOnboardingConfigViewModel(application) {

    override fun onStepSelected(stepId: Int) {
        currentStep = stepId
        if (stepId == R.id.activate_ble_guide) {
            stepOne.value = View.GONE
            stepTwo.value = View.GONE
            stepThree.value = View.VISIBLE
            stepFour.value = View.GONE
        } else if (stepId == R.id.ble_connecting) {
            timeoutSeconds.value = View.GONE
            retryCount.value = View.VISIBLE
        } else if (stepId == R.id.wifi_list) {
            progressPercent.value = null
        }
    }

    override fun getDefaultStep(): Int {
        return when (currentStep) {
            R.id.plug_in_guide -> R.id.activate_ble_guide
            R.id.ble_connecting -> R.id.wifi_list
            R.id.wifi_psd_input -> {
                // apply leaves the returned id unchanged and only runs resetWifiConfigUi as a side
                // effect, so both Wi-Fi input steps reset the config UI before going to
                // wifi_configuraing.
                R.id.wifi_configuraing.apply { resetWifiConfigUi() }
            }

            R.id.manually_set_wifi -> {
                R.id.wifi_configuraing.apply { resetWifiConfigUi() }
            }

            else -> {
                // Any other recorded step, including wifi_list, yields 0.
                0
            }
        }
    }

    override fun onBleDeviceScanned(bleDevice: BaseBleManager) {
        currentSsid = deviceConfig?.deviceMac.orEmpty()
        // The configured MAC overwrites currentSsid on every scan, and the address match ignores
        // case, so AA:BB matches aa:bb.
        if (currentStep == R.id.activate_ble_guide && currentSsid.equals(bleDevice.address, true)) {
            if (isDeviceReadyToPair(bleDevice)) {
                // 已经扫描到，开机引导页面上蓝牙扫描
                LogHelper.logDebugOther(
                    TAG,
                    "scan ble model = ${bleDevice.deviceInfo.deviceModel}, mac = ${bleDevice.address}"
                )
                deviceInfoData.setValue(bleDevice)
                scannedDevice.setValue(bleDevice)
            }
        }
    }

    override fun getNetworkConfigType(): NetworkConfigType = NetworkConfigType.WIFI_SETTING

    companion object {
        internal const val TAG = "WiFiSettingViewModel"
    }

}
