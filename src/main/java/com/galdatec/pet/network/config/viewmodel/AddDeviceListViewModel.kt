/*
 * Keeps the add-device screen's list of nearby BLE devices, grouped by config model, together with
 * the supported models and Bluetooth state as LiveData. observeScanning feeds accepted scan
 * results into addScannedDevice. That method keeps only devices that pass isBleReadyForAdd and
 * have a supported model, then merges them into autoDiscoveryDevices, newest address first within
 * each group. A timer started at construction prunes addresses whose last sighting is older than
 * DEVICE_TIMEOUT_MS and drops emptied groups. refreshBluetoothState turns scanning on or clears
 * the list, and onCleared stops the timer.
 */
package com.galdatec.pet.network.config.viewmodel

import android.app.Application
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.Category
import com.galdatec.pet.databus.model.GetAddDeviceConfigParam
import com.galdatec.pet.databus.model.SupportedModelListResponseV2
import com.galdatec.pet.databus.model.SupportedModelV2
import com.galdatec.pet.network.config.bluetooth.NetworkConfigBleManager
import com.galdatec.pet.network.config.model.AutoDiscoveryBleDevice
import com.galdatec.pet.network.config.model.AutoDiscoveryBleDeviceItem
import com.melranix.common.framework.mvvm.BaseViewModel
import ble.device.BaseBleManager
import ble.device.BleSdkClient
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.logging.LogHelper

/**
 * ViewModel for the add-device list.
 *
 * - Shows all BLE-discovered devices that belong to supported categories.
 * - Filters out devices that are already in an Add-Device flow (ready/pairing/status state).
 * - Timer removes devices not seen for 30 seconds.
 */
class AddDeviceListViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        const val TAG = "AddDeviceListViewModel"
        const val SCAN_INTERVAL_SECONDS = 15L
        const val DEVICE_TIMEOUT_MS = 30000L

        /**
         * All three of these states are 2, so isBleReadyForAdd needs readyState 2, pairingState 2
         * and a status other than 2.
         */
        const val STATE_READY = 2
        const val STATE_PAIRING = 2
        const val STATE_DONE = 2

        const val STATE_SCANNING = 1

        const val VISIBLE = 0
    }

    // ---- LiveData outputs ----
    val categories = MutableLiveData<List<Category>>()
    val supportedModels = MutableLiveData<List<SupportedModelV2>>()
    val bluetoothEnabled = MutableLiveData<Boolean>()

    var deviceCountData = MutableLiveData(View.GONE)
    /**
     * Each item is one config model with the scanned addresses seen for it. Index 0 of its
     * scanBleDeviceList is the most recently seen address.
     */
    var autoDiscoveryDevices = MutableLiveData<MutableList<AutoDiscoveryBleDeviceItem>>()

    // ---- Internal ----
    var scanning: Boolean = false
    /**
     * Holds only the pruning timer. The model-list subscription goes into the inherited
     * disposables instead.
     */
    private val disposables3 = CompositeDisposable()

    init {
        // The timer runs for the whole life of the ViewModel, but each tick does work only while
        // bluetoothEnabled is true.
        startScanTimer()
    }

    fun isBleReadyForAdd(bleManager: BaseBleManager): Boolean{

        return bleManager.deviceInfo.readyState == STATE_READY &&
                bleManager.deviceInfo.pairingState == STATE_PAIRING &&
                bleManager.deviceInfo.status != STATE_DONE
    }

    /**
     * Refresh the Bluetooth-On state and kick off scanning.
     */
    fun refreshBluetoothState() {
        // Set through .value, which is synchronous, so the check on the next line reads the state
        // just stored. This must run on the main thread.
        bluetoothEnabled.value = BleSdkClient.getInstance().isBluetoothEnabled()
        if (bluetoothEnabled.value == true) {
            deviceCountData.value = View.VISIBLE
            BleSdkClient.getInstance().restartScan()
        } else {
            deviceCountData.value = View.GONE
            // A fresh empty list hides earlier results while Bluetooth is off, and the timer skips
            // its ticks in this state.
            autoDiscoveryDevices.value = ArrayList()
        }
    }

    /**
     * Load supported categories + models from the data bus.
     */
    fun loadSupportedModels() {
        val appConfigDataBus = DataBusManager.getAppConfigDataBus()
        val cachedCategories = appConfigDataBus.getSupportedCategoryListFromCache()
        // The cached categories are published first, and the network result replaces them when it
        // arrives. A null cache leaves supportedModels unchanged.
        updateSupportedModels(cachedCategories)

        val modelListObservable = appConfigDataBus.getSupportedModelList()
        val successConsumer: (SupportedModelListResponseV2) -> Unit = {
            updateSupportedModels(it.categoryList)
        }
        // On failure the stack trace is only printed, so supportedModels keeps whatever the cache
        // provided.
        val errorConsumer: (Throwable) -> Unit = {
            it.printStackTrace()
        }

        disposables.add(
            modelListObservable.subscribe(successConsumer, errorConsumer)
        )
    }

    /**
     * Flattens the models of every category in order. For example, categories holding 2 and 3
     * models give a list of 5. A null or empty list never enters the loop, so the previous value
     * stays.
     */
    private fun updateSupportedModels(categoryList: List<Category>?) {
        val modelList: MutableList<SupportedModelV2> = ArrayList()
        categoryList?.forEach {
            modelList.addAll(it.modelList)
            supportedModels.value = modelList
        }
    }

    /**
     * Called when a new device is found by the SDK scan.
     * Filters out devices already in an Add-Device flow.
     */
    fun addScannedDevice(bleManager: BaseBleManager) {
        // The lookup uses bleModel 0 when the device reports no model.
        val addDeviceConfig =
            DataBusManager.getDeviceConfigDataBus().getAddDeviceConfig(
                GetAddDeviceConfigParam(bleModel = bleManager.deviceInfo.deviceModel ?: 0)
            )

        if(!isBleReadyForAdd(bleManager)){
            return
        }

        addDeviceConfig?.let {
            // Devices whose config has no supported model are dropped without touching the list.
            val supportedModel = it.supportedModel ?: return
            // Support Multi-Models have the same BLE model , so first just select one model
            val configModel = supportedModel.configModelList[0].configModel
           // The new item carries a single entry stamped with the current time, and that entry is
           // what gets merged into an existing group.
           val autoDevice= AutoDiscoveryBleDeviceItem(configModel,supportedModel,mutableListOf(AutoDiscoveryBleDevice(bleManager,System.currentTimeMillis())))
            //add to view data Source
            var oldAutoDiscoveryDevices = autoDiscoveryDevices.value ?: ArrayList()
            if (oldAutoDiscoveryDevices.isNotEmpty()) {
                var isContains = false
                //first match config model
                for (device in oldAutoDiscoveryDevices) {
                    // Groups by config model. For example, X then Y of the same model gives [Y,
                    // X], and X seen again gives [X, Y].
                    if (device.configModel == autoDevice.configModel) {
                        isContains = true
                        //Perform update/add to old ble list action
                        val oldBleList = device.scanBleDeviceList
                        var isFound = false
                        for (ble in oldBleList) {
                            //update timestamp
                            if (ble.device.address == bleManager.address) {
                                isFound = true
                                // Replacing the entry refreshes its timestamp and moves it to the
                                // front. The break right after keeps the for loop from iterating a
                                // list it just changed.
                                oldBleList.remove(ble)
                                oldBleList.add(0, autoDevice.scanBleDeviceList[0])
                                break
                            }
                        }
                        if (!isFound) {
                            oldBleList.add(0, autoDevice.scanBleDeviceList[0])
                        }
                        break
                    }
                }
                //if new device,add to the Last location.
                if (!isContains) {
                    // New groups go to the end, so groups stay in first-seen order while the
                    // addresses inside each group are newest-first.
                    oldAutoDiscoveryDevices.add(autoDevice)
                }
            } else {
                oldAutoDiscoveryDevices.add(autoDevice)
            }
            // Reassigning the value notifies observers even when the same list was changed in
            // place.
            autoDiscoveryDevices.value = oldAutoDiscoveryDevices
        }
    }

    /**
     * Observe BLE scanning and filter discovered devices.
     */
    fun observeScanning(owner: LifecycleOwner) {
        // The predicate passes only devices whose model has an add-device config. Accepted devices
        // are logged and handed to addScannedDevice, which repeats the lookup and also applies the
        // readiness check.
        NetworkConfigBleManager.observeFiltered(
            owner,
            predicate = { bleDevice ->
                val deviceInfo = bleDevice.deviceInfo
                val hasConfig =
                    DataBusManager.getDeviceConfigDataBus().getAddDeviceConfig(
                        GetAddDeviceConfigParam(
                            bleModel = deviceInfo.deviceModel ?: 0
                        )
                    ) != null
                hasConfig
            },
            observer = { bleDevice ->
                LogHelper.logDebugOther(TAG, "onScanning mac = ${bleDevice.address} deviceModel = ${bleDevice.deviceInfo.deviceModel} status = ${bleDevice.deviceInfo.status}")
                addScannedDevice(bleDevice)
            }
        )

    }

    // region Timer to remove stale devices

    /**
     * Every 15 seconds, remove devices that haven't been seen
     * for more than 30 seconds.
     */
    private fun startScanTimer() {
        // The first tick comes after 15 s and then every 15 s, observed on the main thread so that
        // setting LiveData values is allowed.
        disposables3.add(
            Observable.interval(
                SCAN_INTERVAL_SECONDS,
                SCAN_INTERVAL_SECONDS,
                TimeUnit.SECONDS
            ).observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (bluetoothEnabled.value == true) {
                        val itemIterator = autoDiscoveryDevices.value?.listIterator() ?: return@doOnNext
                        while (itemIterator.hasNext()) {
                            val devices = itemIterator.next().scanBleDeviceList
                            if (devices.isEmpty()) {
                                return@doOnNext
                            }
                            val iterator = devices.iterator()
                            while (iterator.hasNext()) {
                                val device = iterator.next()
                                // The comparison is strict, so an age of exactly 30000 ms at a
                                // tick is kept. With 15 s ticks, an address is removed between 30
                                // and 45 s after it was last seen.
                                if (System.currentTimeMillis() - device.timeStamp > DEVICE_TIMEOUT_MS) {
                                    iterator.remove()
                                }
                            }

                            // A group is removed once its last address expires; the list is
                            // changed in place and autoDiscoveryDevices is reassigned after the pass.
                            if (devices.isEmpty()) {
                                itemIterator.remove()
                            }
                        }
                        autoDiscoveryDevices.value = autoDiscoveryDevices.value
                    }
                }
                .subscribe({}
                ) {
                    // An error terminates the interval, so no further pruning ticks run after it
                    // is logged.
                    LogHelper.logErrorOther(TAG, "Remove Scan Device Error $it")
                }
        )
    }

    // endregion

    override fun onCleared() {
        super.onCleared()
        // Stops the pruning timer. The inherited disposables are left to the base class.
        disposables3.clear()
    }
}
