package com.galdatec.pet.network.config.bluetooth

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import ble.device.BleDevice
import ble.device.BleSdkClient
import com.melranix.ble.protocol.vsv3.VsV3ScanParser
import app.logging.LogHelper
import ble2.BleScanMatcher

object NetworkConfigBleManager {
    private const val LOG_TAG = "NetworkConfigBleManager"

    val scanResultLiveData = MutableLiveData<BleDevice>()

    fun init(application: Application) {
        BleSdkClient.instance.init(application).setScanEnabled(false)
        BleSdkClient.instance
            .addScanHandler(BleScanMatcher())
            .addScanHandler(VsV3ScanParser())

        BleSdkClient.instance.setLogEnabled(false)
    }

    fun observeScanning(owner: LifecycleOwner) {
        BleSdkClient.instance.observeScanResults(owner) {
            postScanResult(it)
        }
    }

    fun observeFiltered(
        owner: LifecycleOwner,
        predicate: (BleDevice) -> Boolean,
        observer: Observer<BleDevice>
    ) {
        scanResultLiveData.observe(owner) {
            if (predicate(it)) {
                observer.onChanged(it)
            }
        }
    }

    private fun postScanResult(bleDevice: BleDevice) {
        LogHelper.logDebugOther(LOG_TAG, "onScanning mac = ${bleDevice.deviceInfo.mac}")
        scanResultLiveData.postValue(bleDevice)
    }
}
