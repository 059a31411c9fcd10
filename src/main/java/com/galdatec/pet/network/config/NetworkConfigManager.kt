/*
 * Runs the add-device and network-configuration flow. It launches NetworkConfigActivity with
 * bundle extras and keeps the one callback passed to openNetworkConfig, which finishActivity fires
 * once the page is done. It also stores recently used Wi-Fi credentials as JSON through the
 * account data bus, and queues BLE connection failures for error upload. The callback is stored
 * before the activity starts, and openAddDeviceList leaves it unchanged, so a callback set by an
 * earlier openNetworkConfig is still the one that fires.
 */
package com.galdatec.pet.network.config

import android.app.Activity
import android.content.Context
import android.os.Bundle
import callback.NetworkConfigCallback
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galdatec.pet.common.comp.manager.ErrorUploadManager
import com.galdatec.pet.common.comp.model.ErrorEventData
import com.galdatec.pet.common.comp.model.ErrorEventType
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.SavedWiFiInfo
import com.galdatec.pet.network.config.model.AddDeviceErrorMsg
import com.galdatec.pet.network.config.ui.NetworkConfigActivity
import org.json.JSONObject
import app.route3.CompProviders

object NetworkConfigManager {
    const val EXTRA_NETWORK_CONFIG_PARAM = "networkConfigParam"
    const val LOG_TAG = "NetworkConfigManager"

    /**
     * One Gson instance is shared by error serialization and by the Wi-Fi list read and write.
     */
    private val gson by lazy {
        Gson()
    }

    /**
     * Set only by openNetworkConfig, possibly to null, and invoked by finishActivity after the
     * activity is told to finish.
     */
    var callback: NetworkConfigCallback? = null

    /**
     * ble发现但连接设备故障
     */
    fun reportBleConnectingError(
        subType: String,
        errorMsg: AddDeviceErrorMsg
    ) {
        // The error detail is stored as the JSON form of errorMsg, stamped with the wall-clock
        // milliseconds at call time; level and stack are left null.
        val errorEvent = ErrorEventData(
            eventTimestamp = System.currentTimeMillis(),
            type = ErrorEventType.ADD_DEVICE_BLE_CONNECTING_ERROR.type,
            subType = subType,
            msg = gson.toJson(errorMsg),
            level = null,
            stack = null
        )
        ErrorUploadManager.enqueueEvent(errorEvent)
    }

    /**
     * 结束页面,isFromHome 为 false 时先交给主组件处理
     */
    fun finishActivity(activity: Activity, isFromHome: Boolean) {
        if (!isFromHome) {
            val jsonObject = JSONObject().apply { put("cid", "") }
            // If no main provider is available, the safe call skips the message and the activity
            // still finishes.
            CompProviders.getMainProvider()?.handleJsonMessage(activity, true, jsonObject)
        }
        // finish() comes before onComplete, so the callback always runs after the page has been
        // asked to close.
        activity.finish()
        callback?.onComplete()
    }

    /**
     * The subclass captures the generic List<SavedWiFiInfo> type, so Gson builds SavedWiFiInfo
     * elements instead of an untyped list.
     */
    private class SavedWiFiListTypeToken : TypeToken<List<SavedWiFiInfo>>()

    /**
     * Each read parses the stored JSON again into a new list, so edits to the result are not kept
     * until saveWiFiInfo writes them back; if Gson returns null for missing input, an empty list
     * is used.
     */
    val savedWiFiList: MutableList<SavedWiFiInfo>
        get() {
            val list: MutableList<SavedWiFiInfo> = gson.fromJson(
                DataBusManager.getAccountInfoDataBus().getUserNetworkConfigWiFiList(),
                SavedWiFiListTypeToken().type
            ) ?: mutableListOf()
            return list
        }

    const val EXTRA_IS_FROM_HOME = "isFromHome"

    const val EXTRA_ADD_DEVICE_LIST = "addDeviceList"

    /**
     * 从首页进入 isFromHome 为 true 否则 false
     */
    fun openAddDeviceList(context: Context, isFromHome: Boolean) {
        // Both flags are always written here, including isFromHome when it is false.
        val extra = Bundle().apply {
            putBoolean(EXTRA_IS_FROM_HOME, isFromHome)
            putBoolean(EXTRA_ADD_DEVICE_LIST, true)
        }
        ActivityUtils.startActivity(
            extra,
            NetworkConfigActivity::class.java,
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
    }

    fun openNetworkConfig(
        context: Context,
        configParam: String,
        networkConfig: NetworkConfigCallback?,
        isFromHome: Boolean
    ) {
        callback = networkConfig
        val extra = Bundle().apply {
            putString(EXTRA_NETWORK_CONFIG_PARAM, configParam)
            // When isFromHome is false the key is left out rather than stored as false.
            if (isFromHome) {
                putBoolean(EXTRA_IS_FROM_HOME, true)
            }
        }
        ActivityUtils.startActivity(
            extra,
            NetworkConfigActivity::class.java,
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
    }

    /**
     * Parses the whole stored list on every call.
     */
    fun hasSavedWiFi(): Boolean {
        return savedWiFiList.isNotEmpty()
    }

    /**
     * Keeps the list newest-first with one entry per SSID; for example, [A, B] followed by saving
     * B with a new password gives [B', A].
     */
    fun saveWiFiInfo(ssid: String, pwd: String) {
        val wifiList = savedWiFiList
        val info = wifiList.find {
            it.ssid == ssid
        }
        if (info != null) {
            wifiList.remove(info)
        }
        wifiList.add(0, SavedWiFiInfo(ssid, pwd))
        val json = gson.toJson(wifiList)
        // The whole list is written back as one JSON string, replacing what was stored.
        DataBusManager.getAccountInfoDataBus().saveUserNetworkConfigWiFiList(json)
    }
}
