/*
 * Routes BLE scan results from the SDK client into one LiveData that screens observe. init sets up
 * the shared client with scanning and logging turned off and registers two scan features.
 * observeScanning forwards the client's results for an owner into scanResultLiveData through
 * postScanResult. observeFiltered lets a caller receive only the devices that pass a predicate.
 */
package com.galdatec.pet.network.config.bluetooth

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import ble.device.BaseBleManager
import ble.device.BleSdkClient
import com.melranix.ble.protocol.vsv3.VsV3ScanParser
import app.logging.LogHelper
import ble2.BleScanMatcher

object NetworkConfigBleManager {
    private const val LOG_TAG = "NetworkConfigBleManager"

    /**
     * Holds the latest posted device, and LiveData replays it to each new active observer.
     */
    val scanResultLiveData = MutableLiveData<BaseBleManager>()

    fun init(application: Application) {
        // The client starts with scanning disabled.
        BleSdkClient.getInstance().init(application).setScanEnabled(false)
        BleSdkClient.getInstance()
            .registerFeatures(BleScanMatcher())
            .registerFeatures(VsV3ScanParser())

        BleSdkClient.getInstance().setLogEnabled(false)
    }

    fun observeScanning(owner: LifecycleOwner) {
        // A new observer for each owner: a lambda that captures nothing is one shared instance, and
        // LiveData refuses to observe the same observer for a second activity.
        BleSdkClient.getInstance().observeScanResults(owner, object : Observer<BaseBleManager> {
            override fun onChanged(value: BaseBleManager) = postScanResult(value)
        })
    }

    fun observeFiltered(
        owner: LifecycleOwner,
        predicate: (BaseBleManager) -> Boolean,
        observer: Observer<BaseBleManager>
    ) {
        // Filtering happens in a new wrapper observer for each call; since the latest value is
        // replayed, a matching earlier result can arrive right after attaching.
        scanResultLiveData.observe(owner) {
            if (predicate(it)) {
                observer.onChanged(it)
            }
        }
    }

    private fun postScanResult(bleDevice: BaseBleManager) {
        LogHelper.logDebugOther(LOG_TAG, "onScanning mac = ${bleDevice.address}")
        // postValue may be called from any thread; several posts made before the main thread runs
        // collapse into the last one, so in-between devices can be skipped.
        scanResultLiveData.postValue(bleDevice)
    }
}
