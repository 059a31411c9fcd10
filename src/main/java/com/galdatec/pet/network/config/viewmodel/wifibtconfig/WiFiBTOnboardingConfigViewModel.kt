/*
 * Runs Wi-Fi setup of a Bluetooth device in stages. It picks a scanned device whose model and
 * broadcast state fit, then connects and handshakes through NorreRixConfigClient. Clients that
 * report V1 support first fetch a cloud config key and send the session key; the others go
 * straight to reading the device's network status. After that it fetches the Wi-Fi list and sends
 * the Wi-Fi config, then polls the cloud for the connect result under a 120 s timeout. Progress is
 * shared through inherited LiveData, mainly deviceStateLiveData as a (from, to) ConnectStatus
 * pair. The poll and timeout live in configFlowDisposables so that one dispose call stops both.
 */
package com.galdatec.pet.network.config.viewmodel.wifibtconfig

import app.deviceconfig.FeatureToggle
import android.annotation.SuppressLint
import android.app.Application
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import ble.device.BaseBleManager
import ble.device.BleSdkClient
import com.google.gson.JsonObject
import com.galdatec.pet.common.comp.model.ErrorEventType
import com.galdatec.pet.databus.model.NetworkConfigType
import com.galdatec.pet.network.config.NetworkConfigManager
import com.galdatec.pet.network.config.R
import com.galdatec.pet.network.config.bluetooth.NetworkConfigBleManager
import com.galdatec.pet.network.config.business.wifibtconfig.business.NorreRixConfigClient
import com.galdatec.pet.network.config.business.wifibtconfig.model.OpCode
import com.galdatec.pet.network.config.model.AddDeviceErrorMsg
import com.galdatec.pet.network.config.model.ConfigInfoRequest
import com.galdatec.pet.network.config.model.ConfigResultResponse
import com.galdatec.pet.network.config.model.ConnectStatusRequest
import com.galdatec.pet.network.config.model.ConnectStatusResponse
import com.galdatec.pet.network.config.model.DeviceConfigStep
import com.galdatec.pet.network.config.model.DeviceNetworkStatusInfo
import com.galdatec.pet.network.config.model.GetConfigKeyV1Request
import com.galdatec.pet.network.config.model.NetworkConfigWifiListInfo
import com.galdatec.pet.network.config.model.WiFiConfigRequest
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel
import com.galdatec.pet.network.config.viewmodel.base.ConnectStatus
import com.galdatec.pet.network.config.viewmodel.base.fromStatus
import com.galdatec.pet.network.config.viewmodel.base.pairOf
import com.galdatec.pet.network.config.viewmodel.base.toStatus
import com.melranix.cloud.common.CloudException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import app.logging.LogHelper
import no.nordicsemi.android.ble.livedata.state.ConnectionState
import checker.BleScanChecker
import com.melranix.cloud.md5Hex
import app.settings.parseHexInt
import java.util.concurrent.TimeUnit

/**
 * Subclasses can change device selection by overriding onBleDeviceScanned and isDeviceReadyToPair.
 */
open class WiFiBTOnboardingConfigViewModel(application: Application) : BaseConfigViewModel(application) {

    /**
     * Created only in onSetupPaused, and only when scannedDevice holds a device. Until then every
     * ?. call on it does nothing and supportsConfigKeyV1 checks read as false.
     */
    private var norreRixConfigClient: NorreRixConfigClient? = null
    /**
     * The device-report subscription from bindOwner. It is disposed after the first config result
     * report, on stream error, and by disposeConfigFlows.
     */
    private var connectStatusDisposable: Disposable? = null
    /**
     * The Wi-Fi config send started in onConfigReset. It disposes itself on completion or error.
     */
    private var sendConfigDisposable: Disposable? = null
    var bleModelList:List<Int> = mutableListOf()
    /**
     * Set by onBleDeviceScanned. It is the device used for the client, for model matching, for
     * disconnects and for filtering connection-state events.
     */
    var scannedDevice:MutableLiveData<BaseBleManager> = MutableLiveData()
    /**
     * Holds true only while the scanned device's address reports ConnectionState READY.
     */
    var bleConnected: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Holds the status poll and the config timeout. A disposed CompositeDisposable disposes
     * anything added later, so disposeConfigFlows swaps in a new one.
     */
    private var configFlowDisposables: CompositeDisposable = CompositeDisposable()



    companion object {
        const val LOG_TAG = "WiFiBTOnboardingConfigViewModel"
        // The tick period of the two-step timer in stopBleScanAndStartTimer: first tick at 20 s,
        // second at 40 s.
        const val WIFI_CONFIG_WAIT_SECONDS = 20L
        const val CONFIG_TIMEOUT_SECONDS = 120L
        const val CONNECT_STATUS_POLL_PERIOD_SECONDS = 5L
    }

    /**
     * The navigation id last passed to onStepSelected. getDefaultStep, getStepCount and
     * onBleDeviceScanned all branch on it.
     */
    var currentStep = 0


    /**
     * Subscribes to reports pushed by the device. If the client has not been created yet, the
     * chain yields null and nothing is observed, so this must run after onSetupPaused has built
     * the client.
     */
    override fun bindOwner(owner: LifecycleOwner) {
        connectStatusDisposable = norreRixConfigClient?.observeConnectStatus(owner)?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnDispose { LogHelper.logDebugOther(LOG_TAG, "observeConnectStatus doOnDispose") }
            ?.subscribe(
                { message ->
                    LogHelper.logDebugOther(LOG_TAG, "observeConnectStatus subscribe: " + message.payload)
                    // Only a non-zero err is handled here; an err of 0 changes no state, so
                    // success comes from pollConnectStatus. The payload is stored in
                    // selectedCountry as the failure reason that onConfigFinished reports.
                    if (message.businessHeader?.opCode == OpCode.OP_CONFIG_RESULT_REPORT) {
                        keyApi.setCurrentConfig(message.payload.toString())
                        val configResultResponse = gson.fromJson(
                            message.payload.toString(),
                            ConfigResultResponse::class.java
                        )
                        if (configResultResponse.err != 0) {
                            selectedCountry = message.payload.toString()
                            disposeConfigFlows()
                            deviceStateLiveData.value = pairOf(ConnectStatus.CONFIG, ConnectStatus.FAILED)
                        }
                        // Runs whatever err holds, so only the first config result report is ever
                        // handled.
                        connectStatusDisposable?.dispose()
                    } else if (message.businessHeader?.opCode == OpCode.OP_CONNECT_INFO_REPORT) {
                        val connectInfo = message.payload.toString()
                        keyApi.addConnectStepInfo(connectInfo)
                        // Matching is case-insensitive and tried in this order. A payload
                        // containing both "step2" and "step5" maps to STEP1. Payloads matching
                        // none are only recorded.
                        if (connectInfo.contains("step2", ignoreCase = true)) {
                            startStepLiveData.setValue(DeviceConfigStep.CONFIG_STATUS_STEP1.step)
                        } else if (connectInfo.contains("step5", ignoreCase = true)) {
                            startStepLiveData.setValue(DeviceConfigStep.CONFIG_STATUS_STEP2.step)
                        } else if (connectInfo.contains("step6", ignoreCase = true)) {
                            startStepLiveData.setValue(DeviceConfigStep.CONFIG_STATUS_STEP3.step)
                        }
                    }
                },
                {
                    LogHelper.logDebugOther(LOG_TAG, "observeConnectStatus error")
                    // If the device stream fails, polling the cloud takes over as the source of
                    // the result. It keeps running until configFlowDisposables is disposed.
                    pollConnectStatus()
                    connectStatusDisposable?.dispose()
                }
            )
    }

    override fun onDeviceReady() {
        // Delegates to requestDeviceReadyFlow, which scans again and starts the two-tick timer.
        requestDeviceReadyFlow()
    }

    // Shows step three after the first wait period and clears the found device after the second.
    private fun stopBleScanAndStartTimer() {
        // Disposes any earlier work timer first, so a repeated call never leaves two timers
        // writing stepThree and deviceInfoData.
        onConnectionLost()
        startBleScan()
        // just(0, 1) zipped with a 20 s interval emits 0 at 20 s and 1 at 40 s. The zip then
        // completes, because just has only two items.
        workTimerDisposable = Observable.just(0, 1)
            .zipWith(
                Observable.interval(WIFI_CONFIG_WAIT_SECONDS, TimeUnit.SECONDS),
                IndexZipFunction
            ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { index ->
                    when (index) {
                        0 -> {
                            // 0 is the numeric value of View.VISIBLE.
                            stepThree.value = 0
                        }

                        1 -> {
                            // Clearing the shown device at the second tick means a device must be
                            // scanned again to be offered.
                            deviceInfoData.value = null
                        }


                    }
                },
                NoOpErrorHandler
            )

    }

    /**
     * Written only by stopBleScanAndStartTimer and disposed by onConnectionLost.
     */
    var workTimerDisposable: Disposable? = null

    /**
     * Stops only the two-tick timer. Connection and config flows are untouched.
     */
    override fun onConnectionLost() {
        workTimerDisposable?.dispose()
    }

    override fun onSetupPaused() {
        val config = deviceStateLiveData.value

        if (config?.let { it.fromStatus() } == ConnectStatus.IDLE) {
            if (config.let { it.toStatus() } != ConnectStatus.IDLE)
                deviceStateLiveData.value = pairOf(ConnectStatus.IDLE, ConnectStatus.IDLE)
        } else {
            deviceStateLiveData.value = pairOf(ConnectStatus.IDLE, ConnectStatus.IDLE)
        }

        deviceStateLiveData.value = pairOf(ConnectStatus.IDLE, ConnectStatus.CONNECT)


        // Runs before startConfig so that tokenData already holds the matched config model when
        // startConfig reads it.
        applyBleModelMatch()
        keyApi.startConfig(getNetworkConfigType(), tokenData.value)
        // With no scanned device, no client is created and the state stays IDLE→CONNECT.
        scannedDevice.value?.let {
            val client = NorreRixConfigClient(it)
            norreRixConfigClient = client
            // Connects, records message type 1, then handshakes on the io scheduler. The outcome
            // is delivered on the main thread.
            client.connect()
                .flatMapCompletable {
                    keyApi.addSendMessageByType(1)
                    client.handshake()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        LogHelper.logDebugOther("NorreRixConfigClient", "333")
                        // The chosen path decides where pollConnectStatus and
                        // buildWifiConfigRequest later take the config key from.
                        if (client.supportsConfigKeyV1()) {
                            // V1 devices need a session key before the network status can be read
                            requestConfigKeyV1()
                        } else {
                            // Matches the steps sendSessionKey takes after a successful
                            // session-key send on the V1 path.
                            keyApi.addTcpConnectInfo(true, "")
                            keyApi.addSendMessageByType(2)
                            observeDeviceNetworkStatus()
                        }
                    }
                ) { throwable ->

                    throwable.printStackTrace()
                    // Any failure in connect or handshake ends up in CONNECT→FAILED.
                    handleConnectError(throwable)
                }
        }


    }

    //获取配网状态
    private fun pollConnectStatus() {

        // The key comes from the same source that sendWifiConfig used: configKeyResult for V1
        // clients, configInfoResult otherwise. A missing key becomes an empty string.
        val configKey =
            if (norreRixConfigClient?.supportsConfigKeyV1() == true) {
                if (configKeyResult.value?.configKey != null) configKeyResult.value?.configKey else ""
            } else {
                if (configInfoResult.value?.configKey != null) configInfoResult.value?.configKey else ""
            }

        // Polls at once, then every CONNECT_STATUS_POLL_PERIOD_SECONDS (5 s): ticks at 0, 5, 10 s
        // and so on. It is added to configFlowDisposables, so timeout, failure, cancel and resume all stop
        // it.
        val disposable = Observable.interval(0, CONNECT_STATUS_POLL_PERIOD_SECONDS, TimeUnit.SECONDS)
            .flatMap {
                // Each tick calls the cloud. Errors are turned into an all-empty response so the
                // interval keeps going, and the CloudException code and msg are recorded when
                // present.
                configApi.getConnectStatus(ConnectStatusRequest(configKey ?: "")).onErrorReturn { throwable ->
                    if (throwable is CloudException){
                        val response = throwable.response
                        keyApi.addConnectStatus(false, "code=${response.code},msg=${response.msg}")
                    }else{
                        keyApi.addConnectStatus(false,throwable.toString())
                    }
                    ConnectStatusResponse("", "", "", "")
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // An empty cid means no result yet, so that tick is ignored. The poll keeps
                // running after a success until disposeConfigFlows is called.
                if (it.cid.isNotEmpty()) {
                    ssidLiveData.value = it.cid
                    messageData.value = it.uuid
                    tokenData.value = it.configModule
                    keyApi.addConnectStatus(true, it.cid)
                    keyApi.setConfigModule(it.configModule)
                    deviceStateLiveData.value =
                        pairOf(ConnectStatus.CONFIG, ConnectStatus.SUCCESS)
                }
            }, {
                // Errors from getConnectStatus are absorbed above, so reaching here ends the
                // interval. It is recorded as a failed status.
                it.printStackTrace()
                keyApi.addConnectStatus(false, it.toString())
            })
        configFlowDisposables.add(disposable)
    }

    /**
     * Sets the state to CONNECT→FAILED and disconnects the scanned device. The error text goes
     * into selectedConfigMode, which onSetupStarted reports.
     */
    private fun handleConnectError(error: Throwable) {
        deviceStateLiveData.value = pairOf(ConnectStatus.CONNECT, ConnectStatus.FAILED)
        timeoutSeconds.value = View.VISIBLE
        retryCount.value = View.GONE
        BleSdkClient.getInstance().disconnectDevice(scannedDevice.value)
        selectedConfigMode = "bluetooth connect error $error"
    }

    /**
     * Stops the poll and the timeout, marks the result as success, uploads the log, and saves the
     * SSID (hintText) and password (subtitleText).
     */
    override fun onSetupResumed() {
        disposeConfigFlows()
        keyApi.setResult(true)
        keyApi.uploadLog()
        NetworkConfigManager.saveWiFiInfo(hintText.value ?: "", subtitleText.value ?: "")
    }

    /**
     * selectedCountry holds the failure reason here: either the config result payload or "time
     * out".
     */
    override fun onConfigFinished() {
        NetworkConfigManager.reportBleConnectingError(
            ErrorEventType.ADD_DEVICE_WIFI_CONNECTING_ERROR.subType,
            AddDeviceErrorMsg(
                tokenData.value ?: "",
                scannedDevice.value?.address,
                null,
                selectedCountry
            )
        )
    }

    override fun onStepSelected(position: Int) {
        currentStep = position
        when (position) {
            // Shows only step one. onBleDeviceScanned accepts devices only while this step is
            // current.
            R.id.activate_ble_guide -> {
                stepThree.value=View.GONE
                stepTwo.value=View.GONE
                stepOne.value=View.VISIBLE
                stepFour.value=View.GONE
            }

            R.id.ble_connecting -> {
                // Clears both failure reasons so that a new attempt does not report the previous
                // one.
                selectedConfigMode = ""
                selectedCountry = ""
                startStepLiveData.value=DeviceConfigStep.CONFIG_STEP_START.step
                timeoutSeconds.value=View.GONE
                retryCount.value=0
            }

            R.id.wifi_list -> {
                // Clears progress when the Wi-Fi list step is entered.
                progressPercent.value = null
            }

        }
    }

    /**
     * Maps the current step to the next one. For ble_connecting: networkStatus 0 goes to
     * wifi_list, any other value goes to device_reset, and no status read goes to wifi_list. The
     * two Wi-Fi input steps also reset the config UI as a side effect. Unlisted steps give 0.
     */
    override fun getDefaultStep(): Int = when (currentStep) {
        R.id.plug_in_guide -> {
            R.id.activate_ble_guide
        }

        R.id.ble_connecting -> {
            when {
                networkStatusInfo.value != null -> {
                    if (networkStatusInfo.value?.networkStatus == 0) {
                        R.id.wifi_list
                    } else {
                        R.id.device_reset
                    }
                }

                else -> {
                    R.id.wifi_list
                }
            }
        }

        R.id.device_reset -> {
            R.id.wifi_list
        }

        R.id.wifi_psd_input -> {
            resetWifiConfigUi()
            R.id.wifi_configuraing
        }

        R.id.manually_set_wifi -> {
            resetWifiConfigUi()
            R.id.wifi_configuraing

        }

        else -> {
            0
        }
    }

    /**
     * Returns the wifi_list id only while on wifi_configuraing, and 0 otherwise.
     */
    override fun getStepCount(): Int = if (currentStep == R.id.wifi_configuraing) R.id.wifi_list else 0

    override fun onDeviceConnected() {
        // After the base behaviour, stops scanning and drops the BLE link to the scanned device.
        super.onDeviceConnected()
        BleSdkClient.getInstance().stopScan()
        scannedDevice.value?.let { BleSdkClient.getInstance().disconnectDevice(it) }
    }


    /**
     * Stops all config flows, records failure and uploads the log.
     */
    override fun onSetupCancelled() {
        disposeConfigFlows()
        keyApi.setResult(false)
        keyApi.uploadLog()
    }

    override fun getNetworkConfigType(): NetworkConfigType {
        return NetworkConfigType.WIFI_BT_ONBOARDING
    }

    override fun onOwnerResumed(owner: LifecycleOwner) {
        // A device passes only if deviceConfig lists its model in bleModels. With no deviceConfig,
        // every device is rejected.
        NetworkConfigBleManager.observeFiltered(owner, { device ->
            deviceConfig?.bleModels?.contains(device.deviceInfo.deviceModel) ?: false
        }) { device ->
            LogHelper.logDebugOther(
                LOG_TAG,
                "onScanning mac = " + device.address + " deviceModel = " + device.deviceInfo.deviceModel +
                        " status = " + device.deviceInfo.status
            )
            onBleDeviceScanned(device)
        }
    }

    open fun onBleDeviceScanned(bleDevice: BaseBleManager) {
        // A later matching device replaces an earlier one. The device's address sits in
        // ssidLiveData until a network status cid replaces it.
        if (currentStep == R.id.activate_ble_guide && isDeviceReadyToPair(bleDevice)) {
            LogHelper.logDebugOther(
                LOG_TAG,
                "scan ble model = " + bleDevice.deviceInfo.deviceModel + ", mac = " + bleDevice.address
            )
            deviceInfoData.value = bleDevice
            scannedDevice.value = bleDevice
            ssidLiveData.value = bleDevice.address
        }
    }

    override fun onOwnerPaused(owner: LifecycleOwner) {
        // Events for other addresses are ignored.
        BleSdkClient.getInstance().observeConnectionState(owner) { deviceState ->
            val device = scannedDevice.value
            if (device != null && device.address == deviceState.address) {
                bleConnected.value = deviceState.state == ConnectionState.State.READY
                LogHelper.logDebugOther(LOG_TAG, "bleConnectStatus = " + bleConnected.value.toString())
            }
        }
    }

    // Accepts devices whose broadcast marks them as waiting for network setup.
    open fun isDeviceReadyToPair(bleDevice: BaseBleManager): Boolean {
        val deviceConfig = bleDevice.deviceInfo
        // Only the fields are compared. For example, readyState 2 with pairingState 1 passes
        // whatever the status is. readyState 2 with pairingState 2 also needs status 1. Any other
        // readyState fails.
        if (deviceConfig.readyState == 2 && deviceConfig.pairingState == 1) {
            return true
        }
        return deviceConfig.readyState == 2 && deviceConfig.pairingState == 2 && deviceConfig.status == 1
    }


    private fun requestDeviceReadyFlow() {
        stopBleScanAndStartTimer()
    }

    private fun disposeConfigFlows() {
        // Disposes each flow, then replaces the composite, because a disposed composite would
        // dispose any poll or timeout added to it later.
        sendConfigDisposable?.dispose()
        connectStatusDisposable?.dispose()
        configFlowDisposables.dispose()
        configFlowDisposables=CompositeDisposable()

    }

    @SuppressLint("MissingPermission")
    private fun startBleScan() {
        // When canScan returns false, no scan is started and the permission lint is suppressed on
        // that basis.
        if (BleScanChecker.canScan(getApplication())) {
            BleSdkClient.getInstance().restartScan()
        }
    }

    private fun requestWifiList(index: Int) {
        //请求WiFi列表
        keyApi.addSendMessageByType(3)
        // Records message type 3, then queries the list with the given index. A failed query shows
        // an empty list rather than leaving the old one.
        norreRixConfigClient?.queryWifiList(1, index)
            ?.subscribe({ message ->
                val wifiListInfo = gson.fromJson(
                    message.payload.toString(),
                    NetworkConfigWifiListInfo::class.java
                )
                LogHelper.logDebugOther(
                    LOG_TAG,
                    "wifi list ${message.payload}"
                )
                // The list is filtered by the inherited filterWifiList before it is shown and
                // recorded as JSON.
                val list = filterWifiList(wifiListInfo.wifiList.toMutableList())
                wifiListData.value = list
                keyApi.recordWifiList(gson.toJson(list))
            }, {
                wifiListData.value = ArrayList()
            })?.addDisposable()
    }

    /**
     * Fetches the config key for V1 clients and the config info otherwise; the country is fixed to
     * "us". A failure only hides the loading view, and the previous result LiveData stays as it
     * was.
     */
    override fun requestConfigInfo() {
        showLoading()
        if (norreRixConfigClient?.supportsConfigKeyV1() == true) {
            configApi.getConfigKey(
                GetConfigKeyV1Request(
                    tokenData.value ?: "",
                    norreRixConfigClient?.getDeviceId() ?: "",
                    null,
                    norreRixConfigClient?.getVersionCode() ?: 0,
                    norreRixConfigClient?.getDeviceCode() ?: ""
                )
            )
                .subscribe({
                    dismissLoading()
                    configKeyResult.value = it
                }, {
                    dismissLoading()
                    it.printStackTrace()
                })
                .addDisposable()
        } else {
            configApi.getConfigInfo(ConfigInfoRequest(null, "us", deviceConfig?.configModel))
                .subscribe({
                    dismissLoading()
                    configInfoResult.value = it
                }, {
                    dismissLoading()
                    it.printStackTrace()
                })
                .addDisposable()
        }
    }


    /**
     * The first step of the V1 path: it fetches the key, then sends the returned session key to
     * the device. A cloud failure is handled like a connect failure.
     */
    private fun requestConfigKeyV1() {

        val disposable = configApi.getConfigKey(
            GetConfigKeyV1Request(
                tokenData.value ?: "",
                norreRixConfigClient?.getDeviceId() ?: "",
                null,
                norreRixConfigClient?.getVersionCode() ?: 0,
                norreRixConfigClient?.getDeviceCode() ?: ""
            )
        )
            .subscribe({
                sendSessionKey(it.sessionKey)
            }, {
                handleConnectError(it)
            })
        disposable.addDisposable()
    }

    /**
     * Both outcomes set CONNECT→SUCCESS, so the flow moves on even when the status cannot be read.
     * networkStatusInfo then stays as it was, and getDefaultStep sends the user to wifi_list when
     * it is null.
     */
    fun observeDeviceNetworkStatus() {
        norreRixConfigClient?.queryNetworkStatus()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ message ->
                val configResultResponse = gson.fromJson(
                    message.payload.toString(),
                    DeviceNetworkStatusInfo::class.java
                )
                LogHelper.logDebugOther(LOG_TAG, "deviceNetworkStatusInfo ${message.payload}")
                // Guards against a payload that Gson parses to null.
                configResultResponse?.let {
                    networkStatusInfo.value = it
                    ssidLiveData.value = configResultResponse.cid
                    // errorCode becomes VISIBLE only when the device reports an accountId equal to
                    // the current account. An empty accountId, or one that differs, hides it.
                    if (configResultResponse.accountId.isNullOrEmpty() || configResultResponse.accountId != (FeatureToggle.getCurrentAccountId() ?: "")) {
                        errorCode.value = View.GONE
                    } else {
                        errorCode.value = View.VISIBLE
                    }
                }
                deviceStateLiveData.value = pairOf(ConnectStatus.CONNECT, ConnectStatus.SUCCESS)
            }, { error ->
                deviceStateLiveData.value = pairOf(ConnectStatus.CONNECT, ConnectStatus.SUCCESS)
            })?.addDisposable()
    }

    /**
     * Takes the key, broker domain and broker IP from configKeyResult for V1 clients and from
     * configInfoResult otherwise. A missing value becomes "".
     */
    private fun buildWifiConfigRequest(): WiFiConfigRequest {
        val accountId =FeatureToggle.getCurrentAccountId() ?: ""
        val lsesKey = if (norreRixConfigClient?.supportsConfigKeyV1() == true) {
            if (configKeyResult.value?.configKey != null) configKeyResult.value?.configKey else ""
        } else {
            if (configInfoResult.value?.configKey != null) configInfoResult.value?.configKey else ""
        }
        val serverDN = if (norreRixConfigClient?.supportsConfigKeyV1() == true) {
            if (configKeyResult.value?.deviceBrokerUrlV1 != null) configKeyResult.value?.deviceBrokerUrlV1 else ""
        } else {
            if (configInfoResult.value?.serverUrl != null) configInfoResult.value?.serverUrl else ""
        }
        val serverIP = if (norreRixConfigClient?.supportsConfigKeyV1() == true) {
            if (configKeyResult.value?.deviceBrokerIPV1 != null) configKeyResult.value?.deviceBrokerIPV1 else ""
        } else {
            if (configInfoResult.value?.ip != null) configInfoResult.value?.ip else ""
        }
        val ssid = hintText.value ?: "" // wifi ssid
        val pwd = subtitleText.value ?: "" // pwd
        // The connectingFlag value is passed through as the request's config model.
        val configModel = connectingFlag.value

        return WiFiConfigRequest(
            accountId,
            lsesKey ?: "",
            serverDN ?: "",
            serverIP ?: "",
            ssid,
            pwd,
            true,
            configModel
        )
    }

    /**
     * Builds the copy recorded through keyApi.setConfigInfo. In place of the password it stores
     * only the last eight characters of the password's MD5 hex digest.
     */
    private fun buildWifiConfigJson(request: WiFiConfigRequest): JsonObject {
        val jsonObject = JsonObject()
        val passwordDigest = (subtitleText.value ?: "").toByteArray().md5Hex()
        val wifiText = passwordDigest.substring(passwordDigest.length - 8)
        jsonObject.addProperty("wifiSSID", hintText.value)
        jsonObject.addProperty("wifiText", wifiText)

        jsonObject.addProperty("isManualInput", manualInputFlag.value)
        jsonObject.addProperty("configKey", request.configKey)
        jsonObject.addProperty("serverDN", request.serverDN)
        jsonObject.addProperty("serverIP", request.serverIP)
        jsonObject.addProperty("AUTH", "")
        jsonObject.addProperty("RSSI", "0")
        return jsonObject
    }

    private fun applyBleModelMatch() {
        // Each broadcast code is parsed as hex and compared with the scanned model. A later
        // matching entry overwrites an earlier one's config model.
        this.deviceConfig?.supportedModel?.configModelList?.forEach {
            val isMatch = this.scannedDevice.value?.deviceInfo?.deviceModel ==
                    it.bluetoothBroadcastCode.parseHexInt()
            if (isMatch) {
                this.tokenData.value = it.configModel
                this.deviceConfig?.configModel = it.configModel
            }
        }
    }
    override fun onSetupStarted() {
        // selectedConfigMode holds the Bluetooth connect error text set by handleConnectError, or
        // "" after onStepSelected.
        NetworkConfigManager.reportBleConnectingError(
            ErrorEventType.ADD_DEVICE_BLE_CONNECTING_ERROR.subType,
            AddDeviceErrorMsg(tokenData.value ?: "", scannedDevice.value?.address, null, selectedConfigMode)
        )
    }

    private fun sendSessionKey(sessionKey: String?) {
        // A null session key is sent as "". Success leads into the network status read, and
        // failure into handleConnectError.
        norreRixConfigClient?.sendSessionKey(sessionKey ?: "")
            ?.subscribe(
                {
                    keyApi.addTcpConnectInfo(true, "")
                    keyApi.addSendMessageByType(2)
                    observeDeviceNetworkStatus()
                },
                { error ->
                    error.printStackTrace()
                    handleConnectError(error)
                }
            )
            ?.addDisposable()
    }

    /**
     * Resets the UI, then sends the Wi-Fi config to the device. The timeout and the poll start
     * whether or not the send succeeds; the send outcome is only recorded.
     */
    override fun onConfigReset() {
        resetWifiConfigUi()
        startStepLiveData.value = DeviceConfigStep.CONFIG_STEP_START.step
        val configRequest = buildWifiConfigRequest()
        keyApi.setConfigInfo(buildWifiConfigJson(configRequest))
        sendConfigDisposable = norreRixConfigClient?.sendWifiConfig(configRequest)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                {
                    keyApi.addSendMessageInfo(true, "")
                    sendConfigDisposable?.dispose()
                },
                {
                    keyApi.addSendMessageInfo(false, "")
                    sendConfigDisposable?.dispose()
                }
            )
        startConfigTimeout()
        // Polls with the same key source that buildWifiConfigRequest used for the send.
        pollConnectStatus()
    }

    private fun startConfigTimeout() {
        // After CONFIG_TIMEOUT_SECONDS (120 s) with no success, this stops every config flow and
        // reports a CONFIG failure. It is cancelled when configFlowDisposables is disposed.
        val disposable = Observable.timer(CONFIG_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ seconds ->
                LogHelper.logDebugOther(LOG_TAG, "Config timeout after $seconds seconds.")
                // Stored as the failure reason that onConfigFinished reports.
                selectedCountry = "time out"
                keyApi.recordTimeout()
                disposeConfigFlows()
                deviceStateLiveData.value = pairOf(ConnectStatus.CONFIG, ConnectStatus.FAILED)
            }, {
                // A timer error gives the same CONFIG failure, without recording a timeout.
                disposeConfigFlows()
                deviceStateLiveData.value = pairOf(ConnectStatus.CONFIG, ConnectStatus.FAILED)
            })
        configFlowDisposables.add(disposable)
    }


    /**
     * Shows retryLimit, hides timeoutSeconds and sets the state to CONNECT→CONFIG.
     */
    protected fun resetWifiConfigUi() {
        retryLimit.value = View.VISIBLE
        timeoutSeconds.value = View.GONE
        deviceStateLiveData.value = pairOf(ConnectStatus.CONNECT, ConnectStatus.CONFIG)
    }

    /**
     * The step passed in becomes the index argument of the Wi-Fi list query.
     */
    override fun onStepChanged(oldStep: Int) = requestWifiList(oldStep)

    /**
     * Discards errors from the two-tick timer.
     */
    private object NoOpErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {

        }
    }

    /**
     * Drops the interval's tick count and keeps the index from just(0, 1).
     */
    private object IndexZipFunction : BiFunction<Int, Long, Int> {
        override fun apply(index: Int, time: Long): Int {
            return index
        }
    }
}
