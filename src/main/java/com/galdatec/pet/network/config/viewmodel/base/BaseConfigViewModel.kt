/*
 * Holds the shared state and helpers for a device network setup flow: subclasses supply the step
 * count, default step, setup type and step handling, while the many open hooks do nothing by
 * default. UI state lives in LiveData fields, most starting at View.GONE, false or 0, and one-shot
 * server replies go through SingleLiveEvent. requestConfigInfo reads deviceConfig, so that should
 * be set first, and it posts its reply to configInfoResult. filterWifiList gives each scanned
 * Wi-Fi entry a header string and moves remembered networks to the top and enterprise networks to
 * the bottom.
 */
package com.galdatec.pet.network.config.viewmodel.base

import android.app.Application
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.AddDeviceConfig
import com.galdatec.pet.databus.model.NetworkConfigType
import com.galdatec.pet.databus.model.SupportedModelV2
import com.galdatec.pet.network.config.NetworkConfigManager
import com.galdatec.pet.network.config.model.ConfigInfoRequest
import com.galdatec.pet.network.config.model.ConfigInfoResponse
import com.galdatec.pet.network.config.model.DeviceConfigStep
import com.galdatec.pet.network.config.model.DeviceNetworkStatusInfo
import com.galdatec.pet.network.config.model.GetConfigKeyV1Response
import com.galdatec.pet.network.config.model.NetworkConfigWifiInfo
import com.galdatec.pet.network.config.model.WiFiAuthType
import com.galdatec.resource.R
import com.melranix.common.framework.mvvm.BaseViewModel
import com.melranix.common.framework.mvvm.SingleLiveEvent
import com.melranix.util.ResourceUtil
import api.ApiFactory
import ble.device.BaseBleManager
import network.config.log.NetworkConfigCloudRepository
import network.config.log.NetworkConfigLogRepository

/**
 * Subclasses must implement getStepCount, getDefaultStep, getNetworkConfigType and onStepSelected;
 * every other open method here is an empty hook unless overridden.
 */
abstract class BaseConfigViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Built on first access and then reused for the life of the view model.
     */
    val gson: Gson by lazy { Gson() }

    /**
     * Both API clients are created when the view model is constructed, not on first use.
     */
    val configApi = ApiFactory.create(NetworkConfigCloudRepository::class.java)

    val keyApi = ApiFactory.create(NetworkConfigLogRepository::class.java)

    /**
     * requestConfigInfo sends this object's configModel; while this is null, the request carries
     * null in that slot.
     */
    var deviceConfig: AddDeviceConfig? = null

    var currentSsid: String? = null

    var ssidLiveData = MutableLiveData<String>()

    var passwordData = MutableLiveData<String>()

    var messageData = MutableLiveData<String>()

    var tokenData = MutableLiveData<String>()

    var supportedModelData = MutableLiveData<SupportedModelV2>()

    var configInfoResult = SingleLiveEvent<ConfigInfoResponse>()

    var configKeyResult = SingleLiveEvent<GetConfigKeyV1Response>()

    var wifiListData = MutableLiveData<MutableList<NetworkConfigWifiInfo>>()

    var deviceInfoData = MutableLiveData<BaseBleManager>()

    /**
     * The four step flags all start as View.GONE, so each step view stays hidden until something
     * sets it to VISIBLE.
     */
    var stepOne = MutableLiveData(View.GONE)

    var stepTwo = MutableLiveData(View.GONE)

    var stepThree = MutableLiveData(View.GONE)

    var stepFour = MutableLiveData(View.GONE)

    /**
     * retryCount and retryLimit both start at 0.
     */
    var retryCount = MutableLiveData(0)

    var signalLevel = MutableLiveData(View.GONE)

    var networkStatusInfo = MutableLiveData<DeviceNetworkStatusInfo>()

    var connectingFlag = MutableLiveData(false)

    var errorCode = MutableLiveData(View.GONE)

    var retryLimit = MutableLiveData(0)

    var timeoutSeconds = MutableLiveData(View.GONE)
    var progressPercent = MutableLiveData<Int>()
    var hintText = MutableLiveData<String>()
    var loadingFlag = MutableLiveData<Boolean>()
    var titleText = MutableLiveData<String>()
    var subtitleText = MutableLiveData<String>()
    var enabledFlag = MutableLiveData(true)
    var showHelpFlag = MutableLiveData(false)
    var manualInputFlag = MutableLiveData(false)

    abstract fun getStepCount(): Int

    abstract fun getDefaultStep(): Int

    open fun onStepChanged(step: Int) {}

    open fun onDeviceReady() {}

    /**
     * Each call replaces the field with a new, empty LiveData. Views still observing the old
     * instance get no further updates, so callers should observe the returned instance.
     */
    open fun prepareWifiListData(): MutableLiveData<MutableList<NetworkConfigWifiInfo>> {
        wifiListData = MutableLiveData()
        return wifiListData
    }

    open fun onConnectionLost() {}

    /**
     * An empty list comes back as the same instance, with no header set. Otherwise the saved-Wi-Fi
     * check picks the ordering: reorderWifiByAuth when nothing is saved, reorderWifiWithSaved when
     * something is.
     */
    fun filterWifiList(wifiList: MutableList<NetworkConfigWifiInfo>): MutableList<NetworkConfigWifiInfo> {
        if (wifiList.isEmpty()) {
            return wifiList
        }
        return when {
            !NetworkConfigManager.hasSavedWiFi() -> reorderWifiByAuth(wifiList)
            else -> reorderWifiWithSaved(wifiList)
        }
    }

    open fun onConfigFinished() {}


    open fun bindOwner(owner: LifecycleOwner) {
        //noop
    }

    abstract fun getNetworkConfigType(): NetworkConfigType

    open fun onDeviceConnected() {}

    open fun onSetupStarted() {}

    open fun onSetupCancelled() {}

    open fun onSetupPaused() {}

    open fun onSetupResumed() {}

    open fun onSetupCompleted() {}

    /**
     * Like prepareWifiListData, this swaps in a new LiveData, so only observers of the returned
     * instance see later values.
     */
    open fun prepareDeviceInfoData(): MutableLiveData<BaseBleManager> {
        deviceInfoData = MutableLiveData()
        return deviceInfoData
    }

    /**
     * The device list result is thrown away. Success and error both only dismiss the loading
     * indicator, and the subscription is kept in disposables.
     */
    fun refreshDeviceList2() {
        showLoading()
        disposables.add(
            DataBusManager.getDeviceInfoDataBus().getDeviceList()
                .subscribe({
                    dismissLoading()
                }, {
                    dismissLoading()
                })
        )
    }

    open fun onOwnerResumed(owner: LifecycleOwner) {

    }

    open fun onOwnerPaused(owner: LifecycleOwner) {
    }

    open fun onPostConfig() {
    }

    abstract fun onStepSelected(step: Int)

    /***********************************************************************************************
     *接口请求
     **********************************************************************************************/

    open fun requestConfigInfo() {
        showLoading()
        // The first request field is always null, the country is always "us", and the model comes
        // from deviceConfig, if any.
        val request = ConfigInfoRequest(null, COUNTRY_US, deviceConfig?.configModel)
        disposables.add(
            configApi.getConfigInfo(request).subscribe({
                dismissLoading()
                // Only success emits an event. On failure the stack trace is printed and observers
                // of configInfoResult receive nothing.
                configInfoResult.value = it
            }, {
                dismissLoading()
                it.printStackTrace()
            })
        )
    }

    open fun onConfigReset() {}


    /**
     * 重排wifi列表，企业wifi排在最后
     */
    private fun reorderWifiByAuth(wifiList: MutableList<NetworkConfigWifiInfo>): MutableList<NetworkConfigWifiInfo> {

        // Every entry gets the same header. Because filter keeps order, scan [E(enterprise), B, C]
        // becomes [B, C, E].
        wifiList.forEach {
            it.headerName = ResourceUtil.getString(R.string.platform_network_wifi_list_03)
        }

        val personal = wifiList.filter {
            it.auth != WiFiAuthType.WIFI_TYPE_ENTERPRISE.type
        }.toMutableList()
        personal.addAll(wifiList.filter {
            it.auth == WiFiAuthType.WIFI_TYPE_ENTERPRISE.type
        }.toMutableList())
        return personal
    }

    /**
     * 已记住的wifi排在前面，其余wifi中企业wifi排在最后
     */
    private fun reorderWifiWithSaved(wifiList: MutableList<NetworkConfigWifiInfo>): MutableList<NetworkConfigWifiInfo> {

        // Entries are matched to saved networks only by SSID equality. The two filters are
        // complements, so each scanned entry, duplicates included, lands in exactly one group, and
        // saved entries keep their scan order.
        val savedList = NetworkConfigManager.savedWiFiList
        val saved = wifiList.filter {
            savedList.any { ac -> ac.ssid == it.ssid }
        }.toMutableList()

        val notSaved = wifiList.filter {
            savedList.none { ac -> ac.ssid == it.ssid }
        }.toMutableList()

        val sortedNotSaved = notSaved.filter {
            it.auth != WiFiAuthType.WIFI_TYPE_ENTERPRISE.type
        }.toMutableList()


        // Non-enterprise entries come first, then enterprise ones. For example, saved {X} and scan
        // [E(enterprise), X, Y] give saved [X] and the rest as [Y, E].
        sortedNotSaved.addAll(
            notSaved.filter { it.auth == WiFiAuthType.WIFI_TYPE_ENTERPRISE.type }
                .toMutableList()
        )

        // If no scanned SSID matches a saved one, all entries get header 02, the same label that
        // marks the saved group otherwise. In the example above, X gets 02 and Y and E get 03,
        // giving [X, Y, E].
        val allList = if (saved.isEmpty()) {
            sortedNotSaved.forEach {
                it.headerName = ResourceUtil.getString(R.string.platform_network_wifi_list_02)
            }
            sortedNotSaved
        } else {
            saved.forEach {
                it.headerName = ResourceUtil.getString(R.string.platform_network_wifi_list_02)
            }

            sortedNotSaved.forEach {
                it.headerName = ResourceUtil.getString(R.string.platform_network_wifi_list_03)
            }
            saved.addAll(sortedNotSaved)
            saved
        }

        return allList
    }

    /**
     * Entries are destructured into SSID and password, and the first exact, case-sensitive SSID
     * match wins. Null means no saved entry has that SSID.
     */
    fun findSavedPassword(ssid: String): String? {
        val savedList = NetworkConfigManager.savedWiFiList
        for ((s, savedPassword) in savedList) {
            if (s == ssid) {
                return savedPassword
            }
        }
        return null
    }

    companion object {

        const val MODE_NORMAL = 0

        const val MODE_SAVED = 1

        /**
         * 默认选择国家
         */
        const val COUNTRY_US = "us"

        /**
         * 蓝牙未开启
         */

        const val BLUETOOTH_DISABLED_MESSAGE = "bluetooth disable"

        /**
         * 蓝牙连接异常
         */
        const val BLUETOOTH_CONNECT_ERROR_MESSAGE = "bluetooth connect error"

        /**
         * 超时
         */
        const val TIMEOUT_MESSAGE = "time out"
    }

    /**
     * The pair holds two ConnectStatus values, and both start as IDLE.
     */
    val deviceStateLiveData = MutableLiveData(ConnectStatus.IDLE to ConnectStatus.IDLE)

    /**
     * The start step value is read from DeviceConfigStep.CONFIG_STEP_START when the view model is
     * created.
     */
    val startStepLiveData = MutableLiveData(DeviceConfigStep.CONFIG_STEP_START.step)

    var selectedConfigMode: String = ""


    var selectedCountry: String = ""

}
