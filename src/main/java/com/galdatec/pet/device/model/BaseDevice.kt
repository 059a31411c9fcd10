/*
 * Holds one pet device's state in LiveData holders (device info, status, functions, logs, visible
 * alerts, offline flag) and mirrors part of it in a key-value store under a per-account key.
 * Construction restores the common stored data: hidden alerts, latest alert time and logs.
 * setDeviceBehavior restores status and functions, whose model classes come from the behavior, so
 * it should come before fetches that parse server responses. The fetch methods subscribe to
 * repository observables, write results into the LiveData, persist them through setStorage and
 * register each subscription in a CompositeDisposable that onClean disposes. Alerts the user hides
 * are kept apart and filtered out of the visible list until a newer alert arrives or the day
 * changes.
 */
package com.galdatec.pet.device.model

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import api.ApiFactory
import com.google.gson.Gson
import com.galdatec.pet.databus.DataBusManager
import com.galdatec.pet.databus.model.Device
import com.galdatec.pet.device.repository.HomeRepository
import com.galdatec.pet.device.repository.PetScheduleRepository
import com.galdatec.pet.device.utils.DateUtils
import com.galdatec.pet.device.utils.LiveDataUtil
import com.galdatec.resource.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.storage.KeyValueStore
import java.util.Calendar

/**
 * S and F are the status and function model types; their concrete classes for Gson parsing come
 * from the DeviceBehavior set later.
 */
open class BaseDevice<S : BaseDeviceStatus, F : BasePetFunction>(
    private val deviceInfoData: MutableLiveData<Device?> = MutableLiveData()
) {
    companion object {

        //storage key
        private const val MAP_KEY_DEVICE_STATUS = "deviceStatus"
        /**
         * All these keys are entries of one map stored under storageKey; setStorage merges into
         * that map, so writing one key keeps the others.
         */
        private const val MAP_KEY_FUNCTIONS = "functions"
        private const val MAP_KEY_LOG_LIST = "logList"
        private const val MAP_KEY_ALERT_LIST = "alertList"
        private const val MAP_KEY_LATEST_ALERT_TIME = "latestAlertTimestamp"

        /**
         * Inclusive bounds for batteryIconResId: 81..100, 61..80, 41..60, 21..40 and 1..20 each
         * pick one icon.
         */
        private const val ENERGY_100 = 100
        private const val ENERGY_20 = 20
        private const val ENERGY_21 = 21
        private const val ENERGY_40 = 40
        private const val ENERGY_41 = 41
        private const val ENERGY_60 = 60
        private const val ENERGY_61 = 61
        private const val ENERGY_80 = 80
        private const val ENERGY_81 = 81

        /**
         * Passed as the last argument of the request built by buildLogRequest.
         */
        private const val LOG_COUNT = 5
    }

    // repositories
    val commonRepository = ApiFactory.create(PetScheduleRepository::class.java)
    val homeRepository = ApiFactory.create(HomeRepository::class.java)

    // model info
    val deviceId: String
    /**
     * deviceId and configModel are read once, from the value deviceInfoData holds at construction;
     * assigning deviceInfo later does not change them, and with no initial value both are empty.
     */
    val configModel: String

    // device status
    val deviceStatusData = MutableLiveData<S?>()
    /**
     * The JvmName keeps this getter from clashing on the JVM with getDeviceStatus() below, which
     * returns the same value.
     */
    val deviceStatus: S?
        @JvmName("deviceStatusValue") get() = deviceStatusData.value
    fun getDeviceStatus(): S? = deviceStatusData.value

    // log
    private val logListData = MutableLiveData<List<LogModel>>()
    /**
     * Renamed for the same reason: getLogList() already exists.
     */
    val logList: List<LogModel>?
        @JvmName("logListValue") get() = logListData.value

    // pet function
    val functions = MutableLiveData<F>()

    // alert
    private val visibleAlertListData = MutableLiveData<List<Alert>>()
    val visibleAlertList: List<Alert>?
        @JvmName("visibleAlertListValue") get() = visibleAlertListData.value
    /**
     * Alerts the user hid, plus the time of the last hide in seconds; restored from storage and
     * cleared by handleAlertData when newer alerts arrive or the last hide was before today.
     */
    private var invisibleAlert = InvisibleAlert()
    /**
     * Newest alert timestamp seen from the server; 0 when none, so any alert with a positive
     * timestamp counts as new.
     */
    private var latestAlertTimestamp: Long = 0

    // others
    private var compositeDisposable: CompositeDisposable? = null
    private var deviceBehavior: DeviceBehavior<S, F>? = null
    /**
     * Starts true so the first fetchPetFunction runs; a successful function fetch sets it back to
     * false, and later calls skip until updateFirmwareUpdateStatus(true) or isForce.
     */
    private var isFirmwareUpdated: Boolean = true
    /**
     * Starts false and is recomputed from the device props by refreshConnectionStatus.
     */
    private val deviceOfflineData = MutableLiveData<Boolean>(false)
    val isDeviceOffline: Boolean?
        @JvmName("deviceOfflineValue") get() = deviceOfflineData.value

    //Whether deviceStatus or functions has data
    val isDeviceStatusReady = MutableLiveData<Boolean>()
    /**
     * True until a status fetch succeeds or checkDeviceCommonData finds both status and functions;
     * while true, checkDeviceCommonData also marks isDeviceStatusReady.
     */
    private var initDataRequired: Boolean = true

    /**
     * storageKey reads deviceInfoData, so the stored data loaded here belongs to the device info
     * given at construction. The setValue calls inside mean construction must run on the main
     * thread.
     */
    init {
        this.configModel = deviceInfoData.value?.configModel ?: ""
        this.deviceId = deviceInfoData.value?.deviceId ?: ""

        initCommonStorageData()
    }

    // ------------------------------- public apis ------------------------------------

    val allAlert: List<Alert>
        get() {
            // Hidden alerts come first, then visible ones. fetchCommonData uses this list as the
            // fallback when the alert request fails.
            val allAlerts = mutableListOf<Alert>()
            allAlerts.addAll(invisibleAlert.invisibleAlertList)
            visibleAlertListData.value?.let { allAlerts.addAll(it) }
            return allAlerts
        }

    val batteryIconResId: Int?
        get() {

            val batteryValue = batteryPercent.percent

            // For example, 75 falls in 61..80 and gives the 80 icon, while 0, a negative value or
            // anything above 100 gives null.
            return when {
                batteryValue in ENERGY_81..ENERGY_100 -> R.drawable.icon_power_100_24
                batteryValue in ENERGY_61..ENERGY_80 -> R.drawable.icon_power_80_24
                batteryValue in ENERGY_41..ENERGY_60 -> R.drawable.icon_power_60_24
                batteryValue in ENERGY_21..ENERGY_40 -> R.drawable.icon_power_40_24
                batteryValue in 1..ENERGY_20 -> R.drawable.icon_power_20_24
                else -> null
            }
        }

    val batteryPercent: BatteryState
        get() {
            // Only a Double prop counts: missing or non-Double gives None, 0 gives NotInstalled,
            // and 87.6 truncates to Installed(87).
            val battery = getDeviceInfoFromProp("batteryPercent") as? Double
            val batteryPercent = battery?.toInt()

            return when {
                batteryPercent == null -> BatteryState.None
                batteryPercent == 0 -> BatteryState.NotInstalled
                else -> BatteryState.Installed(batteryPercent)
            }
        }

    var deviceInfo: Device?
        get() = deviceInfoData.value
        set(device) {
            deviceInfoData.value = device
        }

    /**
     * 获取设备属性里的某个key
     * @param key 要从哪个key获取，例如: powerAdapter, batteryPercent , connectionStatus, firmwareInfos
     */
    fun getDeviceInfoFromProp(key: String): Any? {
        // Null when there is no device info, no props map, or no entry for the key.
        return deviceInfoData.value?.deviceProp?.get(key)
    }

    val firmwareList: List<String>
        get() {
            // Yields [main, other], each empty when no matching entry has a String version; with
            // several non-main entries, the last one wins.
            var main = ""
            var version = ""
            val firmwareInfos = getDeviceInfoFromProp("firmwareInfos") as? List<*>
            firmwareInfos?.forEach { firmware ->
                if (firmware is Map<*, *>) {
                    // Only a Boolean true marks the main firmware; any other value, including a
                    // missing flag, counts as non-main.
                    if (firmware["isMainFw"] == true) {
                        main = firmware["version"] as? String ?: ""
                    } else {
                        version = firmware["version"] as? String ?: ""
                    }
                }
            }

            return listOf(main, version)
        }

    val function: F?
        get() = functions.value

    fun getLogList(): List<LogModel>? {
        return logListData.value
    }

    val powerAdapter: PowerAdapterState
        get() {
            val powerAdapter = getDeviceInfoFromProp("powerAdapter") as? Double
            // The Double is truncated first: 1.0 or 1.9 gives CONNECTED, 0.0 or 0.5 gives
            // NOT_CONNECTED, and a missing value or any other number gives NONE.
            return when (powerAdapter?.toInt()) {
                1 -> PowerAdapterState.CONNECTED
                0 -> PowerAdapterState.NOT_CONNECTED
                else -> PowerAdapterState.NONE
            }
        }

    val settingsDefaultName: String
        get() = deviceBehavior?.settingsDefaultName ?: "Device"

    val storageKey: String
        get() {
            // The key has the form "<accountId>_<bizId>", for example "abc_42"; with no account
            // the first part is empty, and with no device info bizId is 0.
            val accountInfo = DataBusManager.getAccountInfoDataBus().getAccountInfo()
            val accountId = accountInfo?.accountId ?: ""
            val bizId = deviceInfoData.value?.bizId ?: 0
            return "${accountId}_${bizId}"
        }

    fun getVisibleAlertList(): List<Alert>? {
        return visibleAlertListData.value
    }

    fun hideAlert(alert: Alert) {
        // Seconds, to match the today-start comparison in handleAlertData.
        invisibleAlert.updatedTimestamp = System.currentTimeMillis() / 1000
        invisibleAlert.invisibleAlertList.add(alert)
        // Persists the whole InvisibleAlert, timestamp included, then drops every visible alert
        // that isSame as the hidden one; a null visible list stays null.
        setStorage(
            map = mapOf(
                Pair(MAP_KEY_ALERT_LIST, invisibleAlert)
            )
        )

        visibleAlertListData.value = visibleAlertListData.value?.filterNot { it.isSame(alert) }
    }

    fun isDeviceOffline(): Boolean? {
        return deviceOfflineData.value
    }

    fun isDeviceSetup(): Boolean {
        return deviceBehavior?.isDeviceSetup() ?: false
    }

    fun isFirmwareUpdated(): Boolean {
        return isFirmwareUpdated
    }

    fun isInitDeviceRequired(): Boolean {
        return initDataRequired
    }

    fun isSupportDevice(): Boolean {
        return deviceBehavior?.isSupportDevice() ?: false
    }

    fun isSupportFunction(type: String): Boolean {
        return deviceBehavior?.isSupportFunction(type) ?: false
    }

    /**
     * 释放 BaseDevice 数据
     */
    fun onClean() {
        // A disposed CompositeDisposable disposes anything added later, so it is nulled and
        // addDisposable builds a fresh one on the next fetch.
        compositeDisposable?.dispose()
        compositeDisposable = null
    }

    /**
     * fetchCommonData：alert、log
     * fetchDeviceStatus
     * fetchPetFunction
     * deviceBehavior?.pollRequestCallback
     * 以上调用方法需要注意传参，不然callback触发不了
     */
    fun pollRequestCallback(callback: ((Boolean, Throwable?) -> Unit)?) {
        // The callback may fire several times. fetchCommonData reports success or failure, but the
        // status and function fetches forward only failures, because their pre-request call passes
        // null and their success paths do not call back.
        fetchCommonData(callback)
        fetchDeviceStatus { response, error, _ ->
            if (response != null) {
                callback?.invoke(response, error)
            }
        }
        fetchPetFunction(requestCallBack = { response, error, _ ->
            if (response != null) {
                callback?.invoke(response, error)
            }
        })
        deviceBehavior?.pollRequestCallback(callback = callback)
    }

    fun refreshConnectionStatus() {
        // Offline whenever connectionStatus is not exactly the ONLINE status string, including
        // when the prop is missing.
        deviceOfflineData.value =
            getDeviceInfoFromProp("connectionStatus") as? String != ConnectStatus.ONLINE.status
    }

    fun setDeviceBehavior(behavior: DeviceBehavior<S, F>) {
        // The behavior is passed in explicitly because the field is assigned only afterwards, and
        // restoring status and functions needs its classes.
        initGenericsStorageData(behavior)
        this.deviceBehavior = behavior
    }


    fun updateDeviceImg(value: String) {
        // Both update methods change the Device in place, so deviceInfoData observers are not
        // notified; they do nothing when no device info is set.
        deviceInfoData.value?.deviceImg = value
    }

    fun updateDeviceName(value: String) {
        deviceInfoData.value?.deviceName = value
    }

    fun updateFirmwareUpdateStatus(isFirmwareUpdated: Boolean) {
        this.isFirmwareUpdated = isFirmwareUpdated
    }
    // ------------------------------- public apis ------------------------------------

    private fun checkDeviceCommonData(): Boolean {
        // Reports whether both status and functions exist. The first time both are present it
        // marks the device ready. Reassigning each value to itself re-notifies its observers.
        if (deviceStatusData.value != null && functions.value != null) {
            if (initDataRequired) {
                isDeviceStatusReady.value = true
            }
            initDataRequired = false
            deviceStatusData.value = deviceStatusData.value
            functions.value = functions.value
            return true
        }
        return false
    }

    private fun buildLogRequest(): LogListRequest {
        // Requests logs from two years ago up to now, in epoch seconds; for example, an end of
        // 1,700,000,000 gives a start about 63,000,000 seconds earlier.
        val calendar = Calendar.getInstance()
        val endTimeStamp = calendar.timeInMillis / 1000
        calendar.add(Calendar.YEAR, -2)
        val startTimeStamp = calendar.timeInMillis / 1000
        return LogListRequest(
            null,
            startTimeStamp,
            endTimeStamp,
            deviceId,
            null,
            0,
            LOG_COUNT
        )
    }

    private fun handleAlertData(visibleAlertListServer: List<Alert>) {
        val newAlertList = ArrayList<Alert>()

        // no alert newer than the latest stored one
        if (visibleAlertListServer.none { it.timeStamp > latestAlertTimestamp }) {
            val todayStartMillis = DateUtils.todayStartMillis / 1000
            if (invisibleAlert.updatedTimestamp < todayStartMillis) {
                invisibleAlert.invisibleAlertList.clear()
            }
        } else {
            invisibleAlert.invisibleAlertList.clear()
            setStorage(
                map = mapOf(
                    Pair(MAP_KEY_ALERT_LIST, invisibleAlert)
                )
            )
        }

        // An empty server list resets the latest timestamp to 0.
        latestAlertTimestamp = visibleAlertListServer.maxOfOrNull { it.timeStamp } ?: 0
        setStorage(
            map = mapOf(
                Pair(MAP_KEY_LATEST_ALERT_TIME, latestAlertTimestamp)
            )
        )

        // Visible alerts are the server alerts minus any that match a hidden one.
        for (alert in visibleAlertListServer) {
            if (invisibleAlert.invisibleAlertList.none { alert.isSame(it) }) {
                newAlertList.add(alert)
            }
        }

        visibleAlertListData.value = newAlertList
    }

    private fun initCommonStorageData() {
        // Each stored value is turned into JSON and parsed back into its model type. Status and
        // function keys are skipped here because their classes come only with the behavior.
        val data = KeyValueStore.getMap(storageKey)

        for (key in data.keys) {
            val value = data.getOrDefault(key, null) ?: continue
            val json = Gson().toJson(value)

            when (key) {
                MAP_KEY_ALERT_LIST -> invisibleAlert =
                    Gson().fromJson(json, InvisibleAlert::class.java)

                MAP_KEY_LATEST_ALERT_TIME -> latestAlertTimestamp =
                    Gson().fromJson(json, Long::class.java)

                // Logs are stored wrapped in GetLogListResponse by fetchCommonData, so they are
                // parsed back through that type.
                MAP_KEY_LOG_LIST -> logListData.value =
                    Gson().fromJson(json, GetLogListResponse::class.java).petLogList
            }
        }

        refreshConnectionStatus()
    }

    private fun initGenericsStorageData(deviceBehavior: DeviceBehavior<S, F>? = null) {
        val data = KeyValueStore.getMap(storageKey)

        for (key in data.keys) {
            val value = data.getOrDefault(key, null) ?: continue
            val json = Gson().toJson(value)

            when (key) {
                // Without a behavior, both keys are skipped.
                MAP_KEY_FUNCTIONS -> deviceBehavior?.let {
                    functions.value = Gson().fromJson(json, it.petFunctionClass)
                }

                MAP_KEY_DEVICE_STATUS -> deviceBehavior?.let {
                    deviceStatusData.value = Gson().fromJson(json, it.deviceStatusClass)
                }
            }
        }

        refreshConnectionStatus()
    }

    // observers

    fun addDeviceInfoObserver(lifecycleOwner: LifecycleOwner, observer: Observer<Device?>) {
        LiveDataUtil.observeSingle(deviceInfoData, lifecycleOwner, observer)
    }

    fun addDeviceOfflineObserver(lifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) {
        LiveDataUtil.observeSingle(deviceOfflineData, lifecycleOwner, observer)
    }

    fun addDeviceStatusObserver(lifecycleOwner: LifecycleOwner, observer: Observer<S?>) {
        LiveDataUtil.observeSingle(deviceStatusData, lifecycleOwner, observer)
    }

    fun addDeviceStatusReadyObserver(lifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) {
        LiveDataUtil.observeSingle(isDeviceStatusReady, lifecycleOwner, observer)
    }

    fun addDisposable(disposable: Disposable) {
        // Creates the container lazily, including after onClean nulled it.
        compositeDisposable?.add(disposable)
            ?: run {
                compositeDisposable = CompositeDisposable()
                compositeDisposable?.add(disposable)
            }
    }

    fun addLogListObserver(lifecycleOwner: LifecycleOwner, observer: Observer<List<LogModel>>) {
        LiveDataUtil.observeSingle(logListData, lifecycleOwner, observer)
    }

    fun addPetFunctionObserver(lifecycleOwner: LifecycleOwner, observer: Observer<F>) {
        LiveDataUtil.observeSingle(functions, lifecycleOwner, observer)
    }

    fun addVisibleAlertObserver(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<List<Alert>>
    ) {
        LiveDataUtil.observeSingle(visibleAlertListData, lifecycleOwner, observer)
    }

    // fetching
    fun fetchCommonData(requestCallBack: ((Boolean, Throwable?) -> Unit)?) {
        // On failure each request falls back to the data already held, so the zipped stream still
        // emits and the callback reports true.
        val alertObservable =
            commonRepository.getPetDeviceAlertList().onErrorReturn { GetPetDeviceAlertListResponse(allAlert) }
        val logObservable = homeRepository.getLogListRx(buildLogRequest())
            .onErrorReturn { GetLogListResponse(logListData.value ?: emptyList()) }

        val disposable = Observable.zip(alertObservable, logObservable) { alertRsp, logRsp ->
            handleAlertData(alertRsp.list)
            // Logs are posted, unlike the alert values, and stored in the same wrapper type that
            // initCommonStorageData parses.
            logListData.postValue(logRsp.petLogList)
            setStorage(mapOf(Pair(MAP_KEY_LOG_LIST, GetLogListResponse(logRsp.petLogList))))
        }
            .subscribe(
                { requestCallBack?.invoke(true, null) },
                { requestCallBack?.invoke(false, it) }
            )

        addDisposable(disposable)
    }

    fun fetchDeviceStatus(requestCallBack: ((isRefresh: Boolean?, Throwable?, isCommonDataValid: Boolean?) -> Unit)?) {
        // Called first with a null refresh flag and whether status and functions were already both
        // present, before the request starts. On success the callback is not called; on failure it
        // gets (false, error, null).
        requestCallBack?.invoke(null, null, checkDeviceCommonData())
        val disposable =
            commonRepository.getPetDeviceStatus().subscribe(
                {
                    deviceStatusData.value = Gson().fromJson(it.toString(), deviceBehavior?.deviceStatusClass)
                    initDataRequired = false
                    isDeviceStatusReady.value = true
                    // Stores the raw response rather than the parsed model;
                    // initGenericsStorageData parses it again with the behavior's class.
                    setStorage(mapOf(Pair(MAP_KEY_DEVICE_STATUS, it)))
                },
                {
                    requestCallBack?.invoke(false, it, null)

                    // if deviceStatus doesn't have value, don't remove it's exist value.
                    if (deviceStatusData.value == null) {
                        isDeviceStatusReady.value = false
                    }
                }
            )
        addDisposable(disposable)
    }

    // isForce: fetch even when the firmware has not been updated
    fun fetchPetFunction(
        requestCallBack: ((Boolean?, Throwable?, Boolean?) -> Unit)?,
        isForce: Boolean = false
    ) {
        // When skipped, the callback is not called at all.
        if (!isFirmwareUpdated && !isForce) {
            return
        }
        requestCallBack?.invoke(null, null, checkDeviceCommonData())
        val disposable =
            commonRepository.getPetFunction().subscribe(
                {
                    functions.value =
                        Gson().fromJson(it.toString(), deviceBehavior?.petFunctionClass)
                    // Clears the flag so later polls skip this request, then rechecks whether
                    // status and functions are now both present.
                    isFirmwareUpdated = false
                    checkDeviceCommonData()
                    setStorage(mapOf(Pair(MAP_KEY_FUNCTIONS, it)))
                },
                {
                    requestCallBack?.invoke(false, it, null)
                },
            )

        addDisposable(disposable)
    }

    fun setStorage(map: Map<String, Any>) {
        KeyValueStore.apply {
            // Read-modify-write merge: for example, an old map {a:1, b:2} with the input {b:3} is
            // stored as {a:1, b:3}.
            val oldMap = getMap(storageKey).toMutableMap()
            oldMap.putAll(map)
            putMap(storageKey, oldMap)
        }
    }
}
