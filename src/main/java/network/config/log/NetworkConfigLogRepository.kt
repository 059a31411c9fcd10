/*
 * Collects a log of one device network-configuration session as Gson JSON and uploads it through
 * LogApi on the alternate token source. startConfig must run first: it clears all state and builds
 * the detailInfo header, and the CID, module and firmware setters only write while that header
 * exists. During the session, the add, record and set methods each take a snapshot of the phone's
 * network (type, Wi-Fi name, formatted router MAC, RSSI, time) plus a Result, and store it under a
 * step field. setResult marks the outcome, and uploadLog folds every step into detailInfo through
 * buildDetailInfo and posts it on the IO scheduler.
 */
package network.config.log

import app.deviceconfig.FeatureToggle
import android.os.Build
import base.BaseRepository
import app.cloud.CloudConfig
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.galdatec.pet.common.config.cloud.model.PetCloudContext
import com.galdatec.pet.databus.model.NetworkConfigType
import com.galdatec.pet.network.config.cloud.LogApi
import io.reactivex.rxjava3.disposables.CompositeDisposable
import util.ConfigLogUtils
import util.PhoneNetworkInfo
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class NetworkConfigLogRepository : BaseRepository() {

    private val gson by lazy { Gson() }
    private val logApi: LogApi = LogApi(CloudConfig.getAlternateTokenSource())
    /**
     * Holds each upload subscription created by uploadLog.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()
    private var configType = NetworkConfigType.WIFI_BT_ONBOARDING
    private var startDate = "" //记录开始配网时间
    private var dateTime = "" //记录配网结果时间
    /**
     * Mirror of the CID last written into detailInfo; it changes only through setCid, which
     * ignores empty values and anything sent before startConfig.
     */
    private var cid: String? = null
    private var configModule: String? = null
    private var firmVersion: String? = null
    private var success = false //配网成败标志
    private var detailInfo: JsonObject? = null //上传的配网日志JsonObject
    private var configInfo: JsonObject? = null //配网Step3 配网信息
    private var currentConfig: JsonObject? = null //设备当前配网信息
    private var historyConfig: JsonObject? = null //设备历史配网信息
    private var configTimeOut: JsonObject? = null //配网超时90s信息
    private var tcpConnectInfos: JsonArray? = null //配网Step2 tcp连接信息数组
    private var connectStepInfos: JsonArray? = null //配网Step4 设备回传信息数组
    private var sendMessageInfos: JsonArray? = null //配网Step4 app发送信息数组
    private var connectStatusInfos: JsonArray? = null //配网Step5 请求连接状态数组
    private var wifiListInfos: JsonArray? = null // 设备Wifi数组

    companion object {
        private const val LOG_TAG = "NetworkConfigLogRepository"

        //配网step
        const val STEP_TCP_CONNECT = 1
        const val STEP_BEGIN_CONFIG = 2
        const val STEP_TIMEOUT = 5

        private const val BLE_CONNECT_MODE = "BLE"
        private const val APN_CONNECT_MODE = "APNConfig"

        /**
         * These message codes share values 1 and 2 with the step codes, but only
         * addSendMessageByType reads them while getStepMessage reads the step codes, so the two
         * sets never meet.
         */
        private const val MSG_EXCHANGE_KEY = 1
        private const val MSG_QUERY_FIRMWARE = 2
        private const val MSG_QUERY_WIFI_LIST = 3

        private const val MSG_TEXT_EXCHANGE_KEY = "Send Exchange Key Message"
        private const val MSG_TEXT_QUERY_FIRMWARE = "Send Query Firmware Version"
        private const val MSG_TEXT_QUERY_WIFI_LIST = "Send Query Wifi List Message"

        /**
         * Index 0 is the failure text with a %s slot for the detail, index 1 the success text;
         * getStepMessage picks by the success flag.
         */
        private val beginConfigMessages = arrayOf(
            "Failure，Send Begin Config Message, %s",
            "Success，Send Begin Config Message")

        private val tcpConnectMessages = arrayOf(
            "Failure，TCP cannot connect to the device, %s",
            "Success，TCP connected device")

        private val timeoutMessages = arrayOf("The config is over 90 seconds")

        //SetupEntry
        private const val SETUP_ENTRY_AUTO = "auto"
        private const val SETUP_ENTRY_MANUAL = "manual"
        // 成功失败text
        private const val MSG_SETUP_ENTRY_AUTO = 4
        /**
         * The success text has no %s, so String.format drops the passed detail and only failures
         * carry it.
         */
        private val setupStatusMessages = arrayOf(
            "Failure, /cloud/v1/deviceManaged/getDeviceSetupStatus, %s",
            "Success, /cloud/v1/deviceManaged/getDeviceSetupStatus ")

        private const val LOG_NAME = "network_config_log"
        private const val LOG_FOLDER = "log"
        //用于 detailInfo.put(k1,v1)里的k1
        private const val KEY_NETWORK = "NetWork"
        private const val KEY_WIFI_NAME = "WiFiName"
        private const val KEY_ROUTER_MAC = "RouterMac"
        private const val KEY_ROUTER_MAC_LOWER = "routerMac"
        private const val KEY_PHONE_RSSI = "PhoneRSSI"
        private const val KEY_DATE_TIME = "DateTime"
        private const val KEY_RESULT = "Result"
        private const val KEY_WIFI_LIST = "WiFiList"
        private const val KEY_DEVICE_MAC = "deviceMac"
    }

    /**
     * Replaces the empty object startConfig put in place; buildDetailInfo writes it as
     * Step3_ConfigInfo.
     */
    fun setConfigInfo(configInfo: JsonObject) {
        this.configInfo = configInfo
    }

    fun recordTimeout() {
        // Stored as a single object, not an array, so a second timeout replaces the first; the
        // timeout text takes no detail, so the empty message is never used.
        configTimeOut = buildMessageInfo(STEP_TIMEOUT, true, "")
    }

    /**
     * Parses info as a JSON object, copies its CID and firmware version into detailInfo, reformats
     * router and device MACs in place, and appends the snapshot to connectStepInfos. If anything
     * throws, the entry is still appended with the fields added before the failure, possibly
     * without Result.
     */
    fun addConnectStepInfo(info: String) {
        var json = JsonObject()
        try {
            with(PhoneNetworkInfo) {
                json.addProperty(KEY_NETWORK, getNetworkType())
                json.addProperty(KEY_WIFI_NAME, getWifiName())
                json.addProperty(KEY_ROUTER_MAC, ConfigLogUtils.formatMac(getRouterMac()))
                json.addProperty(KEY_PHONE_RSSI, getRssi())
                json.addProperty(KEY_DATE_TIME, ConfigLogUtils.currentDateTime())
                val resultJson = JsonParser().parse(info).asJsonObject
                if (resultJson.has("cid")) {
                    setCid(resultJson.get("cid").asString)
                }
                // Runs after the cid check, so when both keys are present deviceCid wins.
                if (resultJson.has("deviceCid")) {
                    setCid(resultJson.get("deviceCid").asString)
                }
                when {
                    resultJson.has("firmVersion") -> setFirmVersion(resultJson.get("firmVersion").asString)
                }
                when {
                    resultJson.has(KEY_ROUTER_MAC_LOWER) -> {
                        val routerMac = resultJson.get(KEY_ROUTER_MAC_LOWER).asString
                        resultJson.addProperty(KEY_ROUTER_MAC_LOWER, ConfigLogUtils.formatMac(routerMac))
                    }
                }
                when {
                    resultJson.has(KEY_DEVICE_MAC) -> {
                        val deviceMac = resultJson.get(KEY_DEVICE_MAC).asString
                        resultJson.addProperty(KEY_DEVICE_MAC, ConfigLogUtils.formatMac(deviceMac))
                    }
                }
                json.add(KEY_RESULT, resultJson)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (connectStepInfos == null)
            connectStepInfos = JsonArray()
        connectStepInfos?.add(json)
    }

    /**
     * On success the whole info string is taken as the CID; on failure it becomes the detail, e.g.
     * info "timeout" gives "Failure, /cloud/v1/deviceManaged/getDeviceSetupStatus, timeout".
     */
    fun addConnectStatus(success: Boolean, info: String) {
        val json = buildMessageInfo(MSG_SETUP_ENTRY_AUTO, success, info)
        if (connectStatusInfos == null)
            connectStatusInfos = JsonArray()
        connectStatusInfos?.add(json)
        if (success)
            setCid(info)
    }

    /**
     * json and currentConfig are the same object, so the phone snapshot is kept even when parsing
     * info fails, just without Result. Each call replaces the previous snapshot.
     */
    fun setCurrentConfig(info: String) {
        val json = JsonObject()
        currentConfig = json
        try {
            with(PhoneNetworkInfo) {
                json.addProperty(KEY_NETWORK, getNetworkType())
                currentConfig?.addProperty(KEY_WIFI_NAME, getWifiName())
                currentConfig?.addProperty(KEY_ROUTER_MAC, ConfigLogUtils.formatMac(getRouterMac()))
                currentConfig?.addProperty(KEY_PHONE_RSSI, getRssi())
                currentConfig?.addProperty(KEY_DATE_TIME, ConfigLogUtils.currentDateTime())
            }
            val resultJson = JsonParser().parse(info).asJsonObject
            if (resultJson.has(KEY_ROUTER_MAC_LOWER)) {
                val routerMac = resultJson.get(KEY_ROUTER_MAC_LOWER).asString
                resultJson.addProperty(KEY_ROUTER_MAC_LOWER, ConfigLogUtils.formatMac(routerMac))
            }
            currentConfig?.add(KEY_RESULT, resultJson)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same as setCurrentConfig, but info may be any JSON value and no MAC inside it is
     * reformatted.
     */
    fun setHistoryConfig(info: String) {
        val json = JsonObject()
        historyConfig = json
        try {
            with(PhoneNetworkInfo) {
                json.addProperty(KEY_NETWORK, getNetworkType())
                historyConfig?.addProperty(KEY_WIFI_NAME, getWifiName())
                historyConfig?.addProperty(KEY_ROUTER_MAC, ConfigLogUtils.formatMac(getRouterMac()))
                historyConfig?.addProperty(KEY_PHONE_RSSI, getRssi())
                historyConfig?.addProperty(KEY_DATE_TIME, ConfigLogUtils.currentDateTime())
            }
            historyConfig?.add(KEY_RESULT, JsonParser().parse(info))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shares sendMessageInfos with addSendMessageByType, so both kinds of entries appear in call
     * order in SendMessageInfoArr.
     */
    fun addSendMessageInfo(success: Boolean, info: String) {
        val json = buildMessageInfo(STEP_BEGIN_CONFIG, success, info)
        if (sendMessageInfos == null)
            sendMessageInfos = JsonArray()
        sendMessageInfos?.add(json)
    }

    /**
     * Unlike the other snapshot builders this has no try/catch, so an exception from
     * PhoneNetworkInfo reaches the caller and nothing is appended.
     */
    fun addSendMessageByType(type: Int) {
        val json = JsonObject()

        with(PhoneNetworkInfo) {
            json.addProperty(KEY_NETWORK, getNetworkType())
            json.addProperty(KEY_WIFI_NAME, getWifiName())
            json.addProperty(KEY_ROUTER_MAC, ConfigLogUtils.formatMac(getRouterMac()))
            val rssi = getRssi()
            json.addProperty(KEY_PHONE_RSSI, rssi)
            json.addProperty(KEY_DATE_TIME, ConfigLogUtils.currentDateTime())
        }

        // Unknown codes yield an empty Result rather than an error; e.g. type 2 gives "Send Query
        // Firmware Version".
        val result = when(type){
            MSG_EXCHANGE_KEY -> MSG_TEXT_EXCHANGE_KEY
            MSG_QUERY_FIRMWARE -> MSG_TEXT_QUERY_FIRMWARE
            MSG_QUERY_WIFI_LIST -> MSG_TEXT_QUERY_WIFI_LIST
            else -> ""
        }
        json.addProperty(KEY_RESULT, result)
        if (sendMessageInfos == null)
            sendMessageInfos = JsonArray()
        sendMessageInfos?.add(json)
    }

    fun addTcpConnectInfo(success: Boolean, info: String) {
        val json = buildMessageInfo(STEP_TCP_CONNECT, success, info)
        if (tcpConnectInfos == null)
            tcpConnectInfos = JsonArray()
        tcpConnectInfos?.add(json)
    }

    fun recordWifiList(info: String) {
        val json = JsonObject()
        try {
            with(PhoneNetworkInfo) {
                json.addProperty(KEY_NETWORK, getNetworkType())
                json.addProperty(KEY_WIFI_NAME, getWifiName())
                json.addProperty(KEY_ROUTER_MAC, ConfigLogUtils.formatMac(getRouterMac()))
                val rssi = getRssi()
                json.addProperty(KEY_PHONE_RSSI, rssi)
                json.addProperty(KEY_DATE_TIME, ConfigLogUtils.currentDateTime())
            }
        }catch (e: java.lang.Exception){e.printStackTrace()}
        // Parsed outside the try, so malformed or non-array info throws to the caller and no entry
        // is appended.
        val result = JsonParser().parse(info).asJsonArray
        json.add(KEY_WIFI_LIST, result)
        if (wifiListInfos == null)
            wifiListInfos = JsonArray()
        wifiListInfos?.add(json)
    }

    /**
     * dateTime is taken here, at result time; if setResult is never called the upload carries an
     * empty DateTime and Result Failure.
     */
    fun setResult(success: Boolean) {
        this.success = success
        dateTime = ConfigLogUtils.currentDateTime()
    }

    /**
     * Writes only when detailInfo exists and cid is non-empty; before startConfig the value is
     * dropped entirely, the field included.
     */
    fun setCid(cid: String?) {
        detailInfo?.let {
            if (!cid.isNullOrEmpty()) {
                it.addProperty("CID", cid)
                this.cid = cid
            }
        }
    }

    /**
     * Returns an empty string when setCid has accepted no CID.
     */
    fun getCid(): String = cid ?: ""

    fun setConfigModule(configModule: String?) {
        detailInfo?.let {
            if (!configModule.isNullOrEmpty()) {
                it.addProperty("ConfigModule", configModule)
                this.configModule = configModule
            }
        }
    }

    fun setFirmVersion(firmVersion: String?) {
        detailInfo?.let {
            if (!firmVersion.isNullOrEmpty()) {
                it.addProperty("FirmVersion", firmVersion)
                this.firmVersion = firmVersion
            }
        }
    }

    /**
     * reset runs first so nothing from an earlier session carries over. A null configModule is
     * written as JSON null under ConfigModule, and a null isAutoSetup counts as manual. The three
     * arrays and configInfo start empty rather than null, so their step keys appear in every
     * upload, while the other step fields appear only once filled.
     */
    fun startConfig(configType: NetworkConfigType, configModule: String?, isAutoSetup: Boolean? = false) {
        reset()
        this.configType = configType
        this.configModule = configModule
        startDate = ConfigLogUtils.currentDateTime()
        detailInfo = JsonObject()
        detailInfo?.addProperty("ConnectMode", getConnectMode())
        detailInfo?.addProperty("MobileType", Build.MODEL)
        detailInfo?.addProperty("OSVersion", "Android " + Build.VERSION.RELEASE)

        // The client version is read from the default token source's cloud context, which is cast
        // to PetCloudContext.
        val appVer = (CloudConfig.getDefaultTokenSource().getToken().cloudContext as PetCloudContext).clientVersion
        detailInfo?.addProperty("AppVersion", appVer)
        detailInfo?.addProperty("ConfigModule", configModule)
        detailInfo?.addProperty("UserID", FeatureToggle.getUserId())
        detailInfo?.addProperty("StartConfigDate", ConfigLogUtils.currentDateTime())
        detailInfo?.addProperty("SetupEntry", if (isAutoSetup == true) SETUP_ENTRY_AUTO else SETUP_ENTRY_MANUAL)
        configInfo = JsonObject()
        tcpConnectInfos = JsonArray()
        connectStatusInfos = JsonArray()
        wifiListInfos = JsonArray()
    }

    fun getConnectMode() : String{
        return APN_CONNECT_MODE
    }

    fun uploadLog() {
        val para = buildDetailInfo()
        // An empty object means startConfig never ran, so nothing is sent.
        if (para.size() == 0) return
        // Success is ignored and errors are only printed; the log is neither retried nor kept.
        val disposable = logApi.uploadSetupLog(para).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { e -> e.printStackTrace() })
        disposables.add(disposable)
    }

    /**
     * Shared snapshot builder for timeout, TCP, begin-config and connect-status entries; on an
     * exception it returns the object filled up to that point.
     */
    private fun buildMessageInfo(step: Int, success: Boolean, message: String) : JsonObject{
        var json = JsonObject()
        try {
            with(PhoneNetworkInfo) {
                json.addProperty(KEY_NETWORK, getNetworkType())
                json.addProperty(KEY_WIFI_NAME, getWifiName())
                json.addProperty(KEY_ROUTER_MAC, ConfigLogUtils.formatMac(getRouterMac()))
                json.addProperty(KEY_PHONE_RSSI, getRssi())
                json.addProperty(KEY_DATE_TIME, ConfigLogUtils.currentDateTime())
                json.addProperty(KEY_RESULT, getStepMessage(step, success, message))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return json
    }

    /**
     * Example: step 1, success false, message "refused" gives "Failure，TCP cannot connect to the
     * device, refused". Codes other than 1, 2, 4 and 5 give an empty string.
     */
    private fun getStepMessage(step: Int, success: Boolean, message: String): String {
        return when(step) {
            STEP_TCP_CONNECT -> String.format(if (success) tcpConnectMessages[1] else tcpConnectMessages[0], message)
            STEP_BEGIN_CONFIG -> String.format(if (success) beginConfigMessages[1] else beginConfigMessages[0], message)
            MSG_SETUP_ENTRY_AUTO -> String.format(if (success) setupStatusMessages[1] else setupStatusMessages[0], message)
            STEP_TIMEOUT -> timeoutMessages[0]
            else -> ""
        }
    }

    /**
     * Writes the outcome and every step collection into detailInfo itself and returns that same
     * object. Because JsonObject.add replaces an existing key, a second call overwrites rather
     * than duplicates. CID is set to an empty string when no setCid call succeeded.
     */
    private fun buildDetailInfo(): JsonObject {
        try {
            detailInfo?.apply {
                addProperty(KEY_RESULT, if (success) "Success" else "Failure")
                addProperty(KEY_DATE_TIME, dateTime)

                val detailJson = JsonObject()
                detailJson.add("Step2_ConnectDeviceByTCP", tcpConnectInfos)
                detailJson.add("Step3_ConfigInfo", configInfo)

                val reportJson = JsonObject()
                // Step4 groups the device-return data; each part is added only if it was recorded.
                currentConfig?.let { reportJson.add("CurrentConfig", it) }
                historyConfig?.let { reportJson.add("HistoryConfig", it) }
                sendMessageInfos?.let { reportJson.add("SendMessageInfoArr", it) }
                wifiListInfos?.let { reportJson.add("WiFiListInfoArr", it) }
                connectStepInfos?.let { reportJson.add("ConnectStepInfoArr", it) }

                detailJson.add("Step4_DeviceReturnData", reportJson)
                detailJson.add("Step5_RequestConnectStatus", connectStatusInfos)

                configTimeOut?.let { detailJson.add("ConfigTimeOut", it) }
                add("DetailInfo", detailJson)
                if (!has("CID")){
                    addProperty("CID", "")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // detailInfo 为空时返回空 JsonObject
        return detailInfo ?: JsonObject()
    }

    /**
     * Nulls detailInfo too, so until startConfig rebuilds it the CID, module and firmware setters
     * drop their input.
     */
    private fun reset() {
        cid = null
        configModule = null
        firmVersion = null
        success = false

        startDate = ""
        dateTime = ""
        detailInfo = null
        tcpConnectInfos = null

        configInfo = null
        sendMessageInfos = null
        currentConfig = null
        historyConfig = null

        connectStepInfos = null
        configTimeOut = null
        connectStatusInfos = null
        wifiListInfos = null
    }

    override fun onClean() {

    }
}
