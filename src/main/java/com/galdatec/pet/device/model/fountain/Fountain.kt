/*
 * Models a water fountain on top of BaseDevice, keeping its live status in deviceStatusData and
 * its capabilities in the functions LiveData. Construction installs a behavior object that answers
 * setup, device-type and per-function support queries, then reads the last filter reset time from
 * key-value storage and refreshes connection status. Status updates assign a copied FountainStatus
 * instead of mutating the current one, so observers receive a new value. Network fetches go
 * through the repository, report to an optional callback and hand their subscription to
 * addDisposable; the attraction mode list is cached in LiveData and refetched only when empty or
 * forced.
 */
package com.galdatec.pet.device.model.fountain

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.storage.KeyValueStore
import com.google.gson.Gson
import com.galdatec.pet.databus.model.Device
import com.galdatec.pet.databus.model.SecondaryCategory
import com.galdatec.pet.device.model.BaseDevice
import com.galdatec.pet.device.model.DeviceBehavior
import com.galdatec.pet.device.model.SleepModeResponse
import com.galdatec.pet.device.repository.FountainRepository
import com.galdatec.pet.device.utils.LiveDataUtil
import com.galdatec.resource.R
import api.ApiFactory

class Fountain(deviceInfo: MutableLiveData<Device?>) :
    BaseDevice<FountainStatus, FountainFunction>(deviceInfo) {

    companion object {
        private const val MAP_KEY_LAST_FILTER_TIME = "lastFilterTime"
        private const val MAP_ATTRACTION_LIST_CONFIG = "attractionListConfig"
    }

    private val fountainRepository: FountainRepository =
        ApiFactory.create(FountainRepository::class.java)

    /**
     * Stays -1 until initStorageData finds a stored value or setLastFilterTime is called.
     */
    private var lastFilterTime: Int = -1 // 上一次滤网重置时间

    private val attractionModeList = MutableLiveData<List<AttractionModeConfig>>()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the repository
     * and LiveData above already exist here; initStorageData may replace the -1 default of
     * lastFilterTime.
     */
    init {
        initDeviceBehavior()
        initStorageData()
    }

    /**
     * true maps to status 1 and false to 0; with no current status the value stays null, and a
     * null flushingMode stays null.
     */
    fun updateFlushingStatus(isWorking: Boolean) {
        deviceStatusData.value = deviceStatusData.value?.copy(
            flushingMode = deviceStatusData.value?.flushingMode?.copy(
                status = if (isWorking) 1 else 0
            )
        )
    }

    /**
     * Replaces the whole flushing mode, but does nothing while no status is held.
     */
    fun updateFlushingStatus(flushingModel: FlushingStatus) {
        deviceStatusData.value =
            deviceStatusData.value?.copy(
                flushingMode = flushingModel
            )
    }

    private fun initDeviceBehavior() {
        setDeviceBehavior(object : DeviceBehavior<FountainStatus, FountainFunction> {
            override val deviceStatusClass: Class<FountainStatus>
                get() = FountainStatus::class.java

            override val petFunctionClass: Class<FountainFunction>
                get() = FountainFunction::class.java

            override fun pollRequestCallback(callback: ((Boolean, Throwable?) -> Unit)?) {

            }

            // 是否配网完成
            override fun isDeviceSetup(): Boolean {
                // The as? cast turns a missing or non-Double prop into null, so only a Double
                // equal to 1.0 counts as set up.
                return getDeviceInfoFromProp("isSetup") as? Double == 1.0
            }

            // 是否支持该设备
            override fun isSupportDevice(): Boolean {
                return deviceInfo?.secondCategory == SecondaryCategory.FOUNTAIN.type
            }

            override val settingsDefaultName: String
                get() = "Fountain"

            // 设备是否支持该功能
            override fun isSupportFunction(type: String): Boolean {
                // With no functions value, or with a type not listed here, the result is false; a
                // known type returns true only when its capability field is non-null, and
                // Notification also needs a non-empty list.
                val functions = functions.value
                if (functions != null) {
                    if (type == FountainFunctionType.Notification.type) {
                        if (functions.notificationList.isNullOrEmpty()) return false
                    } else if (type == FountainFunctionType.FlushingMode.type) {
                        if (functions.flushingMode == null) return false
                    } else if (type == FountainFunctionType.AttractionMode.type) {
                        if (functions.attractionMode == null) {
                            return false
                        }
                    } else if (type == FountainFunctionType.BreathModeSingleCycle.type) {
                        // The three light-related types are read through basicParam, so a null
                        // basicParam rejects all of them.
                        if (functions.basicParam?.breathModeSingleCycle == null) {
                            return false
                        }
                    } else if (type == FountainFunctionType.FlashingModeSingleCycle.type) {
                        if (functions.basicParam?.flashingModeSingleCycle == null) {
                            return false
                        }
                    } else if (type == FountainFunctionType.Brightness.type) {
                        if (functions.basicParam?.brightness == null) {
                            return false
                        }
                    } else if (type == FountainFunctionType.Zeroing.type) {
                        if (functions.zeroing == null) {
                            return false
                        }
                    } else if (type == FountainFunctionType.WaterFill.type) {
                        if (functions.waterFill == null) {
                            return false
                        }
                    } else if (type == FountainFunctionType.Filter.type) {
                        if (functions.filter == null) {
                            return false
                        }
                    } else if (type == FountainFunctionType.SleepMode.type) {
                        if (functions.sleepMode == null) {
                            return false
                        }
                    } else {
                        return false
                    }
                    return true
                }
                return false
            }
        })
    }

    private fun initStorageData() {
        // Each non-null value is serialized back to JSON and parsed as an Int, so the field is
        // filled whatever type the map holds; keys other than MAP_KEY_LAST_FILTER_TIME are
        // skipped.
        val storage = KeyValueStore.getMap(storageKey)
        for (key in storage.keys) {
            storage.getOrDefault(key, null)?.let {
                val json = Gson().toJson(it)
                if (key == MAP_KEY_LAST_FILTER_TIME) {
                    lastFilterTime = Gson().fromJson(json, Int::class.java)
                }
            }
        }
        // Runs even when storage is empty.
        refreshConnectionStatus()
    }

    internal fun setAttractionList(list: List<AttractionModeConfig>) {
        attractionModeList.value = list
    }

    fun addAttractionModeListObserver(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<List<AttractionModeConfig>>
    ) {
        LiveDataUtil.observeSingle(attractionModeList, lifecycleOwner, observer)
    }

    fun getPowerSwitchFromCloud(): Boolean {
        // Same Double rule as isDeviceSetup: only 1.0 reads as on.
        return getDeviceInfoFromProp("powerSwitch") as? Double == 1.0
    }

    fun updatePowerSwitchStatus(isOn: Boolean) {
        deviceStatusData.value = deviceStatusData.value?.copy(switchState = if (isOn) 1 else 0)
    }

    fun getLastFilterTime(): Int {
        return lastFilterTime
    }

    fun getMaxFilterResetTime(): Int? {
        return functions.value?.filter?.maxResetTime
    }

    /**
     * Sets the field first, then writes a one-entry map under MAP_KEY_LAST_FILTER_TIME, the key
     * initStorageData reads.
     */
    fun setLastFilterTime(lastFilterTime: Int) {
        this.lastFilterTime = lastFilterTime
        setStorage(mapOf(MAP_KEY_LAST_FILTER_TIME to lastFilterTime))
    }

    /**
     * Returns true at the first alert matching any of the four types; other alerts are ignored and
     * an empty list gives false.
     */
    fun isDeviceAbnormal(): Boolean {
        allAlert.forEach { alert ->
            if (alert.type == FountainAlertType.LACK_WATER.type ||
                alert.type == FountainAlertType.ABNORMAL_PUMP.type ||
                alert.type == FountainAlertType.ABNORMAL_PIPE.type ||
                alert.type == FountainAlertType.NO_WATER_TANK_DETECTED.type
            ) {
                return true
            }
        }
        return false
    }

    fun updateSleepMode(value: SleepModeResponse) {
        // With no current status, the copy is skipped and the value becomes null.
        deviceStatusData.value = getDeviceStatus()?.copy(sleepMode = value)
    }

    fun getUnSetupImgResId(): Int = R.drawable.illustration_settings_water_140

    fun fetchFlushingStatus(
        requestCallBack: ((isSuccess: Boolean, flushingStatus: FlushingStatus?, e: Throwable?) -> Unit)?
    ) {
        // On success the callback gets the repository result; on error it gets null and the
        // throwable.
        val disposable = fountainRepository.getFountainFlushingMode().subscribe({
            requestCallBack?.invoke(true, it, null)
        }, {
            requestCallBack?.invoke(false, null, it)
        })
        addDisposable(disposable)
    }

    fun getAttractionModeList(
        forceRefresh: Boolean = false,
        requestCallBack: ((isSuccess: Boolean, list: List<AttractionModeConfig>?, e: Throwable?) -> Unit)?
    ) {
        // For example, a cached list of 3 with forceRefresh false answers at once with those 3 and
        // no request, while an empty or null cache always fetches.
        if (attractionModeList.value.isNullOrEmpty() || forceRefresh) {
            val disposable =
                fountainRepository.getFountainAttractionModeConfig().subscribe({
                    // The callback runs before the LiveData changes; a null list reaches the
                    // callback as null but is cached as empty, so the next call fetches again.
                    requestCallBack?.invoke(true, it.attractionModeConfigList, null)
                    setAttractionList(it.attractionModeConfigList ?: listOf())
                }, {
                    requestCallBack?.invoke(false, null, it)
                })
            addDisposable(disposable)
        } else {
            requestCallBack?.invoke(true, attractionModeList.value, null)
        }
    }

    fun getScheduleCount(): Int? {
        // Null when functions or its schedule entry is absent.
        return functions.value?.schedule?.maxCount
    }
}
