/*
 * Stores the device list as one Gson JSON string under a single key. initStorage must run first.
 * Before it, saves and clears do nothing and getDevices returns null. getDevices also returns null
 * when nothing is stored or the text fails to parse, and only a parse error is logged.
 */
package com.galdatec.pet.databus.storage

import app.logging.LogHelper
import app.storage2.KeyValueStore
import app.storage2.StorageManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.galdatec.pet.databus.model.Device

object DeviceStorage {
    private val TAG = "DeviceStorage"
    private const val STORAGE_NAME = "data-bus-device-info"
    private const val KEY_DEVICE_LIST = "key_current_device_list"
    private var storage: KeyValueStore? = null
    private val gson by lazy { Gson() }

    fun initStorage() {
        storage = StorageManager.createStorageWithoutKey(STORAGE_NAME, false)
    }

    fun saveDevices(deviceList: List<Device>) {
        storage?.putString(KEY_DEVICE_LIST, gson.toJson(deviceList))
    }

    fun getDevices(): List<Device>? =
        storage?.getString(KEY_DEVICE_LIST, null)?.let {
            try {
                gson.fromJson<List<Device>>(it, DeviceListType().type)
            } catch (e: JsonSyntaxException) {
                LogHelper.logVerboseOther(TAG, e.message)
                null
            }
        }

    fun clearDevices() {
        storage?.remove(KEY_DEVICE_LIST)
    }

    /**
     * Subclassing TypeToken keeps the generic List<Device> type at runtime, so Gson builds Device
     * elements rather than generic maps.
     */
    private class DeviceListType : TypeToken<List<Device>>()
}
